/*
 * Converts AssetsPutRequest to and from JSON objects with Moshi. fromJson reads each key into a
 * local nullable holder, matching names by their index in options. It builds the request only
 * after the object closes, so the missing-name check runs once every key has been read. toJson
 * writes all nine keys in a fixed order, using delegate adapters that are looked up once at
 * construction and then reused.
 */
package com.melrotro.viper.api.json.request.dccs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AssetsPutRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AssetsPutRequest>() {
    /**
     * Indices 0 to 8 of these names are the cases in fromJson's when, so reordering this list
     * without renumbering those cases would put values into the wrong fields.
     */
    private val options = JsonReader.Options.of(
        "name", "vehicleMake", "vehicleModel", "vehicleYear", "vehicleType", "vin", "motorClubStatus",
        "installType", "newlyAddedToThisAccount"
    )

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")

    /**
     * Shared by all seven optional string fields.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "vehicleMake")

    /**
     * Looked up with the primitive boolean type, so fromJson itself rejects a JSON null for this
     * key.
     */
    private val booleanAdapter =
        moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "newlyAddedToThisAccount")

    override fun fromJson(reader: JsonReader): AssetsPutRequest {
        var name: String? = null
        var vehicleMake: String? = null
        var vehicleModel: String? = null
        var vehicleYear: String? = null
        var vehicleType: String? = null
        var vin: String? = null
        var motorClubStatus: String? = null
        var installType: String? = null
        // Null here means the key was absent, and it becomes false when the request is built.
        var newlyAddedToThisAccount: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options, such as "color", and that key is
            // skipped. A key that appears twice keeps its last value.
            when (reader.selectName(options)) {
                // An explicit null for name fails at once, while a missing name fails only after
                // the object is closed.
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'name' was null at " + reader.path)
                1 -> vehicleMake = nullableStringAdapter.fromJson(reader)
                2 -> vehicleModel = nullableStringAdapter.fromJson(reader)
                3 -> vehicleYear = nullableStringAdapter.fromJson(reader)
                4 -> vehicleType = nullableStringAdapter.fromJson(reader)
                5 -> vin = nullableStringAdapter.fromJson(reader)
                6 -> motorClubStatus = nullableStringAdapter.fromJson(reader)
                7 -> installType = nullableStringAdapter.fromJson(reader)
                8 -> newlyAddedToThisAccount = booleanAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'newlyAddedToThisAccount' was null at " + reader.path)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value leaves the reader at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"name":"Car"} gives name Car, null for every optional string and false for
        // the flag, while {} throws JsonDataException.
        return AssetsPutRequest(
            name = name ?: throw JsonDataException("Required property 'name' missing at " + reader.path),
            vehicleMake = vehicleMake,
            vehicleModel = vehicleModel,
            vehicleYear = vehicleYear,
            vehicleType = vehicleType,
            vin = vin,
            motorClubStatus = motorClubStatus,
            installType = installType,
            newlyAddedToThisAccount = newlyAddedToThisAccount ?: false
        )
    }

    override fun toJson(writer: JsonWriter, value: AssetsPutRequest?) {
        // Writing a null request throws unless the adapter is wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("vehicleMake")
        nullableStringAdapter.toJson(writer, value.vehicleMake)
        writer.name("vehicleModel")
        nullableStringAdapter.toJson(writer, value.vehicleModel)
        writer.name("vehicleYear")
        nullableStringAdapter.toJson(writer, value.vehicleYear)
        writer.name("vehicleType")
        nullableStringAdapter.toJson(writer, value.vehicleType)
        writer.name("vin")
        nullableStringAdapter.toJson(writer, value.vin)
        writer.name("motorClubStatus")
        nullableStringAdapter.toJson(writer, value.motorClubStatus)
        writer.name("installType")
        nullableStringAdapter.toJson(writer, value.installType)
        writer.name("newlyAddedToThisAccount")
        booleanAdapter.toJson(writer, value.newlyAddedToThisAccount)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AssetsPutRequest)"
    }
}
