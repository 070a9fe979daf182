/*
 * Reads and writes PageItem as a JSON object of three integers, count, offset and total, through
 * Moshi's Int adapter. fromJson accepts the keys in any order and skips unknown keys. It throws
 * JsonDataException when any of the three is JSON null. An absent key falls back to the PageItem
 * constructor default of 0, and the result is built by copying a default PageItem because its
 * properties are read-only.
 */
package com.melrotro.viper.api.json.response.dccs.item

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PageItemJsonAdapter(moshi: Moshi) : JsonAdapter<PageItem>() {
    /**
     * selectName returns the index of a name in this list, and the 0, 1 and 2 cases below follow
     * that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("count", "offset", "total")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

    override fun fromJson(reader: JsonReader): PageItem {
        var count: Int? = null
        var offset: Int? = null
        var total: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null value throws, so a null local later can only mean the key was missing,
                // and no separate set flag is needed.
                0 -> count = (intAdapter.fromJson(reader)
                        ?: throw JsonDataException(
                            "Non-null value 'count' was null at " + reader.path))
                1 -> offset = (intAdapter.fromJson(reader)
                        ?: throw JsonDataException(
                            "Non-null value 'offset' was null at " + reader.path))
                2 -> total = (intAdapter.fromJson(reader)
                        ?: throw JsonDataException(
                            "Non-null value 'total' was null at " + reader.path))
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"total":40} gives count 0, offset 0 and total 40.
        val result = PageItem()
        return result.copy(
            count = count ?: result.count,
            offset = offset ?: result.offset,
            total = total ?: result.total)
    }

    override fun toJson(writer: JsonWriter, value: PageItem?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.name("offset")
        intAdapter.toJson(writer, value.offset)
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PageItem)"
}
