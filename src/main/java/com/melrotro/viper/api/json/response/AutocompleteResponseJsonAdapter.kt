/*
 * Converts AutocompleteResponse to and from JSON with Moshi. Reading walks the object once and
 * matches each key against a fixed options table. Values go to a string adapter or a
 * list-of-Prediction adapter, and unknown keys are skipped. The response is built only after the
 * object closes, so a missing or null field fails with JsonDataException. Writing emits both
 * fields in a fixed order through the same adapters.
 */
package com.melrotro.viper.api.json.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * @exclude
 */
class AutocompleteResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AutocompleteResponse>() {
    /**
     * selectName returns the position in this list, so 0 must stay "status" and 1 "predictions" to
     * match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status",
            "predictions")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "status")

    private val listOfPredictionAdapter: JsonAdapter<List<Prediction>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Prediction::class.java),
            emptySet(), "predictions")

    override fun toString(): String = "GeneratedJsonAdapter(AutocompleteResponse)"

    override fun fromJson(reader: JsonReader): AutocompleteResponse {
        var status: String? = null
        var predictions: List<Prediction>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> status = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'status' was null at ${reader.path}")
                1 -> predictions = listOfPredictionAdapter.fromJson(reader) ?:
                        throw JsonDataException("Non-null value 'predictions' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName leaves the value pending; skipValue consumes it so the next hasNext
                    // sees the following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"status":"OK"} ends with predictions still null and throws "Required
        // property 'predictions' missing".
        return AutocompleteResponse(
                status = status ?: throw JsonDataException("Required property 'status' missing at ${reader.path}"),
                predictions = predictions ?: throw JsonDataException("Required property 'predictions' missing at ${reader.path}")
        )
    }

    /**
     * Handles only non-null values; a null raises NullPointerException unless the adapter is
     * wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: AutocompleteResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("predictions")
        listOfPredictionAdapter.toJson(writer, value.predictions)
        writer.endObject()
    }
}
