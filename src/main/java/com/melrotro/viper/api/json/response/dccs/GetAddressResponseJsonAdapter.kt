/*
 * Reads and writes GetAddressResponse JSON by hand with Moshi's streaming reader and writer. Only
 * the "results" key is recognised, and its object is passed to the GetAddressItem adapter taken
 * from the Moshi instance given to the constructor.
 */
package com.melrotro.viper.api.json.response.dccs

import com.melrotro.viper.api.json.response.dccs.item.GetAddressItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetAddressResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetAddressResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  private val getAddressItemAdapter: JsonAdapter<GetAddressItem?> =
      moshi.adapter(GetAddressItem::class.java, emptySet(), "results")

  override fun fromJson(reader: JsonReader): GetAddressResponse {
    // Stays null when "results" is absent; if the key appears more than once, the last value read
    // wins.
    var _results: GetAddressItem? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> _results = getAddressItemAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetAddressResponse(
        results = _results
    )
  }

  /**
   * Throws rather than writing null, so callers that may pass null need the nullSafe() wrapper
   * named in the message.
   */
  override fun toJson(writer: JsonWriter, value: GetAddressResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    getAddressItemAdapter.toJson(writer, value.results)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("GetAddressResponse").append(')')
  }
}
