package com.melrotro.viper.fragment.viperconnect.presenter

import android.location.Address
import rx.functions.Func1

/**
 * Takes the first, best address of a reverse-geocoding result.
 */
internal object ReverseGeocodeMapper : Func1<List<Address>, Address> {
    override fun call(addresses: List<Address>): Address {
        return addresses[0]
    }
}
