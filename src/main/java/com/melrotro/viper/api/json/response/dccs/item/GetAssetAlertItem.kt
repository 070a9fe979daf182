/*
 * Model for one asset alert record: contact and setting strings, a list of numeric type codes and
 * a list of nested AssetItem entries. Every property starts with a non-null default, which
 * GetAssetAlertItemJsonAdapter keeps when the key is absent.
 */
package com.melrotro.viper.api.json.response.dccs.item

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.ArrayList

@JsonClass(generateAdapter = true)
class GetAssetAlertItem {

    @Json(name = "id")
    var id: String? = ""
    @Json(name = "externalId")
    var externalId: String? = ""
    @Json(name = "email")
    var email: String? = ""
    @Json(name = "phoneNumber")
    var phoneNumber: String? = ""
    @Json(name = "mobileNumber")
    var mobileNumber: String? = ""
    @Json(name = "carrier")
    var carrier: String? = ""
    @Json(name = "timezone")
    var timezone: String? = ""
    @Json(name = "language")
    var language: String? = ""
    /**
     * measurement is the only non-nullable property; the adapter rejects a JSON null for it and
     * keeps "" when the key is missing.
     */
    @Json(name = "measurement")
    var measurement: String = ""
    @Json(name = "enabled")
    var enabled: String? = ""
    @Json(name = "configId")
    var configId: String? = ""
    @Json(name = "types")
    var types: List<Long>? = ArrayList()
    @Json(name = "assets")
    var assets: List<AssetItem>? = ArrayList()

    /**
     * Nested entry for the assets list, whose elements Moshi reads through the adapter it resolves
     * for this class.
     */
    @JsonClass(generateAdapter = true)
    class AssetItem {
        @Json(name = "id")
        var id: String? = ""
        @Json(name = "name")
        var name: String? = ""
        @Json(name = "configId")
        var configId: String? = ""
    }
}
