/*
 * Converts VehicleMakeItem to and from a JSON object with Moshi. fromJson matches each key against
 * a fixed option list, hands its value to a String or Long adapter, and builds the item only after
 * the object closes with both fields set. toJson writes the same two keys in that order.
 */
package com.melrotro.viper.api.json.response.dccs.item

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VehicleMakeItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VehicleMakeItem>() {
    /**
     * selectName returns each key's index in this list, so 0 is VehicleMakeName and 1 is
     * VehicleMakeID; reordering the list breaks the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options
            .of("VehicleMakeName", "VehicleMakeID")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "makeName")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
            emptySet(), "makeId")

    override fun toString(): String = "GeneratedJsonAdapter(VehicleMakeItem)"

    override fun fromJson(reader: JsonReader): VehicleMakeItem? {
        var makeName: String? = null
        var makeId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped; a repeated key overwrites the earlier value.
            when (reader.selectName(this.options)) {
                0 -> makeName = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'makeName' was null at " + reader.path)
                1 -> makeId = longAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'makeId' was null at " + reader.path)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys fail here with JsonDataException, while an explicit null has already failed
        // inside the loop.
        return VehicleMakeItem(
                makeName = makeName ?: throw JsonDataException("Required property 'makeName' missing at "
                        + reader.path),
                makeId = makeId ?: throw JsonDataException("Required property 'makeId' missing at "
                        + reader.path))
    }

    override fun toJson(writer: JsonWriter, value: VehicleMakeItem?): Unit {
        if  (value == null)  {
            // Wrapping the adapter with nullSafe() writes JSON null instead.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("VehicleMakeName")
        stringAdapter.toJson(writer, value.makeName)
        writer.name("VehicleMakeID")
        longAdapter.toJson(writer, value.makeId)
        writer.endObject()
    }
}
