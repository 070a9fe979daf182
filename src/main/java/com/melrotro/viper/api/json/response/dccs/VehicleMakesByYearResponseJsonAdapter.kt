/*
 * Converts JSON objects with a "results" key to and from VehicleMakesByYearResponse, handing the
 * nested value to a VehicleMakesResult adapter taken from the supplied Moshi. Reading walks the
 * object's keys once, keeps the value under "results", skips every other key, and fails when that
 * value is null or missing. Writing emits an object holding only that key.
 */
package com.melrotro.viper.api.json.response.dccs

import com.melrotro.viper.api.json.response.dccs.result.VehicleMakesResult
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VehicleMakesByYearResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VehicleMakesByYearResponse>() {

    /**
     * selectName returns index 0 for "results" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("results")

    private val vehicleMakesResultAdapter: JsonAdapter<VehicleMakesResult> =
        moshi.adapter(VehicleMakesResult::class.java, emptySet(), "result")

    override fun fromJson(reader: JsonReader): VehicleMakesByYearResponse {
        var result: VehicleMakesResult? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result = vehicleMakesResultAdapter.fromJson(reader)
                    if (result == null) {
                        throw JsonDataException("Non-null value 'result' was null at ${reader.path}")
                    }
                }

                -1 -> {
                    // An unmatched name is not consumed by selectName, so it is skipped here
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This check runs only after the object closes, so {} fails here, while {"results": null}
        // has already failed inside the loop.
        val requiredResult: VehicleMakesResult = result ?: throw JsonDataException(
            "Required property 'result' missing at ${reader.path}"
        )
        return VehicleMakesByYearResponse(
            result = requiredResult
        )
    }

    override fun toJson(writer: JsonWriter, value: VehicleMakesByYearResponse?) {
        if (value == null) {
            // A null response cannot be written directly; a nullSafe() wrapper handles that case.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        vehicleMakesResultAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VehicleMakesByYearResponse)"
}
