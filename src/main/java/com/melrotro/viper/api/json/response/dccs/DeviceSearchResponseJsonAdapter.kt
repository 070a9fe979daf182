/*
 * Reads and writes DeviceSearchResponse as a JSON object with the keys results, errors, path and
 * requestMethod, each nullable and each optional. fromJson records which keys were present, builds
 * a default DeviceSearchResponse, then overwrites only the properties whose keys appeared. Absent
 * keys therefore keep the object's defaults, while explicit nulls replace them. toJson always
 * writes all four names in a fixed order.
 */
package com.melrotro.viper.api.json.response.dccs

import com.melrotro.viper.api.json.response.dccs.result.DeviceSearchResult
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DeviceSearchResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceSearchResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results", "errors", "path",
      "requestMethod")

  private val nullableDeviceSearchResultAdapter: JsonAdapter<DeviceSearchResult?> =
      moshi.adapter(DeviceSearchResult::class.java, emptySet(), "results")

  private val nullableMutableListOfErrorModelAdapter: JsonAdapter<MutableList<ErrorModel>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, ErrorModel::class.java),
      emptySet(), "errors")

  /**
   * This adapter is shared by path and requestMethod, since both are nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "path")

  override fun fromJson(reader: JsonReader): DeviceSearchResponse {
    var results: DeviceSearchResult? = null
    var errors: MutableList<ErrorModel>? = null
    var path: String? = null
    var requestMethod: String? = null
    // Each flag separates a key that was absent from one that held JSON null, which the nullable
    // locals alone cannot tell apart.
    var resultsSet: Boolean = false
    var errorsSet: Boolean = false
    var pathSet: Boolean = false
    var requestMethodSet: Boolean = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          results = nullableDeviceSearchResultAdapter.fromJson(reader)
          resultsSet = true
        }
        1 -> {
          errors = nullableMutableListOfErrorModelAdapter.fromJson(reader)
          errorsSet = true
        }
        2 -> {
          path = nullableStringAdapter.fromJson(reader)
          pathSet = true
        }
        3 -> {
          requestMethod = nullableStringAdapter.fromJson(reader)
          requestMethodSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = DeviceSearchResponse()
    // Example: {} leaves results as the fresh DeviceSearchResult from the constructor, while
    // {"results": null} sets it to null.
    result.results = if (resultsSet) results else result.results
    result.errors = if (errorsSet) errors else result.errors
    result.path = if (pathSet) path else result.path
    result.requestMethod = if (requestMethodSet) requestMethod else result.requestMethod
    return result
  }

  override fun toJson(writer: JsonWriter, value: DeviceSearchResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Null values are handed to the writer as nulls, and the writer's serializeNulls setting
    // decides whether their names appear in the output.
    writer.name("results")
    nullableDeviceSearchResultAdapter.toJson(writer, value.results)
    writer.name("errors")
    // toMutableList copies the list into the MutableList type the adapter expects; a null list
    // stays null.
    nullableMutableListOfErrorModelAdapter.toJson(writer, value.errors?.toMutableList())
    writer.name("path")
    nullableStringAdapter.toJson(writer, value.path)
    writer.name("requestMethod")
    nullableStringAdapter.toJson(writer, value.requestMethod)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("DeviceSearchResponse").append(')')
    }
}
