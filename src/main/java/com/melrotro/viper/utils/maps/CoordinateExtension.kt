package com.melrotro.viper.utils.maps

import com.google.android.gms.maps.model.LatLng

/*
 * Positions in mainland China come in GCJ-02 (the offset datum the Chinese map providers use);
 * the map draws WGS-84. Outside China both are the same.
 */

private const val SEMI_MAJOR_AXIS = 6378245.0
private const val ECCENTRICITY_SQUARED = 0.00669342162296594323

/** The WGS-84 position of a GCJ-02 one; positions outside China are returned unchanged. */
fun gcj2wgs(latLng: LatLng): LatLng {
    if (isOutsideChina(latLng.latitude, latLng.longitude)) {
        return latLng
    }
    val offset = gcjOffset(latLng.latitude, latLng.longitude)
    return LatLng(latLng.latitude - offset.first, latLng.longitude - offset.second)
}

/** The position moved by the offset (latitude and longitude added). */
fun applyOffset(latLng: LatLng, offset: LatLng): LatLng =
        LatLng(latLng.latitude + offset.latitude, latLng.longitude + offset.longitude)

private fun isOutsideChina(latitude: Double, longitude: Double): Boolean =
        longitude < 72.004 || longitude > 137.8347 || latitude < 0.8293 || latitude > 55.8271

private fun gcjOffset(latitude: Double, longitude: Double): Pair<Double, Double> {
    val x = longitude - 105.0
    val y = latitude - 35.0
    var dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
    dLat += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
    dLat += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
    dLat += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0
    var dLon = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
    dLon += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
    dLon += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
    dLon += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0
    val radLat = latitude / 180.0 * Math.PI
    var magic = Math.sin(radLat)
    magic = 1 - ECCENTRICITY_SQUARED * magic * magic
    val sqrtMagic = Math.sqrt(magic)
    dLat = (dLat * 180.0) / ((SEMI_MAJOR_AXIS * (1 - ECCENTRICITY_SQUARED)) / (magic * sqrtMagic) * Math.PI)
    dLon = (dLon * 180.0) / (SEMI_MAJOR_AXIS / sqrtMagic * Math.cos(radLat) * Math.PI)
    return Pair(dLat, dLon)
}
