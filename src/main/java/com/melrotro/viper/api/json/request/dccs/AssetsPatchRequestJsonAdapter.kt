/*
 * Reads and writes AssetsPatchRequest as a JSON object with Moshi's streaming calls. Two delegate
 * adapters, one for Optional<String> and one for OptionalNullable<String>, are looked up from the
 * Moshi instance at construction and reused for every field of their type. fromJson skips unknown
 * keys and tracks which known keys appeared, so a decoded value, even a null one, wins over the
 * constructor default. toJson writes all six names in declaration order and leaves the handling of
 * null properties to the delegates and the writer.
 */
package com.melrotro.viper.api.json.request.dccs

import com.melrotro.viper.model.Optional
import com.melrotro.viper.model.OptionalNullable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AssetsPatchRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AssetsPatchRequest>() {

    /**
     * selectName returns the position in this list, so the order must match the when branches in
     * fromJson: name is 0 and installType is 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name", "vehicleMake", "vehicleModel", "vehicleYear", "vin", "installType",
    )

    /**
     * Types.newParameterizedType builds Optional<String> at runtime so that Moshi can find an
     * adapter for the generic type, and that adapter decides what a JSON null becomes.
     */
    private val nullableOptionalOfStringAdapter: JsonAdapter<Optional<String>?> =
        moshi.adapter(
            Types.newParameterizedType(Optional::class.java, String::class.java),
            emptySet(),
            "name",
        )

    /**
     * Shared by the five OptionalNullable fields; the "vehicleMake" argument only labels error
     * messages.
     */
    private val nullableOptionalNullableOfStringAdapter: JsonAdapter<OptionalNullable<String>?> =
        moshi.adapter(
            Types.newParameterizedType(OptionalNullable::class.java, String::class.java),
            emptySet(),
            "vehicleMake",
        )

    override fun fromJson(reader: JsonReader): AssetsPatchRequest {
        var name: Optional<String>? = null
        var vehicleMake: OptionalNullable<String>? = null
        var vehicleModel: OptionalNullable<String>? = null
        var vehicleYear: OptionalNullable<String>? = null
        var vin: OptionalNullable<String>? = null
        var installType: OptionalNullable<String>? = null

        // Each flag marks a key as seen, so a present key whose delegate returned null stays null
        // and does not take the default.
        var hasName = false
        var hasVehicleMake = false
        var hasVehicleModel = false
        var hasVehicleYear = false
        var hasVin = false
        var hasInstallType = false

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { name = nullableOptionalOfStringAdapter.fromJson(reader); hasName = true }
                1 -> { vehicleMake = nullableOptionalNullableOfStringAdapter.fromJson(reader); hasVehicleMake = true }
                2 -> { vehicleModel = nullableOptionalNullableOfStringAdapter.fromJson(reader); hasVehicleModel = true }
                3 -> { vehicleYear = nullableOptionalNullableOfStringAdapter.fromJson(reader); hasVehicleYear = true }
                4 -> { vin = nullableOptionalNullableOfStringAdapter.fromJson(reader); hasVin = true }
                5 -> { installType = nullableOptionalNullableOfStringAdapter.fromJson(reader); hasInstallType = true }
                -1 -> {
                    // Unknown keys are consumed as a name and then a value, which keeps the reader
                    // in step with the object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Absent keys take the constructor defaults, which are all null: for an input holding only
        // "vin", vin comes from the delegate and the other five properties are null.
        val defaults = AssetsPatchRequest()
        return AssetsPatchRequest(
            name = if (hasName) name else defaults.name,
            vehicleMake = if (hasVehicleMake) vehicleMake else defaults.vehicleMake,
            vehicleModel = if (hasVehicleModel) vehicleModel else defaults.vehicleModel,
            vehicleYear = if (hasVehicleYear) vehicleYear else defaults.vehicleYear,
            vin = if (hasVin) vin else defaults.vin,
            installType = if (hasInstallType) installType else defaults.installType,
        )
    }

    override fun toJson(writer: JsonWriter, value: AssetsPatchRequest?) {
        // A null request is not handled here, so callers must wrap the adapter with nullSafe().
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("name")
        // A null property is passed straight to the delegate, and when the writer does not
        // serialize nulls, Moshi drops the name written just before it.
        nullableOptionalOfStringAdapter.toJson(writer, value.name)
        writer.name("vehicleMake")
        nullableOptionalNullableOfStringAdapter.toJson(writer, value.vehicleMake)
        writer.name("vehicleModel")
        nullableOptionalNullableOfStringAdapter.toJson(writer, value.vehicleModel)
        writer.name("vehicleYear")
        nullableOptionalNullableOfStringAdapter.toJson(writer, value.vehicleYear)
        writer.name("vin")
        nullableOptionalNullableOfStringAdapter.toJson(writer, value.vin)
        writer.name("installType")
        nullableOptionalNullableOfStringAdapter.toJson(writer, value.installType)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AssetsPatchRequest)"
}
