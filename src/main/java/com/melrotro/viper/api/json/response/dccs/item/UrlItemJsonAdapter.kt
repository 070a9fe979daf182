/*
 * Reads and writes UrlItem as a JSON object with a single url key. fromJson walks the object's
 * names and matches each against a one-entry options table. A url value is decoded by the String
 * adapter obtained from Moshi, and every other name is skipped along with its value. It fails with
 * JsonDataException if url is null or absent. toJson rejects a null UrlItem and writes just the
 * one key.
 */
package com.melrotro.viper.api.json.response.dccs.item

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UrlItemJsonAdapter(moshi: Moshi) : JsonAdapter<UrlItem>(){
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    override fun fromJson(reader: JsonReader): UrlItem {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> url = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'url' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The absence check runs after endObject, so an object without url is fully consumed
        // before the exception is raised.
        return UrlItem(
            url = url ?: throw JsonDataException("Required property 'url' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: UrlItem?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("UrlItem").append(')')
    }
}
