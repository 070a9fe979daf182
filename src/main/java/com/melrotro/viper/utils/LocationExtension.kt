/*
 * Reports whether the device's location setting is on, reading it differently depending on the
 * platform version.
 */
package com.melrotro.viper.utils

import android.content.Context
import android.location.LocationManager
import android.os.Build

fun Context.isLocationEnabled(): Boolean {
  val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
  return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
    locationManager.isLocationEnabled
  } else {
    // Before API 28, location counts as on when either the GPS provider or the network provider is
    // enabled.
    locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
  }
}

fun Context.isLocationDisabled(): Boolean {
  return !isLocationEnabled()
}
