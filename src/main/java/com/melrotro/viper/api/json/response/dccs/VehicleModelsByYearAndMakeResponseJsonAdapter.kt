/*
 * Reads and writes VehicleModelsByYearAndMakeResponse as a JSON object whose single required key,
 * "results", is handed to a VehicleModelsResult adapter from the supplied Moshi. fromJson scans
 * the keys, stores each "results" value, and drops any key it does not know. After the object
 * closes it demands a value. toJson writes the same one-key shape back, so the two directions
 * mirror each other.
 */
package com.melrotro.viper.api.json.response.dccs

import com.melrotro.viper.api.json.response.dccs.result.VehicleModelsResult
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VehicleModelsByYearAndMakeResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VehicleModelsByYearAndMakeResponse>() {

    /**
     * The position of "results" here (0) is the branch number that selectName yields in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("results")

    private val vehicleModelsResultAdapter: JsonAdapter<VehicleModelsResult> =
        moshi.adapter(VehicleModelsResult::class.java, emptySet(), "result")

    override fun fromJson(reader: JsonReader): VehicleModelsByYearAndMakeResponse {
        var result: VehicleModelsResult? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If "results" occurs more than once, each occurrence overwrites the previous
                    // one, so the last one wins.
                    result = vehicleModelsResultAdapter.fromJson(reader)
                    // An explicit JSON null is rejected at once, with the reader's path pointing
                    // at the offending value.
                    if (result == null) {
                        throw JsonDataException("Non-null value 'result' was null at ${reader.path}")
                    }
                }

                -1 -> {
                    // For example, in {"results": {...}, "page": 2} the "page" name and its value
                    // 2 are discarded here.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val requiredResult: VehicleModelsResult = result ?: throw JsonDataException(
            "Required property 'result' missing at ${reader.path}"
        )
        return VehicleModelsByYearAndMakeResponse(
            result = requiredResult,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: VehicleModelsByYearAndMakeResponse?,
    ) {
        if (value == null) {
            // Refuses null, so callers must wrap this adapter in nullSafe() to write nullable
            // responses.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        vehicleModelsResultAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VehicleModelsByYearAndMakeResponse)"
}
