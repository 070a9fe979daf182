/*
 * Converts RegisterDeviceTokenPostRequest to and from JSON. fromJson reads fields in any order
 * into nullable locals, rejects explicit nulls, skips unknown names, then builds the object,
 * failing if any of the five required fields is absent. toJson writes all six fields in a fixed
 * order.
 */
package com.melrotro.viper.api.json.request.dccs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RegisterDeviceTokenPostRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RegisterDeviceTokenPostRequest>() {
    /**
     * Order must match the when branches in fromJson: selectName returns 0 for token through 5 for
     * modifiedDate, and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "urbanAirshipToken", "appVersion",
            "platform", "appName", "modifiedDate")
    /**
     * One String adapter is shared by all six fields because each is a String.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "token")

    override fun fromJson(reader: JsonReader): RegisterDeviceTokenPostRequest {
        var _token: String? = null
        var _urbanAirshipToken: String? = null
        var _appVersion: String? = null
        var _platform: String? = null
        var _appName: String? = null
        var _modifiedDate: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for a known field throws at once, so an explicit null and a missing
            // field give different error messages.
            when (reader.selectName(options)) {
                0 -> _token = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'token' was null at ${reader.path}")
                1 -> _urbanAirshipToken = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'urbanAirshipToken' was null at ${reader.path}")
                2 -> _appVersion = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'appVersion' was null at ${reader.path}")
                3 -> _platform = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'platform' was null at ${reader.path}")
                4 -> _appName = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'appName' was null at ${reader.path}")
                5 -> _modifiedDate = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'modifiedDate' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be skipped to leave the reader at the next
                    // name or the object's end.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // modifiedDate is left out here so the constructor supplies its default; for example, JSON
        // without modifiedDate yields a request holding the class default.
        var _result = RegisterDeviceTokenPostRequest(
            token = _token ?: throw JsonDataException("Required property 'token' missing at ${reader.path}"),
            urbanAirshipToken = _urbanAirshipToken ?: throw JsonDataException(
                    "Required property 'urbanAirshipToken' missing at ${reader.path}"),
            appVersion = _appVersion ?: throw JsonDataException(
                    "Required property 'appVersion' missing at ${reader.path}"),
            platform = _platform ?: throw JsonDataException("Required property 'platform' missing at ${reader.path}"),
            appName = _appName ?: throw JsonDataException("Required property 'appName' missing at ${reader.path}")
        )
        // Replaces the default only when the JSON carried modifiedDate.
        _result = _result.copy(modifiedDate = _modifiedDate ?: _result.modifiedDate)
        return _result
    }

    override fun toJson(writer: JsonWriter, value: RegisterDeviceTokenPostRequest?) {
        if (value == null) {
            // Null values are rejected; callers needing null output must wrap this adapter with
            // nullSafe.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("urbanAirshipToken")
        stringAdapter.toJson(writer, value.urbanAirshipToken)
        writer.name("appVersion")
        stringAdapter.toJson(writer, value.appVersion)
        writer.name("platform")
        stringAdapter.toJson(writer, value.platform)
        writer.name("appName")
        stringAdapter.toJson(writer, value.appName)
        // modifiedDate is always written, even when it still holds the class default.
        writer.name("modifiedDate")
        stringAdapter.toJson(writer, value.modifiedDate)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RegisterDeviceTokenPostRequest)"
}
