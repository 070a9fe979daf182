/*
 * Converts AssetHistoryResult to and from a JSON object with five keys. For each key, reading
 * records both its decoded value and a flag that it was seen. It then builds the result with the
 * no-argument constructor and overwrites only the fields whose keys appeared, so absent keys keep
 * the class defaults. Writing always emits all five keys.
 */
package com.melrotro.viper.api.json.response.dccs.result

import com.melrotro.viper.api.json.response.dccs.item.AssetHistoryItem
import com.melrotro.viper.api.json.response.dccs.item.PageItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AssetHistoryResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AssetHistoryResult>() {
    /**
     * The names are in alphabetical order, and their positions 0 to 4 are the indices the when
     * branches below match on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("assetId",
            "history",
            "page",
            "reportEndDate",
            "reportStartDate")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "assetId")

    private val mutableListOfAssetHistoryItemAdapter: JsonAdapter<MutableList<AssetHistoryItem>> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java,
            AssetHistoryItem::class.java), emptySet(), "history")

    private val nullablePageItemAdapter: JsonAdapter<PageItem?> = moshi.adapter(PageItem::class.java,
            emptySet(), "page")

    /**
     * One nullable string adapter serves both reportEndDate and reportStartDate.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "reportEndDate")

    override fun fromJson(reader: JsonReader): AssetHistoryResult {
        var _assetId: String? = null
        var _history: MutableList<AssetHistoryItem>? = null
        var _page: PageItem? = null
        var _reportEndDate: String? = null
        var _reportStartDate: String? = null

        // The presence flags separate a missing key from an explicit null. This matters for the
        // nullable fields, whose defaults are not null.
        var assetId = false
        var history = false
        var page = false
        var reportEndDate = false
        var reportStartDate = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // assetId and history reject an explicit null at once, while page and both dates
                // accept it.
                0 -> {
                    _assetId = stringAdapter.fromJson(reader)
                            ?: throw JsonDataException("Non-null value 'assetId' was null at ${reader.path}")
                    assetId = true
                }
                1 -> {
                    _history = mutableListOfAssetHistoryItemAdapter.fromJson(reader)
                            ?: throw JsonDataException("Non-null value 'history' was null at ${reader.path}")
                    history = true
                }
                2 -> {
                    _page = nullablePageItemAdapter.fromJson(reader)
                    page = true
                }
                3 -> {
                    _reportEndDate = nullableStringAdapter.fromJson(reader)
                    reportEndDate = true
                }
                4 -> {
                    _reportStartDate = nullableStringAdapter.fromJson(reader)
                    reportStartDate = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AssetHistoryResult().apply {
            // The flag is set only after a non-null read, so the non-null assertion holds. Without
            // the key, assetId stays the empty string.
            this.assetId = if (assetId) _assetId!! else this@apply.assetId
            this.history = if (history) _history ?: this@apply.history else this@apply.history
            this.page = if (page) _page else this@apply.page
            // A seen key wins even when its value is null: {"reportEndDate":null} gives null,
            // while omitting the key keeps the default empty string.
            this.reportEndDate = if (reportEndDate) _reportEndDate else this@apply.reportEndDate
            this.reportStartDate = if (reportStartDate) _reportStartDate else this@apply.reportStartDate
        }
    }

    /**
     * A null result object is rejected, while null field values pass through their nullable
     * adapters.
     */
    override fun toJson(writer: JsonWriter, value: AssetHistoryResult?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("assetId")
        stringAdapter.toJson(writer, value.assetId)
        writer.name("history")
        mutableListOfAssetHistoryItemAdapter.toJson(writer, value.history)
        writer.name("page")
        nullablePageItemAdapter.toJson(writer, value.page)
        writer.name("reportEndDate")
        nullableStringAdapter.toJson(writer, value.reportEndDate)
        writer.name("reportStartDate")
        nullableStringAdapter.toJson(writer, value.reportStartDate)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("AssetHistoryResult").append(')')
    }
}
