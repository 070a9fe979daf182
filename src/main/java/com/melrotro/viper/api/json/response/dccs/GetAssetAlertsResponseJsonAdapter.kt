/*
 * Converts GetAssetAlertsResponse to and from JSON with Moshi's streaming API, matching four keys
 * by index and skipping any others. fromJson gathers each value into a local, builds the object
 * with its no-argument constructor, then assigns the fields. toJson writes all four keys in a
 * fixed order. Nested values go through adapters fetched once from the Moshi instance, when this
 * adapter is constructed.
 */
package com.melrotro.viper.api.json.response.dccs

import com.melrotro.viper.api.json.response.dccs.result.GetAssetAlertsResult
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetAssetAlertsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetAssetAlertsResponse>() {
  /**
   * Each name's position here is the index selectName returns, so the branches in fromJson must
   * keep this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "results",
      "errors",
      "path",
      "requestMethod"
  )

  private val getAssetAlertsResultAdapter: JsonAdapter<GetAssetAlertsResult?> =
      moshi.adapter(GetAssetAlertsResult::class.java, emptySet(), "results")

  private val errorsAdapter: JsonAdapter<List<ErrorModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ErrorModel::class.java), emptySet(),
      "errors")

  /**
   * One String adapter serves both "path" and "requestMethod"; the "path" argument only labels it.
   */
  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "path")

  override fun fromJson(reader: JsonReader): GetAssetAlertsResponse {
    var _results: GetAssetAlertsResult? = null
    var _errors: List<ErrorModel>? = null
    var _path: String? = null
    var _requestMethod: String? = null
    // The flags let an absent key leave a field at its ResponseBase default instead of overwriting
    // it with null. results needs no flag because its default in this class is already null.
    var set__errors: Boolean = false
    var set__path: Boolean = false
    var set__requestMethod: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> _results = getAssetAlertsResultAdapter.fromJson(reader)
        1 -> {
          _errors = errorsAdapter.fromJson(reader)
          set__errors = true
        }
        2 -> {
          _path = stringAdapter.fromJson(reader)
          set__path = true
        }
        3 -> {
          _requestMethod = stringAdapter.fromJson(reader)
          set__requestMethod = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = GetAssetAlertsResponse()
    result.results = _results
    if (set__errors) {
      result.errors = _errors
    }
    if (set__path) {
      result.path = _path
    }
    if (set__requestMethod) {
      result.requestMethod = _requestMethod
    }
    return result
  }

  /**
   * Key order here need not match the options table; only reading depends on that order.
   */
  override fun toJson(writer: JsonWriter, value: GetAssetAlertsResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    getAssetAlertsResultAdapter.toJson(writer, value.results)
    writer.name("errors")
    errorsAdapter.toJson(writer, value.errors)
    writer.name("path")
    stringAdapter.toJson(writer, value.path)
    writer.name("requestMethod")
    stringAdapter.toJson(writer, value.requestMethod)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("GetAssetAlertsResponse").append(')')
  }
}
