package com.melrotro.viper.screen.pairing

import co.renrorio.directardware.ngmm.whitelist.TrustedDevices

interface TrustedDevicesListener {

    /**
     * Devices and error may both be null, so implementations must check.
     */
    fun onTrustedDevicesLoaded(devices: TrustedDevices?)

    fun onTrustedDevicesLoadingError(error: Throwable?)

    fun onTrustedDevicesRequestSent()

}
