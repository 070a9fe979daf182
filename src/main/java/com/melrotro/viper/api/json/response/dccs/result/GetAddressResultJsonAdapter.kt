/*
 * Converts GetAddressResult to and from a JSON object with one results field. The class takes no
 * constructor arguments, so fromJson creates an instance that keeps its default list. It then
 * overwrites results only when the key was present. A flag separates an absent key from an
 * explicit null. toJson always writes results, even when the list is null.
 */
package com.melrotro.viper.api.json.response.dccs.result

import com.melrotro.viper.api.json.response.dccs.item.GetAddressItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetAddressResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetAddressResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  private val nullableMutableListOfGetAddressItemAdapter:
      JsonAdapter<MutableList<GetAddressItem>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, GetAddressItem::class.java),
      emptySet(), "results")

  override fun fromJson(reader: JsonReader): GetAddressResult {
    var results: MutableList<GetAddressItem>? = null
    // The flag is needed because results may itself be null. {"results":null} sets the flag and
    // stores null, while {} leaves it false.
    var result_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // results
          results = nullableMutableListOfGetAddressItemAdapter.fromJson(reader)
          result_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = GetAddressResult()
    // With {} the class's default empty ArrayList is kept, and with {"results":null} results
    // becomes null.
    result.results = if (result_set) results else result.results
    return result
  }

  override fun toJson(writer: JsonWriter, value: GetAddressResult?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    nullableMutableListOfGetAddressItemAdapter.toJson(writer, value.results)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GetAddressResult)"
}
