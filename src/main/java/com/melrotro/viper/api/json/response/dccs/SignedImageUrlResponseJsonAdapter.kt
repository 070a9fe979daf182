/*
 * Reads and writes SignedImageUrlResponse, mapping the JSON key "results" to the urlItem property
 * and requiring a value for it.
 */
package com.melrotro.viper.api.json.response.dccs

import com.melrotro.viper.api.json.response.dccs.item.UrlItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class SignedImageUrlResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SignedImageUrlResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  private val urlItemAdapter: JsonAdapter<UrlItem> = moshi.adapter(UrlItem::class.java,
      emptySet(), "urlItem")

  public override fun fromJson(reader: JsonReader): SignedImageUrlResponse {
    var urlItem: UrlItem? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit "results": null fails at once and reports the reader's current path, because
        // urlItem cannot be null.
        0 -> urlItem = urlItemAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'urlItem' was null at " + reader.path)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "results" key is only caught here, after the whole object has been consumed. If
    // the key repeats, the last value wins.
    return SignedImageUrlResponse(
        urlItem = urlItem ?: throw JsonDataException(
            "Required property 'urlItem' missing at " + reader.path)
    )
  }

  public override fun toJson(writer: JsonWriter, value: SignedImageUrlResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The key written is "results" rather than the property name, so the output reads back through
    // fromJson.
    writer.name("results")
    urlItemAdapter.toJson(writer, value.urlItem)
    writer.endObject()
  }

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("SignedImageUrlResponse").append(')') }
}
