/*
 * Maps DeviceUsersResponse to and from a JSON object holding one required key, "results", parsed
 * by the DeviceUsersResult adapter. Other keys are read and discarded.
 */
package com.melrotro.viper.api.json.response.dccs

import com.melrotro.viper.api.json.response.dccs.result.DeviceUsersResult
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeviceUsersResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceUsersResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  private val deviceUsersResultAdapter: JsonAdapter<DeviceUsersResult> =
      moshi.adapter(DeviceUsersResult::class.java, emptySet(), "results")

  override fun fromJson(reader: JsonReader): DeviceUsersResponse {
    var results: DeviceUsersResult? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for results throws here instead of reaching the non-null
        // constructor parameter.
        0 -> results = deviceUsersResultAdapter.fromJson(reader)
          ?: throw JsonDataException("Non-null value 'results' was null at ${reader.path}")
        -1 -> {
          // Both name and value must be skipped to keep the reader positioned at the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DeviceUsersResponse(
        results = results ?: throw JsonDataException("Required property 'results' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value: DeviceUsersResponse?) {
    // Callers that need null support wrap this adapter with nullSafe, which handles null before
    // this method runs.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    deviceUsersResultAdapter.toJson(writer, value.results)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("DeviceUsersResponse").append(')')
    }
}
