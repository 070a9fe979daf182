/*
 * Parsed payload of a reset-runtime push; the JSON field shutdownDate is read into timestamp.
 */
package com.melrotro.viper.notification.model.reset

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResetRuntime(
    val deviceId: String,
    val deviceName: String,
    @Json(name = "shutdownDate")
    val timestamp: Long
) : ResetRuntimeNotificationContent
