/*
 * Converts AlertsPostRequest objects to and from JSON objects with ten known keys, using Moshi
 * adapters fetched once when the adapter is built. Reading walks the object's keys and matches
 * each one to the options list by position. For each property it records the parsed value and
 * whether the key appeared, and it skips unknown keys. The result is a copy of a
 * default-constructed AlertsPostRequest in which only keys that appeared replace the defaults, so
 * an explicit JSON null is treated differently from an absent key. Writing emits all ten keys in a
 * fixed order and hands each value to the matching adapter.
 */
package com.melrotro.viper.api.json.request.dccs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * JsonAdapter used for serialization to/from JSON
 * @see AlertsPostRequest
 */
internal class AlertsPostRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AlertsPostRequest>() {
    /**
     * Order matters: selectName returns the index of the matched name in this list, and the
     * branches in fromJson depend on email being 0 through language being 9.
     */
    private val options = JsonReader.Options.of("email", "phoneNumber", "mobileNumber", "carrier", "measurement",
            "enabled", "types", "assets", "timezone", "language")

    /**
     * Non-null String adapter used only for email; the nullable adapter below is shared by the
     * seven nullable string properties.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "email")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "phoneNumber")

    /**
     * Shared by types and assets, both of which are read and written as nullable string arrays.
     */
    private val nullableArrayOfStringAdapter = moshi.adapter<Array<String>?>(Types.arrayOf(String::class.java),
            emptySet(), "types")

    override fun toString(): String {
        return "GeneratedJsonAdapter(AlertsPostRequest)"
    }

    /**
     * Each nullable property has a companion Set flag, because a null local alone cannot tell a
     * missing key from a key given as null; repeated keys overwrite, so the last occurrence wins.
     */
    override fun fromJson(reader: JsonReader): AlertsPostRequest {
        // email has no flag: null here can only mean the key never appeared, since branch 0
        // rejects an explicit null.
        var email: String? = null

        var phoneNumber: String? = null
        var phoneNumberSet = false

        var mobileNumber: String? = null
        var mobileNumberSet = false

        var carrier: String? = null
        var carrierSet = false

        var measurement: String? = null
        var measurementSet = false

        var enabled: String? = null
        var enabledSet = false

        var types: Array<String>? = null
        var typesSet = false

        var assets: Array<String>? = null
        var assetsSet = false

        var timezone: String? = null
        var timezoneSet = false

        var language: String? = null
        var languageSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects or arrays,
                    // which keeps the reader positioned on the next name.
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null is rejected at once, and the error message includes the
                    // reader's current path.
                    email = stringAdapter.fromJson(reader)
                    if (email == null) {
                        throw JsonDataException("Non-null value 'email' was null at ${reader.path}")
                    }
                }
                1 -> {
                    phoneNumber = nullableStringAdapter.fromJson(reader)
                    phoneNumberSet = true
                }
                2 -> {
                    mobileNumber = nullableStringAdapter.fromJson(reader)
                    mobileNumberSet = true
                }
                3 -> {
                    carrier = nullableStringAdapter.fromJson(reader)
                    carrierSet = true
                }
                4 -> {
                    measurement = nullableStringAdapter.fromJson(reader)
                    measurementSet = true
                }
                5 -> {
                    enabled = nullableStringAdapter.fromJson(reader)
                    enabledSet = true
                }
                6 -> {
                    types = nullableArrayOfStringAdapter.fromJson(reader)
                    typesSet = true
                }
                7 -> {
                    assets = nullableArrayOfStringAdapter.fromJson(reader)
                    assetsSet = true
                }
                8 -> {
                    timezone = nullableStringAdapter.fromJson(reader)
                    timezoneSet = true
                }
                9 -> {
                    language = nullableStringAdapter.fromJson(reader)
                    languageSet = true
                }
            }
        }
        // Confirms the next token closes the object before the result is built, so a malformed
        // object fails here instead of yielding a request.
        reader.endObject()
        val template = AlertsPostRequest()
        // Example: {"phoneNumber":null,"x":1} skips x, takes email from the template, sets
        // phoneNumber to null even if the template default is non-null, and keeps every other
        // template default.
        return template.copy(email = email ?: template.email,
                phoneNumber = if (phoneNumberSet) phoneNumber else template.phoneNumber,
                mobileNumber = if (mobileNumberSet) mobileNumber else template.mobileNumber,
                carrier = if (carrierSet) carrier else template.carrier,
                measurement = if (measurementSet) measurement else template.measurement,
                enabled = if (enabledSet) enabled else template.enabled,
                types = if (typesSet) types else template.types,
                assets = if (assetsSet) assets else template.assets,
                timezone = if (timezoneSet) timezone else template.timezone,
                language = if (languageSet) language else template.language)
    }

    /**
     * Refuses null instead of writing a JSON null; callers who want that behaviour wrap the
     * adapter with nullSafe(), as the message says.
     */
    override fun toJson(writer: JsonWriter, value: AlertsPostRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All ten keys are named every time; for null values Moshi's JsonWriter writes null only
        // when serializeNulls is on, and otherwise drops the key.
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("phoneNumber")
        nullableStringAdapter.toJson(writer, value.phoneNumber)
        writer.name("mobileNumber")
        nullableStringAdapter.toJson(writer, value.mobileNumber)
        writer.name("carrier")
        nullableStringAdapter.toJson(writer, value.carrier)
        writer.name("measurement")
        nullableStringAdapter.toJson(writer, value.measurement)
        writer.name("enabled")
        nullableStringAdapter.toJson(writer, value.enabled)
        writer.name("types")
        nullableArrayOfStringAdapter.toJson(writer, value.types)
        writer.name("assets")
        nullableArrayOfStringAdapter.toJson(writer, value.assets)
        writer.name("timezone")
        nullableStringAdapter.toJson(writer, value.timezone)
        writer.name("language")
        nullableStringAdapter.toJson(writer, value.language)
        writer.endObject()
    }
}
