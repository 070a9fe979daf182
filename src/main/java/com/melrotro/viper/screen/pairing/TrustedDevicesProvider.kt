/*
 * Lets a listener register for trusted-device results and starts loading them.
 */
package com.melrotro.viper.screen.pairing

interface TrustedDevicesProvider {

    fun registerTrustedDevicesListener(listener: TrustedDevicesListener)

    fun loadTrustedDevices()

}
