/*
 * Builds map circle options for a smart fence: a filled circle with no outline around a center.
 */
package com.melrotro.viper.utils.maps

import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng

object Circles {

    fun getSmartFenceCircleOptions(fillColor: Int, center: LatLng, radiusInMeters: Double): CircleOptions {
        return CircleOptions()
                .fillColor(fillColor)
                .strokeWidth(0f)
                .center(center)
                .radius(radiusInMeters)
    }
}
