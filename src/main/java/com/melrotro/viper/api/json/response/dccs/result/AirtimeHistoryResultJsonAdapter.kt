/*
 * Converts AirtimeHistoryResult to and from a JSON object with a single airtimePlans array. Items
 * are decoded through a list adapter built from the Moshi instance. Reading builds the result with
 * its no-argument constructor and then assigns the list.
 */
package com.melrotro.viper.api.json.response.dccs.result

import com.melrotro.viper.api.json.response.dccs.item.AirtimeHistoryItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AirtimeHistoryResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AirtimeHistoryResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("airtimePlans")
    /**
     * The parameterized MutableList<AirtimeHistoryItem> type lets Moshi pick a collection adapter
     * that hands each element to the item adapter.
     */
    private val mutableListOfAirtimeHistoryItemAdapter: JsonAdapter<MutableList<AirtimeHistoryItem>> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java,
            AirtimeHistoryItem::class.java), emptySet(), "airtimePlans")

    override fun fromJson(reader: JsonReader): AirtimeHistoryResult {
        var airtimePlans: MutableList<AirtimeHistoryItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null array throws here, unlike an absent key.
                0 -> airtimePlans = mutableListOfAirtimeHistoryItemAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'airtimePlans' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AirtimeHistoryResult().apply {
            // If the key never appeared, the local is still null and the constructor's empty list
            // is kept, so {} yields zero plans rather than an error.
            this.airtimePlans = airtimePlans ?: this.airtimePlans
        }
    }

    override fun toJson(writer: JsonWriter, value: AirtimeHistoryResult?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("airtimePlans")
        // The list is always written under airtimePlans, as an empty array when it has no items.
        mutableListOfAirtimeHistoryItemAdapter.toJson(writer, value.airtimePlans)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("AirtimeHistoryResult").append(')')
    }
}
