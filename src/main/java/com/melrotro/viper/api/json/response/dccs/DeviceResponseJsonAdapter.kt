/*
 * Converts between JSON objects and DeviceResponse with Moshi. fromJson reads the single required
 * "results" key through the DeviceItem adapter and skips every other key. toJson writes that one
 * key back.
 */
package com.melrotro.viper.api.json.response.dccs

import com.melrotro.viper.api.json.response.dccs.item.DeviceItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeviceResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  private val deviceItemAdapter: JsonAdapter<DeviceItem> =
      moshi.adapter(DeviceItem::class.java, emptySet(), "results")

  override fun fromJson(reader: JsonReader): DeviceResponse {
    var results: DeviceItem? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options (0 for "results") or -1 for any unlisted
      // key. If "results" repeats, the last value wins.
      when (reader.selectName(options)) {
        0 -> results = deviceItemAdapter.fromJson(reader)
          ?: throw JsonDataException("Non-null value 'results' was null at ${reader.path}")
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching here with results still null means the key never appeared, since an explicit JSON
    // null already threw inside the loop.
    return DeviceResponse(
        results = results ?: throw JsonDataException("Required property 'results' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value: DeviceResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    deviceItemAdapter.toJson(writer, value.results)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("DeviceResponse").append(')')
    }
}
