/*
 * Reads and writes ErrorModel as a JSON object with keys code, message and field. Reading matches
 * each key by index, skips unknown keys, and copies parsed values over a default ErrorModel so
 * absent keys keep their defaults. Writing emits all three keys in that fixed order.
 */
package com.melrotro.viper.api.json.response.dccs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] for [ErrorModel].
 */
class ErrorModelJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorModel>() {
  /**
   * Key order here fixes the indexes 0, 1 and 2 that selectName returns in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "code",
      "message",
      "field")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "field")

  override fun fromJson(reader: JsonReader): ErrorModel {
    var code: Int? = null
    var message: String? = null
    // Tracks whether field appeared at all, since null alone cannot tell an explicit JSON null
    // from a missing key.
    var fieldSet: Boolean = false
    var field: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for code or message throws, while a missing key is allowed.
        0 -> code = intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'code' was null at ${reader.path}")
        1 -> message = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'message' was null at ${reader.path}")
        2 -> {
        field = nullableStringAdapter.fromJson(reader)
        fieldSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For input {"code":5} this gives code 5, with message and field at their constructor
    // defaults.
    val result = ErrorModel()
    return result.copy(
        code = code ?: result.code,
        message = message ?: result.message,
        field = if (fieldSet) field else result.field
    )
  }

  override fun toJson(writer: JsonWriter, value: ErrorModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value.code)

    writer.name("message")
    stringAdapter.toJson(writer, value.message)

    writer.name("field")
    nullableStringAdapter.toJson(writer, value.field)

    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ErrorModel)"
}
