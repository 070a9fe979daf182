/*
 * Converts SearchScheduleResult to and from a JSON object with optional "page" and "schedules"
 * keys. Each value is handled by an adapter obtained from the Moshi instance given to the
 * constructor. fromJson records whichever keys appear and skips any others. It then builds a
 * default SearchScheduleResult and overwrites only the fields that were present. toJson writes
 * both keys in a fixed order, page first, and uses the same two adapters, so a written object
 * reads back through fromJson.
 */
package com.melrotro.viper.api.json.response.dccs.result

import com.melrotro.viper.api.json.response.dccs.item.PageItem
import com.melrotro.viper.api.json.response.dccs.item.SearchScheduleItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * A [JsonAdapter] for converting between [SearchScheduleResult] and [JSON][JsonReader].
 */
class SearchScheduleResultJsonAdapter(moshi: Moshi) : JsonAdapter<SearchScheduleResult>() {

    /**
     * The index of each name is what selectName returns, so "page" is 0 and "schedules" is 1; the
     * branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("page", "schedules")

    /**
     * The last argument is the field name Moshi uses when it reports errors for this value.
     */
    private val nullablePageItemAdapter: JsonAdapter<PageItem?> =
        moshi.adapter(PageItem::class.java, emptySet(), "page")

    private val mutableListOfSearchScheduleItemAdapter: JsonAdapter<MutableList<SearchScheduleItem>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                SearchScheduleItem::class.java
            ),
            emptySet(), "schedules"
        )

    override fun fromJson(reader: JsonReader): SearchScheduleResult? {
        var result: SearchScheduleResult? = null
        reader.beginObject()
        var page: PageItem? = null
        // Separates a missing "page" key from an explicit JSON null: {"page":null} leaves page
        // null with pageSet true, so the default is replaced by null.
        var pageSet = false

        var schedules: MutableList<SearchScheduleItem>? = null
        // If a key appears more than once, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    page = nullablePageItemAdapter.fromJson(reader)
                    pageSet = true
                }
                1 -> {
                    // "schedules" may be left out, but a JSON null for it is rejected here.
                    schedules = mutableListOfSearchScheduleItemAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'schedules' was null at ${reader.path}")
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        result = SearchScheduleResult()
        // For {"schedules":[]}, pageSet stays false, so page keeps whatever value the no-argument
        // constructor gave it.
        result.page = if (!pageSet) result.page else page
        // A missing "schedules" key keeps the constructor's default list.
        result.schedules = schedules ?: result.schedules
        return result
    }

    override fun toJson(writer: JsonWriter, value: SearchScheduleResult?) {
        if (value == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("page")
        nullablePageItemAdapter.toJson(writer, value.page)
        writer.name("schedules")
        mutableListOfSearchScheduleItemAdapter.toJson(writer, value.schedules)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SearchScheduleResult)"
}
