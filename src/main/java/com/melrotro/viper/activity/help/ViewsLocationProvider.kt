/*
 * Declares how an observer of view locations is registered with a provider.
 */
package com.melrotro.viper.activity.help

interface ViewsLocationProvider {
    fun registerLocationObserver(observer: ViewsLocationObserver)
}
