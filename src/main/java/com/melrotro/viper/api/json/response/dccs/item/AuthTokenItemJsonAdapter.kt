/*
 * Reads and writes AuthTokenItem as a JSON object. fromJson maps the JSON key "expiration" onto
 * expirationInMilleseconds and collects values into locals, then fills a new AuthTokenItem,
 * keeping the constructor defaults for any key left out. toJson always writes all three keys,
 * again under "expiration" for the millisecond field.
 */
package com.melrotro.viper.api.json.response.dccs.item

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class AuthTokenItemJsonAdapter(moshi: Moshi) : JsonAdapter<AuthTokenItem>() {

    /**
     * Index 1 is "expiration", which feeds expirationInMilleseconds; the when below depends on
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "accessToken",
        "expiration",
        "refreshToken"
    )
    private val stringAdapter: JsonAdapter<String> = moshi!!.adapter<String>(
        String::class.java,
        emptySet(),
        "accessToken"
    )
    /**
     * Labelled with the property name, not the JSON key, which matches the name used in the null
     * error below.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(
        Long::class.java,
        emptySet(),
        "expirationInMilleseconds"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "refreshToken"
    )


    override fun fromJson(reader: JsonReader): AuthTokenItem? {

        // Kept nullable here only to tell an absent key from a present one.
        var accessToken: String? = null
        var expirationInMilleseconds: Long? = null
        var refreshToken: String? = null

        // Nullable field needs a flag so an explicit null in the JSON replaces the default
        var refreshTokenIsSet = false

        reader!!.beginObject()

        while (reader.hasNext()) {
            var selected = reader.selectName(options)

            when(selected) {

                0 -> {
                    // An explicit null token throws, while a missing key leaves accessToken as the
                    // empty default.
                    accessToken = stringAdapter.fromJson(reader)
                    if (accessToken == null) {
                        throw JsonDataException("Non-null value 'accessToken' was null at " + reader.path)
                    }
                }
                1 -> {
                    expirationInMilleseconds = longAdapter.fromJson(reader)
                    if (expirationInMilleseconds == null) {
                        throw JsonDataException("Non-null value 'expirationInMilleseconds' was null at " + reader.path)
                    }
                }
                2 -> {
                    // The flag lets {"refreshToken":null} store null instead of the empty default.
                    refreshToken = nullableStringAdapter!!.fromJson(reader)
                    refreshTokenIsSet = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // For {"accessToken":"a"} the result has expiration 0, so both derived expiration views
        // return null, and refreshToken stays empty.
        val newItem = AuthTokenItem()
        newItem.accessToken = accessToken ?: newItem.accessToken
        newItem.expirationInMilleseconds = expirationInMilleseconds ?: newItem.expirationInMilleseconds
        newItem.refreshToken = if(refreshTokenIsSet) refreshToken else newItem.refreshToken
        return newItem

    }

    override fun toJson(writer: JsonWriter, value: AuthTokenItem?) {

        if(value==null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

        writer!!.beginObject()

        writer.name("accessToken")
        stringAdapter.toJson(writer, value.accessToken)

        // Written back under "expiration", so this output can be read again by fromJson.
        writer.name("expiration")
        longAdapter.toJson(writer, value.expirationInMilleseconds)

        writer.name("refreshToken")
        nullableStringAdapter.toJson(writer, value.refreshToken)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AuthTokenItem)"

}
