/*
 * Holds one device record that Moshi decodes from a JSON response, keeping every field as raw
 * text. The empty constructor and body properties let the generated adapter create an instance and
 * then assign each key it finds, so any key missing from the JSON leaves that field at its
 * empty-string default.
 */
package com.melrotro.viper.api.json.response.dccs.result

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter makes Moshi's code generator emit a JsonAdapter for this class, so reading it
 * needs no reflection.
 */
@JsonClass(generateAdapter = true)
class GetDeviceResult(): ResultBase {

    @Json(name = "allowAccountChange")
    var allowAccountChange: String = ""

    @Json(name = "deviceIp")
    var deviceIp: String = ""

    @Json(name = "lastKnownState")
    var lastKnownState: String = ""

    @Json(name = "lastKnownTimeOfFix")
    var lastKnownTimeOfFix: String = ""

    @Json(name = "lastActionId")
    var lastActionId: String = ""

    @Json(name = "configuration")
    var configuration: String = ""

    @Json(name = "lastKnownHeading")
    var lastKnownHeading: String = ""

    @Json(name = "lastKnownZip")
    var lastKnownZip: String = ""

    @Json(name = "firmware")
    var firmware: String = ""

    /**
     * Speed, heading, counts and times stay text, so callers that need numbers must parse them and
     * handle the empty default.
     */
    @Json(name = "lastKnownSpeed")
    var lastKnownSpeed: String = ""

    @Json(name = "airId")
    var airId: String = ""

    @Json(name = "sequence")
    var sequence: String = ""

    @Json(name = "lastKnownCountry")
    var lastKnownCountry: String = ""

    @Json(name = "lastKnownAddressTime")
    var lastKnownAddressTime: String = ""

    @Json(name = "lastKnownLocation")
    var lastKnownLocation: String = ""

    @Json(name = "lastKnownAddress")
    var lastKnownAddress: String = ""

    @Json(name = "lastKnownRSSI")
    var lastKnownRSSI: String = ""

    @Json(name = "active")
    var active: String = ""

    @Json(name = "lastKnownSatelliteCount")
    var lastKnownSatelliteCount: String = ""

    @Json(name = "lastActionTime")
    var lastActionTime: String = ""

    @Json(name = "esn")
    var esn: String = ""

    @Json(name = "lastActionDesc")
    var lastActionDesc: String = ""

    @Json(name = "fastestSpeed")
    var fastestSpeed: String = ""

    @Json(name = "coltAccountId")
    var coltAccountId: String = ""

    @Json(name = "lastKnownCity")
    var lastKnownCity: String = ""

    @Json(name = "devicePort")
    var devicePort: String = ""

    @Json(name = "iccid")
    var iccid: String = ""

    @Json(name = "shipDate")
    var shipDate: String = ""

    @Json(name = "meid")
    var meid: String = ""

    @Json(name = "activationDate")
    var activationDate: String = ""

    @Json(name = "deviceTypeName")
    var deviceTypeName: String = ""

    /**
     * Every property is non-null, so a JSON null for any key makes the generated adapter throw
     * instead of keeping the default.
     */
    @Json(name = "accountId")
    var accountId: String = ""

}
