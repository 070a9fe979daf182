/*
 * Holds the list of device user items read from the required deviceUsers field of a JSON object.
 */
package com.melrotro.viper.api.json.response.dccs.result

import com.melrotro.viper.api.json.response.dccs.item.DeviceUserItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceUsersResult(
        @Json(name = "deviceUsers") val deviceUsers: List<DeviceUserItem>
)
