/*
 * Maps VehicleYearItem to and from a single-key JSON object with Moshi. fromJson reads VehicleYear
 * through an Int adapter, skips every other key and then builds the item. toJson writes that one
 * key back.
 */
package com.melrotro.viper.api.json.response.dccs.item

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VehicleYearItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VehicleYearItem>() {
    /**
     * VehicleYear is the only option, so it is index 0.
     */
    private val options: JsonReader.Options = JsonReader.Options
            .of("VehicleYear")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
            emptySet(), "year")

    override fun toString(): String = "GeneratedJsonAdapter(VehicleYearItem)"

    override fun fromJson(reader: JsonReader): VehicleYearItem? {
        var year: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A null year throws here; a non-integer value fails inside the Int adapter.
                0 -> year = intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'year' was null at " + reader.path)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without VehicleYear, such as {}, ends up here and throws JsonDataException.
        return VehicleYearItem(
                year = year ?: throw JsonDataException("Required property 'year' missing at "
                        + reader.path))
    }

    override fun toJson(writer: JsonWriter, value: VehicleYearItem?): Unit {
        if  (value == null)  {
            // A null item is rejected unless the adapter is wrapped with nullSafe().
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("VehicleYear")
        intAdapter.toJson(writer, value.year)
        writer.endObject()
    }
}
