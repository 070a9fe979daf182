/*
 * Reads and writes a CarriersResponse as a JSON object with four known keys: results, errors, path
 * and requestMethod. Each value is handed to an adapter for its type, which the Moshi instance
 * supplies at construction. fromJson stores each value in a local variable with a seen flag,
 * builds the response with its no-argument constructor, and then overwrites only the properties
 * whose key appeared. toJson always writes the same four names in the same order, and the branch
 * indices 0 to 3 in fromJson must match the order given to Options.of.
 */
package com.melrotro.viper.api.json.response.dccs

import com.melrotro.viper.api.json.response.dccs.result.CarriersResult
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CarriersResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CarriersResponse>() {
    /**
     * selectName returns the position of a matched name in this list, or -1 for any other key, so
     * reordering these strings changes which branch reads which key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("results", "errors", "path", "requestMethod")

    private val nullableCarriersResultAdapter: JsonAdapter<CarriersResult?> =
        moshi.adapter(CarriersResult::class.java, emptySet(),
            "results")

    private val nullableMutableListOfErrorModelAdapter: JsonAdapter<MutableList<ErrorModel>?> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, ErrorModel::class.java), emptySet(),
            "errors")

    /**
     * A single adapter serves both string keys, path and requestMethod.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "path")

    override fun fromJson(reader: JsonReader): CarriersResponse {
        var results: CarriersResult? = null
        var errors: MutableList<ErrorModel>? = null
        var path: String? = null
        var requestMethod: String? = null
        // The seen flags tell an absent key from an explicit null: {"path": null} sets path to
        // null, while a missing path key leaves the constructor default in place.
        var seenresults: Boolean = false
        var seenerrors: Boolean = false
        var seenpath: Boolean = false
        var seenrequestMethod: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that repeats in the input is read each time, so its last value wins.
            when (reader.selectName(options)) {
                0 -> {
                    results = nullableCarriersResultAdapter.fromJson(reader)
                    seenresults = true
                    }
                1 -> {
                    errors = nullableMutableListOfErrorModelAdapter.fromJson(reader)
                    seenerrors = true
                    }
                2 -> {
                    path = nullableStringAdapter.fromJson(reader)
                    seenpath = true
                    }
                3 -> {
                    requestMethod = nullableStringAdapter.fromJson(reader)
                    seenrequestMethod = true
                    }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Properties are assigned after construction, so the constructor's defaults survive for
        // every key the loop did not see.
        val result = CarriersResponse()
        result.results = if (seenresults) {
            results
        } else {
            result.results
        }
        result.errors = if (seenerrors) {
            errors
        } else {
            result.errors
        }
        result.path = if (seenpath) {
            path
        } else {
            result.path
        }
        result.requestMethod = if (seenrequestMethod) {
            requestMethod
        } else {
            result.requestMethod
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: CarriersResponse?) {
        if (value == null) {
            // A null response is rejected, so callers that need null support must wrap this
            // adapter with nullSafe().
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        nullableCarriersResultAdapter.toJson(writer, value.results)
        writer.name("errors")
        // toMutableList copies the list into the MutableList type this adapter was built for.
        nullableMutableListOfErrorModelAdapter.toJson(writer, value.errors?.toMutableList())
        writer.name("path")
        nullableStringAdapter.toJson(writer, value.path)
        writer.name("requestMethod")
        nullableStringAdapter.toJson(writer, value.requestMethod)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CarriersResponse)"
}
