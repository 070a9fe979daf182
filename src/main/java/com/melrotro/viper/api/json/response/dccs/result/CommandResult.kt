/*
 * Holds an optional device item and an optional response item; device starts as a new
 * CommandDeviceItem, and response, read from commandResponseValue, starts as null.
 */
package com.melrotro.viper.api.json.response.dccs.result

import com.melrotro.viper.api.json.response.dccs.item.CommandDeviceItem
import com.melrotro.viper.api.json.response.dccs.item.CommandResponseItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CommandResult : ResultBase {
    @Json(name = "device")
    var device: CommandDeviceItem? = CommandDeviceItem()
    @Json(name = "commandResponseValue")
    var response: CommandResponseItem? = null
}
