/*
 * Wraps a trusted device with flags for the current phone and for whether its action is enabled.
 */
package com.melrotro.viper.fragment.whitelist

import co.renrorio.directardware.ngmm.whitelist.TrustedDevice

interface TrustedDeviceItem {

    val trustedDevice: TrustedDevice

    val isCurrentPhone: Boolean

    val isActionEnabled: Boolean
}
