/*
 * Extension helpers that set up a GoogleMap and move its camera. The position-based move and
 * animate wrappers go through the two getCameraUpdate overloads, which return null for a null
 * position, so the camera stays where it is. The fallback target and zoom are shared by
 * getDefaultMapOptions, used when a map is created, and moveCameraToDefaultUnknownPosition, used
 * on an existing map.
 */
package com.melrotro.viper.utils.maps

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

// Fallback camera target used when no position is known
private val DEFAULT_POSITION_WHEN_POSITION_IS_UNKNOWN: LatLng = LatLng(37.0902, -95.7129)
/**
 * Zoom levels used by the camera helpers; higher values zoom further in.
 */
const val ZOOM_LEVEL_UNKNOWN_POSITION = 3f
const val ZOOM_LEVEL_CITY = 10f
const val ZOOM_LEVEL_STREET = 15f

/**
 * Built once when the file is loaded and reused by every getDefaultMapOptions call, so each new
 * map starts at the fallback target and zoom.
 */
private val DEFAULT_CAMERA_POSITION_WHEN_POSITION_IS_UNKNOWN: CameraPosition = CameraPosition.builder()
        .target(DEFAULT_POSITION_WHEN_POSITION_IS_UNKNOWN)
        .zoom(ZOOM_LEVEL_UNKNOWN_POSITION)
        .build()

/**
 * Leaves all gestures and the zoom controls on, and turns off the compass, the my-location layer
 * and its button.
 */
fun GoogleMap.defaultSetup() {
    uiSettings.isAllGesturesEnabled = true
    uiSettings.isMyLocationButtonEnabled = false
    isMyLocationEnabled = false
    uiSettings.isZoomControlsEnabled = true
    uiSettings.isCompassEnabled = false
}

fun GoogleMap.moveCameraToDefaultUnknownPosition() {
    moveCamera(CameraUpdateFactory.newLatLngZoom(DEFAULT_POSITION_WHEN_POSITION_IS_UNKNOWN,
            ZOOM_LEVEL_UNKNOWN_POSITION))
}

fun getDefaultMapOptions(): GoogleMapOptions {
    val mapOptions = GoogleMapOptions()
    mapOptions.camera(DEFAULT_CAMERA_POSITION_WHEN_POSITION_IS_UNKNOWN)
    return mapOptions
}

/**
 * A null position gives null rather than an update, so callers can skip the camera change.
 */
public fun getCameraUpdate(position: LatLng?,
                           zoom: Float): CameraUpdate? {
    return if (position != null) {
        CameraUpdateFactory.newLatLngZoom(position, zoom)
    } else {
        null
    }
}

public fun getCameraUpdate(position: LatLng?): CameraUpdate? {
    return if (position != null) {
        CameraUpdateFactory.newLatLng(position)
    } else {
        null
    }
}

/**
 * The result is null when position is null, because no camera call is made; otherwise the map call
 * runs.
 */
fun GoogleMap.moveCamera(position: LatLng?) = getCameraUpdate(position)?.let {
    moveCamera(it)
}

fun GoogleMap.animateCamera(position: LatLng?) = getCameraUpdate(position)?.let {
    animateCamera(it)
}

fun GoogleMap.moveCameraWithZoom(position: LatLng?, zoom: Float) = getCameraUpdate(position, zoom)?.let {
    moveCamera(it)
}

fun GoogleMap.animateCameraWithZoom(position: LatLng?, zoom: Float) = getCameraUpdate(position, zoom)?.let {
    animateCamera(it)
}
