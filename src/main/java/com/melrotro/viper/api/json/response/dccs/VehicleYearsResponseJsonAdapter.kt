/*
 * Maps a JSON object of the form {"results": ...} to VehicleYearsResponse and back, with the
 * nested value parsed by a VehicleYearsResult adapter that Moshi supplies. While reading, unknown
 * keys are skipped. Reading fails either when "results" is null or when the key never appears.
 * Writing always produces exactly one "results" entry.
 */
package com.melrotro.viper.api.json.response.dccs

import com.melrotro.viper.api.json.response.dccs.result.VehicleYearsResult
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VehicleYearsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VehicleYearsResponse>() {

    /**
     * Matching against a prepared option list lets selectName map "results" to 0 without building
     * strings.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("results")

    private val vehicleYearsResultAdapter: JsonAdapter<VehicleYearsResult> =
        moshi.adapter(VehicleYearsResult::class.java, emptySet(), "results")

    override fun fromJson(reader: JsonReader): VehicleYearsResponse {
        var results: VehicleYearsResult? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    results = vehicleYearsResultAdapter.fromJson(reader)
                    // A null nested value fails immediately, so it cannot reach the non-null
                    // results property.
                    if (results == null) {
                        throw JsonDataException("Non-null value 'results' was null at ${reader.path}")
                    }
                }

                -1 -> {
                    // Both calls are needed: selectName leaves an unknown name unread, and
                    // skipValue then discards the whole value, nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached with null only when no "results" key appeared, since a null value has already
        // thrown.
        val requiredResults: VehicleYearsResult =
            results ?: throw JsonDataException("Required property 'results' missing at ${reader.path}")
        return VehicleYearsResponse(
            results = requiredResults,
        )
    }

    override fun toJson(writer: JsonWriter, value: VehicleYearsResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        vehicleYearsResultAdapter.toJson(writer, value.results)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VehicleYearsResponse)"
}
