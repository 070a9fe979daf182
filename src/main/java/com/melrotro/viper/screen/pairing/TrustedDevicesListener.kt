/*
 * Receives the results of a trusted-devices request: the devices, an error, or notice that the
 * request was sent.
 */
package com.melrotro.viper.screen.pairing

import co.renrorio.directardware.ngmm.whitelist.TrustedDevices

interface TrustedDevicesListener {

    fun onTrustedDevicesLoaded(devices: TrustedDevices)

    fun onTrustedDevicesLoadingError(error: Throwable)

    fun onTrustedDevicesRequestSent()

}
