/*
 * Converts VehicleYearsResult to and from a JSON object whose key "vehicleYears" holds a list.
 * fromJson reads that key with a list adapter obtained from Moshi and skips any other keys. The
 * key must be present and non-null. toJson writes the Kotlin property years back under
 * "vehicleYears".
 */
package com.melrotro.viper.api.json.response.dccs.result

import com.melrotro.viper.api.json.response.dccs.item.VehicleYearItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * A [JsonAdapter] for converting between [VehicleYearsResult] and [JSON][JsonReader].
 *
 * @see JsonAdapter
 */
class VehicleYearsResultJsonAdapter(moshi: Moshi) : JsonAdapter<VehicleYearsResult>() {
    /**
     * The JSON key is "vehicleYears", even though the Kotlin property is named years.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("vehicleYears")

    /**
     * Error messages name the property "years", while the JSON key is "vehicleYears".
     */
    private val listOfVehicleYearItemAdapter: JsonAdapter<List<VehicleYearItem>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, VehicleYearItem::class.java),
        emptySet(),
        "years"
    )

    override fun fromJson(reader: JsonReader): VehicleYearsResult? {
        // Null until the key is read, which lets the check after the loop tell a missing key apart
        // from one that was read.
        var vehicleYears: List<VehicleYearItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key replaces the earlier list; an explicit null throws and reports
                // the property as "years".
                0 -> vehicleYears = listOfVehicleYearItemAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'years' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {} or an object with only unknown keys, parsing fails with "Required property
        // 'years' missing".
        return VehicleYearsResult(vehicleYears
            ?: throw JsonDataException("Required property 'years' missing at ${reader.path}"))
    }

    override fun toJson(writer: JsonWriter, value: VehicleYearsResult?) {
        // Null values are refused rather than written as JSON null.
        if (value == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vehicleYears")
        listOfVehicleYearItemAdapter.toJson(writer, value.years)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VehicleYearsResult)"
}
