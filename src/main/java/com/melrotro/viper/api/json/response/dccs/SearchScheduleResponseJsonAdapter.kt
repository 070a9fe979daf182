/*
 * Converts between JSON objects and SearchScheduleResponse in both directions with Moshi, passing
 * each value to a nested adapter built once in the constructor. Reading walks the object's keys
 * and matches them against a fixed name table. It records which keys appeared, so that only those
 * keys overwrite the defaults of a new instance. Writing always emits all four keys in a fixed
 * order.
 */
package com.melrotro.viper.api.json.response.dccs

import com.melrotro.viper.api.json.response.dccs.result.SearchScheduleResult
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class SearchScheduleResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SearchScheduleResponse>() {
  /**
   * The order matters: selectName returns a position in this list, so 0 is "results" and 3 is
   * "requestMethod", and these match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("results", "errors", "path",
      "requestMethod")

  private val resultsAdapter: JsonAdapter<SearchScheduleResult> =
      moshi.adapter(SearchScheduleResult::class.java, emptySet(), "results")

  private val errorsAdapter: JsonAdapter<MutableList<ErrorModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ErrorModel::class.java), 
      emptySet(), "errors")

  /**
   * This one String adapter reads and writes both "path" and "requestMethod".
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "path")

  public override fun fromJson(reader: JsonReader): SearchScheduleResponse {
    var results: SearchScheduleResult? = null
    var errors: MutableList<ErrorModel>? = null
    var path: String? = null
    var requestMethod: String? = null
    // The Set flags tell an absent key apart from an explicit JSON null. An absent key leaves the
    // SearchScheduleResponse default untouched, while "results": null replaces that default with
    // null.
    var resultsSet: Boolean = false
    var errorsSet: Boolean = false
    var pathSet: Boolean = false
    var requestMethodSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          results = resultsAdapter.fromJson(reader)
          resultsSet = true
        }
        1 -> {
          errors = errorsAdapter.fromJson(reader)
          errorsSet = true
        }
        2 -> {
          path = stringAdapter.fromJson(reader)
          pathSet = true
        }
        3 -> {
          requestMethod = stringAdapter.fromJson(reader)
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
    // If a key repeats, each occurrence overwrites the local value, so the last one is the value
    // assigned here.
    val result = SearchScheduleResponse()
    if (resultsSet) {
      result.results = results
    }
    if (errorsSet) {
      result.errors = errors
    }
    if (pathSet) {
      result.path = path
    }
    if (requestMethodSet) {
      result.requestMethod = requestMethod
    }
    return result
  }

  public override fun toJson(writer: JsonWriter, value: SearchScheduleResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    resultsAdapter.toJson(writer, value.results)
    writer.name("errors")
    errorsAdapter.toJson(writer, value.errors?.toMutableList())
    writer.name("path")
    stringAdapter.toJson(writer, value.path)
    writer.name("requestMethod")
    stringAdapter.toJson(writer, value.requestMethod)
    writer.endObject()
  }

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("SearchScheduleResponse").append(')') }
}
