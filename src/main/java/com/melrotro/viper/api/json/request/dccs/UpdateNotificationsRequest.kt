/*
 * Carries a notification settings update in which only accountId is required; every contact field
 * and channel flag may be left null, and each property maps to the JSON key of the same name.
 */
package com.melrotro.viper.api.json.request.dccs

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateNotificationsRequest(
  @Json(name = "accountId")
  val accountId: String,
  @Json(name = "email")
  val email: String? = null,
  @Json(name = "phone")
  val phone: String? = null,
  @Json(name = "carrier")
  val carrier: String? = null,
  @Json(name = "emailEnabled")
  val emailEnabled: Boolean? = null,
  @Json(name = "smsEnabled")
  val smsEnabled: Boolean? = null,
  @Json(name = "pushEnabled")
  val pushEnabled: Boolean? = null,
  @Json(name = "statusPushEnabled")
  val statusPushEnabled: Boolean? = null
)
