/*
 * Holds a device's status flags and message texts as read from JSON, with each property tied to
 * its JSON key by @Json. Every Boolean starts false and every String starts empty, so keys missing
 * from the input keep those values. An explicit JSON null stores null, because each type is
 * nullable.
 */
package com.melrotro.viper.api.json.response.dccs.item

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CommandDeviceStatusItem {
    @Json(name = "trunkOpen")
    var trunkOpen: Boolean? = false

    @Json(name = "ignitionOn")
    var ignitionOn: Boolean? = false

    @Json(name = "appMessage")
    var appMessage: String? = ""

    /**
     * Underscored names are kept as they stand so the Kotlin name matches the JSON key character
     * for character.
     */
    @Json(name = "appMessage_ESP2_Active")
    var appMessage_ESP2_Active: String? = ""

    @Json(name = "hoodOpen")
    var hoodOpen: Boolean? = false

    @Json(name = "appMessage_ESP2_Current")
    var appMessage_ESP2_Current: String? = ""

    @Json(name = "doorsOpen")
    var doorsOpen: Boolean? = false

    @Json(name = "appMessage_D2D")
    var appMessage_D2D: String? = ""

    @Json(name = "panicOn")
    var panicOn: Boolean? = false

    @Json(name = "doorsLocked")
    var doorsLocked: Boolean? = false

    @Json(name = "remoteStarterActive")
    var remoteStarterActive: Boolean? = false

    @Json(name = "securitySystemTriggered")
    var securitySystemTriggered: Boolean? = false

    @Json(name = "securitySystemArmed")
    var securitySystemArmed: Boolean? = false

    @Json(name = "valetOn")
    var valetOn: Boolean? = false

    @Json(name = "dtcCodePresent")
    var dtcCodePresent: Boolean? = false
}
