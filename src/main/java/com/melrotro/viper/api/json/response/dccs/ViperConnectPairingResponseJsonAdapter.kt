/*
 * Parses a pairing reply in which every key is optional: "results" holds BLE info, while "error"
 * and "errors" hold one or many ErrorModel entries. Each key is read by its own nullable adapter
 * from the supplied Moshi, and nothing is validated, so {} still yields a response. Two flags
 * record which error keys were present, so that the constructor defaults are replaced only for
 * keys the JSON actually contains. toJson writes all three keys every time.
 */
package com.melrotro.viper.api.json.response.dccs

import com.melrotro.viper.api.json.response.dccs.result.BleInfoResult
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ViperConnectPairingResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ViperConnectPairingResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("results", "error", "errors")

    /**
     * Declared nullable: unlike the single-key adapters, a JSON null here is accepted rather than
     * raising an error.
     */
    private val nullableBleInfoResultAdapter: JsonAdapter<BleInfoResult?> =
        moshi.adapter(BleInfoResult::class.java, emptySet(), "results")

    private val nullableErrorModelAdapter: JsonAdapter<ErrorModel?> =
        moshi.adapter(ErrorModel::class.java, emptySet(), "error")

    /**
     * Builds the List<ErrorModel> type at runtime, because generic type arguments are erased and
     * cannot be named as a class literal.
     */
    private val nullableListOfErrorModelAdapter: JsonAdapter<List<ErrorModel>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ErrorModel::class.java
            ), emptySet(), "errors"
        )

    override fun fromJson(reader: JsonReader): ViperConnectPairingResponse {
        var result: BleInfoResult? = null
        var error: ErrorModel? = null
        var errors: List<ErrorModel>? = null

        // These flags separate a missing key from a key whose value is null. For example,
        // {"error": null} sets errorSet to 1 and stores null, overriding any default.
        var errorSet = 0
        var errorsSet = 0

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // "results" needs no flag because the constructor receives its value, null when
                // the key is absent.
                0 -> result = nullableBleInfoResultAdapter.fromJson(reader)
                1 -> {
                    error = nullableErrorModelAdapter.fromJson(reader)
                    errorSet = 1
                }

                2 -> {
                    errors = nullableListOfErrorModelAdapter.fromJson(reader)
                    errorsSet = 1
                }

                -1 -> {
                    reader.skipName()
                    // Unknown keys are discarded, so new server fields do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields absent from the JSON keep the constructor defaults
        val response = ViperConnectPairingResponse(result)
        // For example, {"errors": []} leaves error at its default while errors becomes the empty
        // list.
        return response.copy(
            error = if (errorSet == 0) response.error else error,
            errors = if (errorsSet == 0) response.errors else errors,
        )
    }

    override fun toJson(writer: JsonWriter, value: ViperConnectPairingResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        // Even null values are handed to the adapters, so the writer's own settings decide how
        // they appear.
        nullableBleInfoResultAdapter.toJson(writer, value.results)
        writer.name("error")
        nullableErrorModelAdapter.toJson(writer, value.error)
        writer.name("errors")
        nullableListOfErrorModelAdapter.toJson(writer, value.errors)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ViperConnectPairingResponse)"
}
