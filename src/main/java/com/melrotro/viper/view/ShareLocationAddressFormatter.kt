/*
 * Formats an Address as one full address string, or null, through getFullAddress.
 */
package com.melrotro.viper.view

import android.location.Address
import com.melrotro.viper.utils.maps.getFullAddress

internal object ShareLocationAddressFormatter : (Address) -> String? {

    override fun invoke(address: Address) = address.getFullAddress()
}
