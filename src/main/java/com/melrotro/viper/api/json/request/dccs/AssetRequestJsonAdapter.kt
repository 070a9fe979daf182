/*
 * Converts AssetRequest to and from a JSON object by hand, using Moshi's streaming reader and
 * writer. fromJson matches each key against a fixed options table and reads its value through one
 * of three delegate adapters, which are built once in the constructor. It then rebuilds the
 * object, taking constructor defaults for any key that never appeared. toJson writes all seven
 * names in a fixed order, and the writer's serializeNulls setting decides whether null values stay
 * in the output.
 */
package com.melrotro.viper.api.json.request.dccs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AssetRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AssetRequest>() {

    /**
     * selectName returns the position in this list, so the order must match the when branches in
     * fromJson: assetId is 0 and esn is 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "assetId", "deviceId", "accountId", "shortName", "configurationId", "airId", "esn",
    )

    /**
     * The last argument is only a field name that Moshi uses in error messages, so this adapter
     * also serves as the plain String reader for assetId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "assetId")
    /**
     * One adapter serves deviceId, accountId and configurationId, and javaObjectType asks for a
     * boxed Long, so that a JSON null can come back as null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "deviceId")
    /**
     * Shared by shortName, airId and esn, and unlike assetId, a JSON null here is accepted.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "shortName")

    override fun fromJson(reader: JsonReader): AssetRequest {
        var assetId: String? = null
        var deviceId: Long? = null
        var accountId: Long? = null
        var shortName: String? = null
        var configurationId: Long? = null
        var airId: String? = null
        var esn: String? = null

        // Each flag records that a key appeared even if its value was null, so an explicit null is
        // kept instead of being replaced by the default; assetId needs no flag because a null
        // there is rejected.
        var hasDeviceId = false
        var hasAccountId = false
        var hasShortName = false
        var hasConfigurationId = false
        var hasAirId = false
        var hasEsn = false

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for assetId fails at once and reports the reader path, while a
                // missing assetId falls back to the empty-string default below.
                0 -> assetId = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'assetId' was null at ${reader.path}")
                1 -> { deviceId = nullableLongAdapter.fromJson(reader); hasDeviceId = true }
                2 -> { accountId = nullableLongAdapter.fromJson(reader); hasAccountId = true }
                3 -> { shortName = nullableStringAdapter.fromJson(reader); hasShortName = true }
                4 -> { configurationId = nullableLongAdapter.fromJson(reader); hasConfigurationId = true }
                5 -> { airId = nullableStringAdapter.fromJson(reader); hasAirId = true }
                6 -> { esn = nullableStringAdapter.fromJson(reader); hasEsn = true }
                -1 -> {
                    // Unknown keys are consumed, name and then value, so extra fields never fail
                    // the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A default instance supplies the value of each absent key: for
        // {"assetId":"a","esn":null}, deviceId takes the default null and esn takes the decoded
        // null.
        val defaults = AssetRequest()
        return AssetRequest(
            assetId = assetId ?: defaults.assetId,
            deviceId = if (hasDeviceId) deviceId else defaults.deviceId,
            accountId = if (hasAccountId) accountId else defaults.accountId,
            shortName = if (hasShortName) shortName else defaults.shortName,
            configurationId = if (hasConfigurationId) configurationId else defaults.configurationId,
            airId = if (hasAirId) airId else defaults.airId,
            esn = if (hasEsn) esn else defaults.esn,
        )
    }

    override fun toJson(writer: JsonWriter, value: AssetRequest?) {
        // This adapter never writes a null object itself, so callers needing that must wrap it
        // with nullSafe().
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("assetId")
        stringAdapter.toJson(writer, value.assetId)
        writer.name("deviceId")
        nullableLongAdapter.toJson(writer, value.deviceId)
        writer.name("accountId")
        nullableLongAdapter.toJson(writer, value.accountId)
        writer.name("shortName")
        nullableStringAdapter.toJson(writer, value.shortName)
        writer.name("configurationId")
        nullableLongAdapter.toJson(writer, value.configurationId)
        writer.name("airId")
        nullableStringAdapter.toJson(writer, value.airId)
        writer.name("esn")
        nullableStringAdapter.toJson(writer, value.esn)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AssetRequest)"
}
