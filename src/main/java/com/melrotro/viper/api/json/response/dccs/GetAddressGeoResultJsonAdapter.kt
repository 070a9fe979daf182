/*
 * Reads and writes GetAddressGeoResult as a JSON object whose geocode key maps to the results
 * property. Reading builds a fresh instance and only replaces its default item when geocode was
 * present; writing always emits the geocode key.
 */
package com.melrotro.viper.api.json.response.dccs

import com.melrotro.viper.api.json.response.dccs.item.GetAddressGeoItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetAddressGeoResultJsonAdapter(moshi: Moshi) : JsonAdapter<GetAddressGeoResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("geocode")

  private val nullableGetAddressGeoItemAdapter: JsonAdapter<GetAddressGeoItem?> =
      moshi.adapter(GetAddressGeoItem::class.java, emptySet(), "results")

  override fun fromJson(reader: JsonReader): GetAddressGeoResult {
    var results: GetAddressGeoItem? = null
    // Separates a missing geocode key from an explicit null: {"geocode":null} sets results to
    // null, while {} keeps the default item.
    var resultsSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
        results = nullableGetAddressGeoItemAdapter.fromJson(reader)
        resultsSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = GetAddressGeoResult()
    // apply mutates the new instance in place, since results is a var and the class is not a data
    // class with copy.
    return result.apply {
      this.results = if (resultsSet) results else this.results
    }
  }

  override fun toJson(writer: JsonWriter, value: GetAddressGeoResult?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("geocode")
    nullableGetAddressGeoItemAdapter.toJson(writer, value.results)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GetAddressGeoResult)"
}
