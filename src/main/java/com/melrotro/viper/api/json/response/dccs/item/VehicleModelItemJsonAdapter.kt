/*
 * Reads and writes VehicleModelItem as a JSON object through Moshi. fromJson loops over the
 * object's keys, decodes vehicleID with a Long adapter and vehicleModel with a String adapter, and
 * constructs the item once the object ends. toJson emits the same keys, id first. The key
 * spellings here and in toJson must stay in step with the @Json names on VehicleModelItem.
 */
package com.melrotro.viper.api.json.response.dccs.item

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VehicleModelItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VehicleModelItem>() {
    /**
     * Key matching is case-sensitive, so only the exact spellings vehicleID and vehicleModel hit
     * index 0 or 1; any other key falls to the skip branch.
     */
    private val options: JsonReader.Options = JsonReader.Options
            .of("vehicleID", "vehicleModel")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
            emptySet(), "vehicleId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "vehicleModel")

    override fun toString(): String = "GeneratedJsonAdapter(VehicleModelItem)"

    override fun fromJson(reader: JsonReader): VehicleModelItem? {
        var vehicleId: Long? = null
        var vehicleModel: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for either key throws at once rather than leaving the local unset.
            when (reader.selectName(this.options)) {
                0 -> vehicleId = longAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'vehicleId' was null at " + reader.path)
                1 -> vehicleModel = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'vehicleModel' was null at " + reader.path)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both locals must be non-null by now; a key that never appeared throws JsonDataException
        // naming the property and reader path.
        return VehicleModelItem(
                vehicleId = vehicleId ?: throw JsonDataException("Required property 'vehicleId' missing at "
                        + reader.path),
                vehicleModel = vehicleModel ?: throw JsonDataException("Required property 'vehicleModel' missing at "
                        + reader.path))
    }

    override fun toJson(writer: JsonWriter, value: VehicleModelItem?): Unit {
        if  (value == null)  {
            // Callers needing null output must use nullSafe(), which handles null before this
            // method runs.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vehicleID")
        longAdapter.toJson(writer, value.vehicleId)
        writer.name("vehicleModel")
        stringAdapter.toJson(writer, value.vehicleModel)
        writer.endObject()
    }
}
