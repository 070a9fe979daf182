/*
 * Moshi-mapped link between a device and a user; only id has a default, 0, which is used when the
 * JSON omits it.
 */
package com.melrotro.viper.api.json.response.dccs.item

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceUserItem
    (
    @Json(name = "id")
    val id: Long = 0L,

    @Json(name = "deviceId")
    val deviceId: Long,

    @Json(name = "userId")
    val userId: Long,

    @Json(name = "notificationsEnabled")
    val notificationsEnabled: Boolean
) {
    // Returns a new copy and leaves this instance unchanged.
    fun setId(id: Long): DeviceUserItem {
        return copy(id = id)
    }
}
