/*
 * Converts a CurrentAirtimePlanResponse to and from a JSON object with the keys results, errors,
 * path and requestMethod. CurrentAirtimePlanResponse declares only results, so fromJson also sets
 * errors, path and requestMethod, which it inherits from ResponseBase. Reading loops over the
 * object's names, sends each known value to its adapter, and records that it was seen. The
 * response is then built with its no-argument constructor and only the seen properties are
 * written. Writing emits all four names in a fixed order, and the nested adapters handle null
 * values.
 */
package com.melrotro.viper.api.json.response.dccs

import com.melrotro.viper.api.json.response.dccs.result.CurrentAirtimePlanResult
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CurrentAirtimePlanResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CurrentAirtimePlanResponse>() {
    /**
     * The branch numbers in fromJson are positions in this list: 0 is results, 1 is errors, 2 is
     * path and 3 is requestMethod.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("results", "errors", "path", "requestMethod")

    private val nullableCurrentAirtimePlanResultAdapter: JsonAdapter<CurrentAirtimePlanResult?> =
        moshi.adapter(CurrentAirtimePlanResult::class.java, emptySet(),
            "results")

    private val nullableMutableListOfErrorModelAdapter: JsonAdapter<MutableList<ErrorModel>?> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, ErrorModel::class.java), emptySet(),
            "errors")

    /**
     * Both path and requestMethod are read and written through this one nullable String adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "path")

    override fun fromJson(reader: JsonReader): CurrentAirtimePlanResponse {
        var results: CurrentAirtimePlanResult? = null
        var errors: MutableList<ErrorModel>? = null
        var path: String? = null
        var requestMethod: String? = null
        // A key counts as seen even when its value is null, so {"results": null} clears results,
        // while an object without results keeps the constructor's value.
        var seenresults: Boolean = false
        var seenerrors: Boolean = false
        var seenpath: Boolean = false
        var seenrequestMethod: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names give -1 and are skipped together with their value, so extra server
            // fields never fail the parse.
            when (reader.selectName(options)) {
                0 -> {
                    results = nullableCurrentAirtimePlanResultAdapter.fromJson(reader)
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
        // Creating the object first and then assigning only the seen keys lets any defaults set by
        // the class or its base stand for absent keys.
        val result = CurrentAirtimePlanResponse()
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

    override fun toJson(writer: JsonWriter, value: CurrentAirtimePlanResponse?) {
        // The adapter itself does not accept a null response; it must be wrapped with nullSafe()
        // to write one.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        nullableCurrentAirtimePlanResultAdapter.toJson(writer, value.results)
        writer.name("errors")
        // The errors list is copied into a new MutableList before it is written, to match this
        // adapter's declared element type.
        nullableMutableListOfErrorModelAdapter.toJson(writer, value.errors?.toMutableList())
        writer.name("path")
        nullableStringAdapter.toJson(writer, value.path)
        writer.name("requestMethod")
        nullableStringAdapter.toJson(writer, value.requestMethod)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CurrentAirtimePlanResponse)"
}
