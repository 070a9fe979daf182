/*
 * Request body holding a device ID, a command and a sequence number, with an optional partner ID;
 * Moshi reads and writes it by the annotated names.
 */
package com.melrotro.viper.api.json.request.dccs

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PoolCommandRequest @JvmOverloads constructor(

  @Json(name = "deviceId")
  val deviceId: String,

  @Json(name = "command")
  val command: String,

  @Json(name = "commandSequenceNbr")
  val commandSequenceNbr: String,

  @Json(name = "partnerId")
  val partnerId: String? = null

)
