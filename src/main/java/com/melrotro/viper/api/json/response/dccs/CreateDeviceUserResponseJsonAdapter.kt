/*
 * Reads and writes a CreateDeviceUserResponse whose only known key is results, and passes that
 * value to a CreateDeviceUserResult adapter from Moshi. Unlike the adapters that keep seen flags,
 * this one treats results as required and non-null. fromJson throws JsonDataException when the
 * value is null or the key is absent, and skips every other key, including errors or path.
 */
package com.melrotro.viper.api.json.response.dccs

import com.melrotro.viper.api.json.response.dccs.result.CreateDeviceUserResult
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CreateDeviceUserResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateDeviceUserResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("results")

    private val createDeviceUserResultAdapter: JsonAdapter<CreateDeviceUserResult> =
        moshi.adapter(CreateDeviceUserResult::class.java, emptySet(), "results")

    override fun fromJson(reader: JsonReader): CreateDeviceUserResponse {
        var results: CreateDeviceUserResult? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null, as in {"results": null}, fails at once, and the message
                    // includes the reader's current path.
                    results = createDeviceUserResultAdapter.fromJson(reader) ?: throw JsonDataException(
                "Non-null value 'results' was null at ${reader.path}")
                    }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If results is still null here, the key never appeared, for example in {} or {"errors":
        // []}, and no response is built.
        return CreateDeviceUserResponse(
            results = results ?: throw JsonDataException("Required property 'results' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: CreateDeviceUserResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        createDeviceUserResultAdapter.toJson(writer, value.results)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CreateDeviceUserResponse)"
}
