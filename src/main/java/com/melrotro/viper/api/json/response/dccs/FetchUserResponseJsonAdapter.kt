/*
 * Reads and writes FetchUserResponse as a JSON object with results and error keys, each delegated
 * to the Moshi adapter for UserItem or ErrorModel. Reading fills both from the stream, leaves
 * missing keys null and skips the rest; writing always names both keys, even when a value is null.
 */
package com.melrotro.viper.api.json.response.dccs

import com.melrotro.viper.api.json.response.dccs.item.UserItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FetchUserResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FetchUserResponse>() {
  /**
   * Index 0 is results and index 1 is error, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("results", "error")

  private val nullableUserItemAdapter: JsonAdapter<UserItem?> = moshi.adapter(UserItem::class.java,
      emptySet(), "results")

  private val nullableErrorModelAdapter: JsonAdapter<ErrorModel?> =
      moshi.adapter(ErrorModel::class.java, emptySet(), "error")

  override fun fromJson(reader: JsonReader): FetchUserResponse {
    var results: UserItem? = null
    var error: ErrorModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> results = nullableUserItemAdapter.fromJson(reader)
        1 -> error = nullableErrorModelAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields may be null here, so success() on the result tells whether it is usable.
    return FetchUserResponse(
        results = results,
        error = error
    )
  }

  override fun toJson(writer: JsonWriter, value: FetchUserResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    nullableUserItemAdapter.toJson(writer, value.results)

    writer.name("error")
    nullableErrorModelAdapter.toJson(writer, value.error)

    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(FetchUserResponse)"
}
