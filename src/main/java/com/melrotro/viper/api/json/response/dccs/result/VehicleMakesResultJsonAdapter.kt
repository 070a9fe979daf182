/*
 * Converts VehicleMakesResult to and from a JSON object whose single key, "vehicleMakes", holds a
 * list. The list itself is handled by an adapter obtained from Moshi. fromJson requires the key to
 * be present and non-null and skips all other keys. toJson writes the key back under the same
 * name.
 */
package com.melrotro.viper.api.json.response.dccs.result

import com.melrotro.viper.api.json.response.dccs.item.VehicleMakeItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * A [JsonAdapter] for converting between [VehicleMakesResult] and [JSON][JsonReader].
 */
class VehicleMakesResultJsonAdapter(moshi: Moshi) : JsonAdapter<VehicleMakesResult>() {

    /**
     * selectName returns 0 for "vehicleMakes" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("vehicleMakes")

    private val listOfVehicleMakeItemAdapter: JsonAdapter<List<VehicleMakeItem>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, VehicleMakeItem::class.java),
        emptySet(),
        "vehicleMakes"
    )

    override fun fromJson(reader: JsonReader): VehicleMakesResult {
        // Stays null until the key is read, which lets the missing-key check after the loop detect
        // its absence.
        var vehicleMakes: List<VehicleMakeItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier list, and an explicit null fails at once.
                0 -> vehicleMakes = listOfVehicleMakeItemAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'vehicleMakes' was " +
                            "null at ${reader.path}")
                -1 -> {
                    // Unknown keys are consumed (name and value) so the loop can continue with the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without "vehicleMakes", such as {}, fails here, because the data class has no
        // default for this property.
        return VehicleMakesResult(
            vehicleMakes = vehicleMakes ?: throw JsonDataException("Required property " +
                    "'vehicleMakes' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: VehicleMakesResult?) {
        // A null value is refused rather than written as JSON null.
        if (value == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vehicleMakes")
        listOfVehicleMakeItemAdapter.toJson(writer, value.vehicleMakes)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VehicleMakesResult)"
}
