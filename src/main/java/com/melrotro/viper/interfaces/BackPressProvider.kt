/*
 * Lets a host register and unregister listeners for back presses.
 */
package com.melrotro.viper.interfaces

interface BackPressProvider {
    fun registerBackPressListener(listener: BackPressListener)
    fun unregisterBackPressListener(listener: BackPressListener)
}
