/*
 * Converts AdvertisementResponse to and from a JSON object with the keys results and error.
 * fromJson reads the keys in any order into locals and hands each value to the adapter Moshi
 * supplies for its type. It builds the response once the object closes. toJson writes both keys in
 * a fixed order. Neither key is required, so a missing key leaves that property null.
 */
package com.melrotro.viper.api.json.response.dccs

import com.melrotro.viper.model.`object`.Advertisement
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AdvertisementResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdvertisementResponse>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is results, 1 is error.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("results",
            "error")

    private val nullableAdvertisementAdapter: JsonAdapter<Advertisement?> =
            moshi.adapter(Advertisement::class.java, emptySet(), "results")

    private val nullableErrorModelAdapter: JsonAdapter<ErrorModel?> =
            moshi.adapter(ErrorModel::class.java, emptySet(), "error")

    override fun toString(): String = "GeneratedJsonAdapter(AdvertisementResponse)"

    override fun fromJson(reader: JsonReader): AdvertisementResponse {
        var results: Advertisement? = null
        var error: ErrorModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key is decoded again and overwrites, so the last occurrence wins.
                0 -> results = nullableAdvertisementAdapter.fromJson(reader)
                1 -> error = nullableErrorModelAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown member such as "extra":[1,2] is dropped with its whole value,
                    // which keeps the loop aligned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AdvertisementResponse(
                results = results,
                error = error
        )
    }

    override fun toJson(writer: JsonWriter, value: AdvertisementResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        nullableAdvertisementAdapter.toJson(writer, value.results)
        writer.name("error")
        nullableErrorModelAdapter.toJson(writer, value.error)
        writer.endObject()
    }
}
