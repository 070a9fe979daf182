/*
 * Holds a device's reported state from a command: battery voltage as a Float, two timestamps as
 * Date, position and motion readings as strings, and a nested status object. The defaults differ:
 * batteryVoltage, timeOfFix and updateTime start null, while the strings start empty.
 */
package com.melrotro.viper.api.json.response.dccs.item

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.Date

@JsonClass(generateAdapter = true)
class CommandDeviceItem {
    @Json(name = "batteryVoltage")              var batteryVoltage: Float? = null
    /**
     * Moshi has no built-in Date adapter, so reading these fields needs one added to the Moshi
     * instance.
     */
    @Json(name = "timeOfFix")                   var timeOfFix: Date? = null
    @Json(name = "updateTime")                  var updateTime: Date? = null
    @Json(name = "heading")                     var heading: String? = ""
    @Json(name = "totalDistanceDriven")         var totalDistanceDriven: String? = ""
    @Json(name = "displayMessage")              var displayMessage: String? = ""
    @Json(name = "action")                      var action: String? = ""
    @Json(name = "speed")                       var speed: String? = ""
    @Json(name = "fastestSpeed")                var fastestSpeed: String? = ""
    /**
     * Coordinates and speeds are kept as strings and must be parsed before any numeric use.
     */
    @Json(name = "longitude")                   var longitude: String? = ""
    @Json(name = "odometerEstimate")            var odometerEstimate: String? = ""
    @Json(name = "satellites")                  var satellites: String? = ""
    @Json(name = "latitude")                    var latitude: String? = ""
    @Json(name = "commandSequenceNumber")       var commandSequenceNumber: String? = ""
    @Json(name = "rssi")                        var rssi: String? = ""
    @Json(name = "address")                     var address: String? = ""
    /**
     * The default expression runs on each construction, so every item starts with its own status
     * object.
     */
    @Json(name = "deviceStatus")                var deviceStatus: CommandDeviceStatusItem? = CommandDeviceStatusItem()
}
