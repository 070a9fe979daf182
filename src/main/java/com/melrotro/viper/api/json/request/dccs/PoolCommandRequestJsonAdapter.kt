/*
 * Converts PoolCommandRequest to and from a JSON object with Moshi. Reading fills locals for the
 * four keys and rejects a missing or null deviceId, command or commandSequenceNbr. Only then does
 * it build the request, and partnerId is copied in afterwards if its key appeared. Writing emits
 * all four keys in the order of options.
 */
package com.melrotro.viper.api.json.request.dccs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PoolCommandRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PoolCommandRequest>() {
  /**
   * Positions 0 to 3 of this list are the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deviceId", "command",
      "commandSequenceNbr", "partnerId")

  /**
   * Shared by the three required string fields, so a JSON null for any of them throws instead of
   * being stored.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "deviceId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "partnerId")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("PoolCommandRequest").append(')') }

  override fun fromJson(reader: JsonReader): PoolCommandRequest {
    var deviceId: String? = null
    var command: String? = null
    var commandSequenceNbr: String? = null
    var partnerId: String? = null
    // Set even when partnerId is JSON null, so an explicit null overrides the default while a
    // missing key keeps it.
    var partnerIdSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            deviceId = stringAdapter.fromJson(reader)
                ?: throw JsonDataException("Non-null value 'deviceId' was null at ${reader.path}")
        }
        1 -> {
            command = stringAdapter.fromJson(reader)
                ?: throw JsonDataException("Non-null value 'command' was null at ${reader.path}")
        }
        2 -> {
            commandSequenceNbr = stringAdapter.fromJson(reader)
                ?: throw JsonDataException("Non-null value 'commandSequenceNbr' was null at ${reader.path}")
        }
        3 -> {
            partnerId = nullableStringAdapter.fromJson(reader)
            partnerIdSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked after endObject, so the whole object is consumed before a
    // missing field throws.
    var result = PoolCommandRequest(
        deviceId = deviceId
            ?: throw JsonDataException("Required property 'deviceId' missing at ${reader.path}"),
        command = command
            ?: throw JsonDataException("Required property 'command' missing at ${reader.path}"),
        commandSequenceNbr = commandSequenceNbr
            ?: throw JsonDataException("Required property 'commandSequenceNbr' missing at ${reader.path}")
    )
    result = result.copy(partnerId = if (partnerIdSet) partnerId else result.partnerId)
    return result
  }

  /**
   * partnerId goes through the nullable adapter, so a null partnerId is written as JSON null or
   * dropped according to the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: PoolCommandRequest?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceId")
    stringAdapter.toJson(writer, value.deviceId)
    writer.name("command")
    stringAdapter.toJson(writer, value.command)
    writer.name("commandSequenceNbr")
    stringAdapter.toJson(writer, value.commandSequenceNbr)
    writer.name("partnerId")
    nullableStringAdapter.toJson(writer, value.partnerId)
    writer.endObject()
  }
}
