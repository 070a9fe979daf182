package com.melrotro.viper.fragment.viperconnect.presenter

import android.location.Address
import rx.functions.Func1

/**
 * Lets through only reverse-geocoding results that found an address.
 */
internal object ReverseGeocodeFilter : Func1<List<Address>, Boolean> {
    override fun call(addresses: List<Address>?): Boolean {
        return !addresses.isNullOrEmpty()
    }
}
