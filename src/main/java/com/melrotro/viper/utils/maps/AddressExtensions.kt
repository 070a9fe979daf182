/*
 * Joins all of an Address's lines into one space-separated string, or returns null when it has no
 * lines.
 */
package com.melrotro.viper.utils.maps

import android.location.Address

fun Address.getFullAddress(): String? {
    val addressLines = maxAddressLineIndex
    return if (addressLines == -1) {
        null
    } else {
        val address = StringBuilder()
        for (counter in 0..maxAddressLineIndex) {
            address.append(getAddressLine(counter))
            // Add space between address lines
            if (counter < maxAddressLineIndex) {
                address.append(" ")
            }
        }
        address.toString()
    }
}
