package com.melrotro.viper.fragment.viperconnect.presenter

import android.location.Location

/**
 * Where the ViperConnect is installed when the phone knows no location: the geographic centre
 * of the contiguous United States.
 */
internal val US_DEFAULT_LOCATION: Location = Location("default").apply {
    latitude = 39.8283
    longitude = -98.5795
}
