/*
 * Reads and writes EmptyResponse as a JSON object with the nullable, optional keys results,
 * errors, path and requestMethod. fromJson tracks which keys appeared, creates a default
 * EmptyResponse and overwrites only those properties, so absent keys keep the object's defaults.
 * toJson writes all four names in a fixed order.
 */
package com.melrotro.viper.api.json.response.dccs

import com.melrotro.viper.api.json.response.dccs.result.EmptyResult
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class EmptyResponseJsonAdapter(moshi: Moshi) : JsonAdapter<EmptyResponse>() {
  /**
   * Key order fixes the indices selectName returns: 0 for results, 1 for errors, 2 for path and 3
   * for requestMethod. It returns -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("results", "errors", "path",
      "requestMethod")

  private val nullableEmptyResultAdapter: JsonAdapter<EmptyResult?> =
      moshi.adapter(EmptyResult::class.java, emptySet(), "results")

  private val nullableMutableListOfErrorModelAdapter: JsonAdapter<MutableList<ErrorModel>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, ErrorModel::class.java),
      emptySet(), "errors")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "path")

  override fun fromJson(reader: JsonReader): EmptyResponse {
    var results: EmptyResult? = null
    var errors: MutableList<ErrorModel>? = null
    var path: String? = null
    var requestMethod: String? = null
    // The flags tell absent keys from explicit nulls, so only present keys overwrite defaults.
    var resultsSet: Boolean = false
    var errorsSet: Boolean = false
    var pathSet: Boolean = false
    var requestMethodSet: Boolean = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          results = nullableEmptyResultAdapter.fromJson(reader)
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
          // Skipping the value after its name leaves the reader at the next key or at the object's
          // end.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = EmptyResponse()
    // results defaults to null, so an absent key and an explicit null give the same outcome here.
    // The flags still matter for errors, path and requestMethod, whose defaults come from
    // ResponseBase.
    result.results = if (resultsSet) results else result.results
    result.errors = if (errorsSet) errors else result.errors
    result.path = if (pathSet) path else result.path
    result.requestMethod = if (requestMethodSet) requestMethod else result.requestMethod
    return result
  }

  override fun toJson(writer: JsonWriter, value: EmptyResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    nullableEmptyResultAdapter.toJson(writer, value.results)
    writer.name("errors")
    // The copy gives the adapter a MutableList; a null list is passed through as null.
    nullableMutableListOfErrorModelAdapter.toJson(writer, value.errors?.toMutableList())
    writer.name("path")
    nullableStringAdapter.toJson(writer, value.path)
    writer.name("requestMethod")
    nullableStringAdapter.toJson(writer, value.requestMethod)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("EmptyResponse").append(')')
    }
}
