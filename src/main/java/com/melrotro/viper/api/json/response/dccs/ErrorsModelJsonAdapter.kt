/*
 * Maps ErrorsModel to and from a JSON object with a single errors key, handing the list to a Moshi
 * adapter for List of ErrorModel.
 */
package com.melrotro.viper.api.json.response.dccs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * [JsonAdapter] for [ErrorsModel].
 */
class ErrorsModelJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorsModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("errors")

  /**
   * A parameterized List type lets Moshi pick an adapter that decodes each element as ErrorModel.
   */
  private val nullableListOfErrorModelAdapter: JsonAdapter<List<ErrorModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ErrorModel::class.java), emptySet(),
      "errors")

  override fun fromJson(reader: JsonReader): ErrorsModel {
    // Stays null when the errors key is missing or holds JSON null; both cases give the same
    // result.
    var errors: List<ErrorModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> errors = nullableListOfErrorModelAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both name and value keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ErrorsModel(
        errors = errors
    )
  }

  override fun toJson(writer: JsonWriter, value: ErrorsModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errors")
    nullableListOfErrorModelAdapter.toJson(writer, value.errors)

    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ErrorsModel)"
}
