/*
 * Converts DtcCodesResponse to and from a JSON object with a required "results" key and an
 * optional "errors" list. Any other key, such as path or requestMethod, is skipped. Both values go
 * straight to the constructor, so no defaults are kept.
 */
package com.melrotro.viper.api.json.response.dccs

import com.melrotro.viper.api.json.response.dccs.result.DtcCodesResult
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DtcCodesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DtcCodesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results", "errors")

  private val dtcCodesResultAdapter: JsonAdapter<DtcCodesResult> =
      moshi.adapter(DtcCodesResult::class.java, emptySet(), "results")

  /**
   * Nullable list adapter: a missing errors key and an explicit null both leave errors null.
   */
  private val nullableListOfErrorModelAdapter: JsonAdapter<List<ErrorModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ErrorModel::class.java), emptySet(),
      "errors")

  override fun fromJson(reader: JsonReader): DtcCodesResponse {
    var results: DtcCodesResult? = null
    var errors: List<ErrorModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // results is non-null: a JSON null throws immediately, and a missing key throws after
        // endObject.
        0 -> results = dtcCodesResultAdapter.fromJson(reader)
          ?: throw JsonDataException("Non-null value 'results' was null at ${reader.path}")
        // A repeated errors key replaces the earlier list, so the last occurrence wins.
        1 -> errors = nullableListOfErrorModelAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DtcCodesResponse(
        results = results ?: throw JsonDataException("Required property 'results' missing at ${reader.path}"),
        errors = errors
    )
  }

  override fun toJson(writer: JsonWriter, value: DtcCodesResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    dtcCodesResultAdapter.toJson(writer, value.results)
    // errors is written even when null, and the writer's serializeNulls setting decides whether
    // the name is emitted.
    writer.name("errors")
    nullableListOfErrorModelAdapter.toJson(writer, value.errors)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("DtcCodesResponse").append(')')
    }
}
