/*
 * Reads and writes AirIdLookupResponse as a JSON object with the keys results, errors, path and
 * requestMethod. fromJson collects each recognised key into a local and sets a matching Defined
 * flag. It then creates an empty response and copies over only the keys that appeared, so absent
 * keys keep whatever the no-argument constructor set. toJson writes all four keys in a fixed
 * order. The two String keys share one adapter.
 */
package com.melrotro.viper.api.json.response.dccs

import com.melrotro.viper.api.json.response.dccs.result.AirIdLookupResult
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AirIdLookupResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<AirIdLookupResponse>() {
    /**
     * Positions in this list are the indexes that selectName returns and that the when branches
     * below rely on: 0 results, 1 errors, 2 path, 3 requestMethod.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("results", "errors", "path",
            "requestMethod")

    private val nullableAirIdLookupResultAdapter: JsonAdapter<AirIdLookupResult?> =
            moshi.adapter(AirIdLookupResult::class.java, emptySet(), "results")

    /**
     * Builds an adapter for List<ErrorModel>, so errors decodes as a JSON array of error objects.
     */
    private val nullableMutableListOfErrorModelAdapter: JsonAdapter<List<ErrorModel>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ErrorModel::class.java),
            emptySet(), "errors")

    /**
     * Used for both path and requestMethod.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "path")

    override fun toString(): String = "GeneratedJsonAdapter(AirIdLookupResponse)"

    override fun fromJson(reader: JsonReader): AirIdLookupResponse {
        var results: AirIdLookupResult? = null
        var errors: List<ErrorModel>? = null
        var path: String? = null
        var requestMethod: String? = null
        reader.beginObject()
        // These flags record whether a key was present at all, which differs from being present
        // with a null value; an explicit null still sets the flag and stores null.
        var resultsDefined: Int = 0
        var errorsDefined: Int = 0
        var pathDefined: Int = 0
        var requestMethodDefined: Int = 0
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    results = nullableAirIdLookupResultAdapter.fromJson(reader)
                    resultsDefined = 1
                }
                1 -> {
                    errors = nullableMutableListOfErrorModelAdapter.fromJson(reader)
                    errorsDefined = 1
                }
                2 -> {
                    path = nullableStringAdapter.fromJson(reader)
                    pathDefined = 1
                }
                3 -> {
                    requestMethod = nullableStringAdapter.fromJson(reader)
                    requestMethodDefined = 1
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AirIdLookupResponse().apply {
            // Example: {"path":null} gives pathDefined = 1, so path becomes null, while a body
            // with no path key leaves the constructor's value untouched.
            this.results = if (resultsDefined == 0) this.results else results
            this.errors = if (errorsDefined == 0) this.errors else errors
            this.path = if (pathDefined == 0) this.path else path
            this.requestMethod = if (requestMethodDefined == 0) this.requestMethod else
                    requestMethod
        }
    }

    override fun toJson(writer: JsonWriter, value: AirIdLookupResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        nullableAirIdLookupResultAdapter.toJson(writer, value.results)
        writer.name("errors")
        nullableMutableListOfErrorModelAdapter.toJson(writer, value.errors)
        writer.name("path")
        nullableStringAdapter.toJson(writer, value.path)
        writer.name("requestMethod")
        nullableStringAdapter.toJson(writer, value.requestMethod)
        writer.endObject()
    }
}
