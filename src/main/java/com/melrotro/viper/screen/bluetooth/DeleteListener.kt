/*
 * Callback for a delete request on one trusted device.
 */
package com.melrotro.viper.screen.bluetooth

import co.renrorio.directardware.ngmm.whitelist.TrustedDevice

interface DeleteListener {
    fun delete(device: TrustedDevice)
}
