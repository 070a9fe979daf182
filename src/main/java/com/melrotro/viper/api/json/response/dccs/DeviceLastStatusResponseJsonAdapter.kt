/*
 * Parses and writes a DeviceLastStatusResponse object with the keys results, errors, path and
 * requestMethod. A DeviceLastStatusResult adapter, an adapter for a list of ErrorModel and one
 * String adapter, all obtained from Moshi at construction, do the work for each value. fromJson
 * reads every name in turn into a local variable with a seen flag and skips unknown names. It then
 * builds the response with the no-argument constructor and assigns only the seen values. toJson
 * writes the four names in one fixed order.
 */
package com.melrotro.viper.api.json.response.dccs

import com.melrotro.viper.api.json.response.dccs.result.DeviceLastStatusResult
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DeviceLastStatusResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeviceLastStatusResponse>() {
    /**
     * Index order matters: selectName returns 0 for results through 3 for requestMethod, matching
     * the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("results", "errors", "path", "requestMethod")

    private val nullableDeviceLastStatusResultAdapter: JsonAdapter<DeviceLastStatusResult?> =
        moshi.adapter(DeviceLastStatusResult::class.java, emptySet(),
            "results")

    private val nullableMutableListOfErrorModelAdapter: JsonAdapter<MutableList<ErrorModel>?> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, ErrorModel::class.java), emptySet(),
            "errors")

    /**
     * The same nullable String adapter handles both path and requestMethod.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "path")

    override fun fromJson(reader: JsonReader): DeviceLastStatusResponse {
        var results: DeviceLastStatusResult? = null
        var errors: MutableList<ErrorModel>? = null
        var path: String? = null
        var requestMethod: String? = null
        // Keeping a seen flag per key separates an absent key from a null one: {"errors": null}
        // sets errors to null, while no errors key keeps the constructor default.
        var seenresults: Boolean = false
        var seenerrors: Boolean = false
        var seenpath: Boolean = false
        var seenrequestMethod: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            // When a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    results = nullableDeviceLastStatusResultAdapter.fromJson(reader)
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
                    // skipValue consumes a whole nested object or array, so an unknown key with a
                    // complex value leaves the reader at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The properties are set after the object is constructed, so any key not in the input
        // keeps the value the constructor gave it.
        val result = DeviceLastStatusResponse()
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

    override fun toJson(writer: JsonWriter, value: DeviceLastStatusResponse?) {
        // A null response makes this adapter throw, and only a nullSafe() wrapper lets null
        // through.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        nullableDeviceLastStatusResultAdapter.toJson(writer, value.results)
        writer.name("errors")
        // A null errors list stays null, and a non-null one is copied into a MutableList for the
        // adapter.
        nullableMutableListOfErrorModelAdapter.toJson(writer, value.errors?.toMutableList())
        writer.name("path")
        nullableStringAdapter.toJson(writer, value.path)
        writer.name("requestMethod")
        nullableStringAdapter.toJson(writer, value.requestMethod)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DeviceLastStatusResponse)"
}
