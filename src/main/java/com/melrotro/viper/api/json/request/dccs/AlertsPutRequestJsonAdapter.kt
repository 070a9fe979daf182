/*
 * Converts AlertsPutRequest objects to and from JSON objects with nine known keys, where assets is
 * the only required property. Reading matches each key to its position in the options list and
 * stores the value plus a Set flag for each optional property. Unknown keys are skipped. After the
 * object closes, the code checks that assets was seen, builds a default request around those
 * assets, and takes from it each optional value whose key did not appear. Writing emits all nine
 * keys in declaration order through two shared adapters.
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
 * @see AlertsPutRequest
 */
internal class AlertsPutRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AlertsPutRequest>() {
    /**
     * Index order here drives the when branches in fromJson: email is 0, assets is 6 and language
     * is 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "phoneNumber", "mobileNumber",
            "carrier", "measurement", "enabled", "assets", "timezone", "language")

    /**
     * One nullable String adapter serves all eight string properties, including email, which may
     * be null in this request.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java,
            emptySet(),
            "email"
    )

    /**
     * Non-null array adapter: a JSON null for assets comes back as null, and branch 6 turns that
     * into an error.
     */
    private val arrayOfStringAdapter: JsonAdapter<Array<String>> = moshi.adapter(
            Types.arrayOf(String::class.java),
            emptySet(),
            "assets"
    )

    override fun toString(): String = "GeneratedJsonAdapter(AlertsPutRequest)"

    override fun fromJson(reader: JsonReader): AlertsPutRequest {
        // email is optional and gets a flag like the others, so an explicit null is kept instead
        // of being replaced by the default empty string.
        var email: String? = null
        var emailSet = false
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

        // assets needs no flag: it can never be null once read, so null after the loop means the
        // key was absent.
        var assets: Array<String>? = null
        var timezone: String? = null
        var timezoneSet = false

        var language: String? = null
        var languageSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values, nested or not, so the
                    // loop stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    emailSet = true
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
                    // An explicit null is rejected immediately, before the rest of the object is
                    // read.
                    assets = arrayOfStringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value "
                            + "'assets' was null at ${reader.path}")
                }
                7 -> {
                    timezone = nullableStringAdapter.fromJson(reader)
                    timezoneSet = true
                }
                8 -> {
                    language = nullableStringAdapter.fromJson(reader)
                    languageSet = true
                }
            }
        }
        reader.endObject()
        // A missing assets key fails only after the whole object has been consumed; for example,
        // {"email":"a"} throws here.
        if (assets == null) {
            throw JsonDataException("Required property 'assets' missing at ${reader.path}")
        }

        // The template supplies the defaults: email is the empty string and the other optional
        // fields are null. Example: {"assets":["x"]} gives email "", assets [x] and null for
        // everything else, while {"email":null,"assets":[]} keeps email null.
        val template = AlertsPutRequest(assets = assets)
        return AlertsPutRequest(
                email = if (emailSet) email else template.email,
                phoneNumber = if (phoneNumberSet) phoneNumber else template.phoneNumber,
                mobileNumber = if (mobileNumberSet) mobileNumber else template.mobileNumber,
                carrier = if (carrierSet) carrier else template.carrier,
                measurement = if (measurementSet) measurement else template.measurement,
                enabled = if (enabledSet) enabled else template.enabled,
                assets = assets,
                timezone = if (timezoneSet) timezone else template.timezone,
                language = if (languageSet) language else template.language)
    }

    /**
     * Null input is refused; wrap the adapter with nullSafe() to write a JSON null.
     */
    override fun toJson(writer: JsonWriter, value: AlertsPutRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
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
        // assets is never null on the object, so an array is always written here; null optional
        // values are written or dropped according to the writer's serializeNulls setting.
        writer.name("assets")
        arrayOfStringAdapter.toJson(writer, value.assets)
        writer.name("timezone")
        nullableStringAdapter.toJson(writer, value.timezone)
        writer.name("language")
        nullableStringAdapter.toJson(writer, value.language)
        writer.endObject()
    }
}
