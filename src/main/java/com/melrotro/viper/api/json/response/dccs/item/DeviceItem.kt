/*
 * Holds one device record read from JSON by a Moshi-generated adapter, with each property bound to
 * the JSON key named in its annotation and keeping its default when that key is absent. Most
 * members are plain stored fields. Latitude and longitude are derived: each getter parses
 * lastKnownLocation again through getLatitudeLongitude and falls back to 0 when the text can't be
 * read. The interfaceType getter reads isViperConnect at call time, so its result follows that
 * flag.
 */
package com.melrotro.viper.api.json.response.dccs.item

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date
import timber.log.Timber

@JsonClass(generateAdapter = true)
class DeviceItem {

    @Json(name = "id") var id: String = ""
    @Json(name = "coltDeviceId") var coltDeviceId: String = ""
    @Json(name = "model") var model: String? = null
    @Json(name = "assetId") var assetId: String = ""
    @Json(name = "coltAssetId") var coltAssetId: String = ""
    @Json(name = "airId") var airId: String = ""
    @Json(name = "esn") var esn: String? = ""
    @Json(name = "isdn") var isdn: String? = ""
    @Json(name = "name") var name: String = ""
    @Json(name = "deviceIp") var deviceIp: String? = ""
    @Json(name = "lastKnownLocation") var lastKnownLocation: String? = ""
    @Json(name = "lastKnownAddress") var lastKnownAddress: String? = ""
    @Json(name = "uninstallDate") var uninstallDate: String? = ""
    @Json(name = "shipDate") var shipDate: String? = ""
    @Json(name = "accountId") var accountId: String = ""
    @Json(name = "coltAccountId") var coltAccountId: String = ""
    @Json(name = "status") var status: String = ""
    @Json(name = "accountName") var accountName: String = ""
    @Json(name = "configId") var configId: String = ""
    @Json(name = "partnerBranding") var partnerBranding: String? = ""
    // Viper Connect devices without an interface type fall back to "02"
    @Json(name = "interfaceType") var interfaceType: String? = ""
        get() {
            // Null and empty both count as missing here; a device that is not Viper Connect gets
            // the stored value back unchanged, null included.
            if (isViperConnect && field.isNullOrEmpty()) {
                return "02"
            } else {
                return field
            }
        }
    @Json(name = "licensePlate") var licensePlate: String = ""
    @Json(name = "licenseState") var licenseState: String = ""
    @Json(name = "vehicleYear") var vehicleYear: String? = ""
    @Json(name = "vehicleMake") var vehicleMake: String? = ""
    @Json(name = "vehicleModel") var vehicleModel: String? = ""
    @Json(name = "vehicleType") var vehicleType: String? = ""
    @Json(name = "vin") var vin: String? = ""
    @Json(name = "motorClubStatus") var motorClubStatus: String? = ""
    @Json(name = "motorClubStartDate") var motorClubStartDate: String? = ""
    @Json(name = "externalType") var externalType: String? = ""
    @Json(name = "installType") var installType: String? = ""
    @Json(name = "newlyAddedToThisAccount") var newlyAddedToThisAccount: Boolean = false
    @Json(name = "picture") var picture: String? = null
    /**
     * The default holds only when the JSON has no lastActionType key.
     */
    @Json(name = "lastActionType") var lastActionType: String = "Not Available"

    @Json(name = "isViperConnect") var isViperConnect: Boolean = false

    val latitude: Float
        get() {
            val latlon = getLatitudeLongitude()
            // An empty list means the location was missing, malformed or unparsable, so the result
            // is 0; "12.5,-3.25" gives 12.5.
            if (latlon.size != 2) return 0.0F
            return latlon[0]
        }

    val longitude: Float
        get() {
            val latlon = getLatitudeLongitude()
            if (latlon.size != 2) return 0.0F
            return latlon[1]
        }

    /**
     * Reading this needs a Date adapter registered on the Moshi instance, since Moshi has none
     * built in.
     */
    @Json(name = "installDate") var installDate: Date? = null

    /**
     * Returns either exactly two values in latitude, longitude order or an empty list, never a
     * single value.
     */
    private fun getLatitudeLongitude(): MutableList<Float> {
        val latlon: MutableList<Float> = mutableListOf()

        if (lastKnownLocation.isNullOrBlank()) return latlon

        val coordinates: List<String>? = lastKnownLocation?.split(',')
        // "1,2,3" splits into three parts and is rejected, as is a string with no comma.
        if (coordinates == null || coordinates.size != 2) return latlon

        try {
            latlon.add(coordinates[0].toFloat())
            latlon.add(coordinates[1].toFloat())
        } catch (e: Exception) {
            Timber.e(e, "error")
            // "12.5,abc" adds 12.5 before the second parse throws, so the list is cleared to keep
            // the two-or-none rule.
            latlon.clear()
        }

        return latlon
    }
}
