/*
 * Converts Prediction to and from JSON and renames placeId to the "place_id" key. Reading collects
 * both string fields in one pass over the object and skips unknown keys. The Prediction is built
 * only after endObject, so a missing or null field raises JsonDataException naming that field.
 * Writing emits description, then place_id.
 */
package com.melrotro.viper.api.json.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * @exclude
 */
class PredictionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Prediction>() {
    /**
     * selectName returns the position in this list, so 0 is description and 1 is place_id in the
     * when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("description",
            "place_id")

    /**
     * One string adapter serves both fields; "description" is just the field name handed to Moshi
     * with the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "description")

    override fun toString(): String = "GeneratedJsonAdapter(Prediction)"

    override fun fromJson(reader: JsonReader): Prediction {
        var description: String? = null
        var placeId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> description = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'description' was null at ${reader.path}")
                // A null place_id is reported as 'placeId', the Kotlin property name, not the JSON
                // key.
                1 -> placeId = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'placeId' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Prediction(
                description = description ?: throw JsonDataException("Required property 'description' missing at ${reader.path}"),
                placeId = placeId ?: throw JsonDataException("Required property 'placeId' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: Prediction?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("place_id")
        stringAdapter.toJson(writer, value.placeId)
        writer.endObject()
    }
}
