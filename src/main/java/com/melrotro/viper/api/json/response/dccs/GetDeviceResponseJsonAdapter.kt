/*
 * Maps GetDeviceResponse to and from JSON through Moshi's JsonReader and JsonWriter, recognising
 * results, errors, path and requestMethod and discarding unknown keys. Reading fills locals first,
 * creates the response with its empty constructor and copies values in afterwards. Writing emits
 * the four keys in a fixed sequence. The nested adapters for GetDeviceResult, the error list and
 * strings are looked up once, when the adapter is built.
 */
package com.melrotro.viper.api.json.response.dccs

import com.melrotro.viper.api.json.response.dccs.result.GetDeviceResult
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetDeviceResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetDeviceResponse>() {
  /**
   * selectName yields the position of the matched name, 0 to 3, or -1 for no match, so reordering
   * this list changes which branch handles each key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "results",
      "errors",
      "path",
      "requestMethod"
  )

  private val getDeviceResultAdapter: JsonAdapter<GetDeviceResult?> =
      moshi.adapter(GetDeviceResult::class.java, emptySet(), "results")

  private val errorsAdapter: JsonAdapter<List<ErrorModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ErrorModel::class.java), emptySet(),
      "errors")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "path")

  override fun fromJson(reader: JsonReader): GetDeviceResponse {
    var _results: GetDeviceResult? = null
    var _errors: List<ErrorModel>? = null
    var _path: String? = null
    var _requestMethod: String? = null
    // Only keys that actually appear overwrite the inherited defaults. For example,
    // {"path":"/a","extra":1} sets path, skips extra, and leaves errors and requestMethod
    // untouched.
    var set__errors: Boolean = false
    var set__path: Boolean = false
    var set__requestMethod: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> _results = getDeviceResultAdapter.fromJson(reader)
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
    // Fields are assigned after construction because the class takes no constructor arguments.
    val result = GetDeviceResponse()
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

  override fun toJson(writer: JsonWriter, value: GetDeviceResponse?) {
    // A null value throws instead of emitting JSON null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    getDeviceResultAdapter.toJson(writer, value.results)
    writer.name("errors")
    errorsAdapter.toJson(writer, value.errors)
    writer.name("path")
    stringAdapter.toJson(writer, value.path)
    writer.name("requestMethod")
    stringAdapter.toJson(writer, value.requestMethod)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("GetDeviceResponse").append(')')
  }
}
