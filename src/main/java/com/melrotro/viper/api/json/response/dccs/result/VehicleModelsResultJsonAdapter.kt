/*
 * Converts VehicleModelsResult to and from a JSON object keyed by "vehicleModels". fromJson reads
 * that key with a list adapter obtained from Moshi and skips all other keys. It fails if the key
 * is absent or null. toJson writes the key back under the same name.
 */
package com.melrotro.viper.api.json.response.dccs.result

import com.melrotro.viper.api.json.response.dccs.item.VehicleModelItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * A [JsonAdapter] for converting between [VehicleModelsResult] and [JSON][JsonReader].
 *
 * @see JsonAdapter
 */
class VehicleModelsResultJsonAdapter(moshi: Moshi) : JsonAdapter<VehicleModelsResult>() {
    /**
     * selectName matches "vehicleModels" as index 0; any other name yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "vehicleModels")

    /**
     * "vehicleModels" is the field name Moshi puts in this adapter's error messages.
     */
    private val listOfVehicleModelItemAdapter:
            JsonAdapter<List<VehicleModelItem>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, VehicleModelItem::class.java),
        emptySet(),
        "vehicleModels"
    )

    override fun fromJson(reader: JsonReader): VehicleModelsResult {
        // Null marks the key as not yet seen, which the check after the loop relies on.
        var vehicleModels: List<VehicleModelItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the key occurs twice, the second list replaces the first; a JSON null throws
                // at the reader's current path.
                0 -> vehicleModels = listOfVehicleModelItemAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'vehicleModels' was null at ${reader.path}")
                -1 -> {
                    // The name and its value are both skipped so the reader stays positioned at
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {}, vehicleModels is still null here, so parsing fails, because the property has no
        // default.
        return VehicleModelsResult(
            vehicleModels = vehicleModels ?: throw JsonDataException("Required property " +
                    "'vehicleModels' missing at ${reader.path}"))
    }

    override fun toJson(writer: JsonWriter, value: VehicleModelsResult?) {
        // Writing a null result throws; a caller that needs nulls must use a null-safe wrapper.
        if (value == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vehicleModels")
        listOfVehicleModelItemAdapter.toJson(writer, value.vehicleModels)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VehicleModelsResult)"
}
