/*
 * Reads and writes CarriersResult as a JSON object with two string-list keys. Both keys go through
 * one list delegate. fromJson creates the object with its defaults and replaces only the lists
 * that were present.
 */
package com.melrotro.viper.api.json.response.dccs.result

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("UNCHECKED_CAST")
class CarriersResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CarriersResult>() {

    /**
     * The index order here puts carriers at 0, which is the reverse of the declaration order in
     * the class, and the when branches follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("carriers",
        "internationalCarriers")

    /**
     * Requested as MutableList<String> and used for both properties.
     */
    private val mutableListOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet(),
        "carriers")

    override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(").append("CarriersResult").append(')') }

    override fun fromJson(reader: JsonReader): CarriersResult {
        var carriers: List<String>? = null
        var internationalCarriers: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> carriers = mutableListOfStringAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'carriers' was null at ${reader.path}")
                // An explicit null is rejected, but an absent key is allowed.
                1 -> internationalCarriers = mutableListOfStringAdapter.fromJson(reader) ?:
                        throw JsonDataException("Non-null value 'internationalCarriers' was null at ${reader.path}")
            }
        }
        reader.endObject()
        // An absent key keeps the empty default. For example, {"carriers":["A"]} yields
        // internationalCarriers as an empty list.
        return CarriersResult().apply {
            this.carriers = carriers ?: this.carriers
            this.internationalCarriers = internationalCarriers ?: this.internationalCarriers
        }
    }

    override fun toJson(writer: JsonWriter, value_: CarriersResult?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("carriers")
        // Both keys are always written, even when a list is empty.
        mutableListOfStringAdapter.toJson(writer, value_.carriers)
        writer.name("internationalCarriers")
        mutableListOfStringAdapter.toJson(writer, value_.internationalCarriers)
        writer.endObject()
    }
}
