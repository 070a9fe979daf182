/*
 * Converts between JSON objects and GetAssetAlertItem through four delegate adapters: a list
 * adapter for AssetItem entries, a nullable-string adapter shared by ten fields, a non-null string
 * adapter for measurement and a list adapter for Long type codes. fromJson walks the object once,
 * storing each recognised value in a local and raising a flag. It then copies only the flagged
 * values onto a new GetAssetAlertItem, so absent keys keep the model defaults. Unlike the other
 * fields, measurement fails parsing on an explicit null. toJson writes all thirteen keys in the
 * option table's alphabetical order.
 */
package com.melrotro.viper.api.json.response.dccs.item

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetAssetAlertItemJsonAdapter(moshi: Moshi) : JsonAdapter<GetAssetAlertItem>() {
    /**
     * The index selectName returns is the key's position here (assets 0, measurement 8, types 12),
     * so adding a key out of alphabetical place renumbers every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("assets", "carrier", "configId", "email", "enabled",
        "externalId", "id", "language", "measurement", "mobileNumber", "phoneNumber", "timezone", "types")

    /**
     * Types.newParameterizedType builds the List<AssetItem> type, so Moshi resolves a list adapter
     * whose elements are each read by the AssetItem adapter.
     */
    private val nullableMutableListOfAssetItemAdapter: JsonAdapter<List<GetAssetAlertItem.AssetItem>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                GetAssetAlertItem.AssetItem::class.java
            ),
            emptySet(),
            "assets"
        )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "carrier")
    /**
     * Requested separately from the nullable adapter so that measurement, a non-null String on the
     * model, gets its own typed delegate.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "measurement")
    /**
     * Long::class.javaObjectType gives java.lang.Long, since a generic List element must be a
     * boxed type; Long::class.java would be the primitive long.
     */
    private val nullableMutableListOfLongAdapter: JsonAdapter<List<Long>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType), emptySet(), "types")

    override fun toString(): String = "GeneratedJsonAdapter(GetAssetAlertItem)"

    override fun fromJson(reader: JsonReader): GetAssetAlertItem {
        var assets: List<GetAssetAlertItem.AssetItem>? = null
        var carrier: String? = null
        var configId: String? = null
        var email: String? = null
        var enabled: String? = null
        var externalId: String? = null
        var id: String? = null
        var language: String? = null
        var measurement: String? = null
        var mobileNumber: String? = null
        var phoneNumber: String? = null
        var timezone: String? = null
        var types: List<Long>? = null
        // The flags separate a missing key from an explicit null: {"types":null} sets types to
        // null, while leaving out "types" keeps the model's empty list.
        var assetsSet = false
        var carrierSet = false
        var configIdSet = false
        var emailSet = false
        var enabledSet = false
        var externalIdSet = false
        var idSet = false
        var languageSet = false
        var measurementSet = false
        var mobileNumberSet = false
        var phoneNumberSet = false
        var timezoneSet = false
        var typesSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys (-1) have their name and value skipped together so the next hasNext()
            // sees the following key; a repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> { assets = nullableMutableListOfAssetItemAdapter.fromJson(reader); assetsSet = true }
                1 -> { carrier = nullableStringAdapter.fromJson(reader); carrierSet = true }
                2 -> { configId = nullableStringAdapter.fromJson(reader); configIdSet = true }
                3 -> { email = nullableStringAdapter.fromJson(reader); emailSet = true }
                4 -> { enabled = nullableStringAdapter.fromJson(reader); enabledSet = true }
                5 -> { externalId = nullableStringAdapter.fromJson(reader); externalIdSet = true }
                6 -> { id = nullableStringAdapter.fromJson(reader); idSet = true }
                7 -> { language = nullableStringAdapter.fromJson(reader); languageSet = true }
                8 -> {
                    // A JSON null here throws JsonDataException naming the reader path (for
                    // example $.measurement at top level), so the whole object is rejected instead
                    // of storing null.
                    measurement = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'measurement' was null at ${reader.path}")
                    measurementSet = true
                }
                9 -> { mobileNumber = nullableStringAdapter.fromJson(reader); mobileNumberSet = true }
                10 -> { phoneNumber = nullableStringAdapter.fromJson(reader); phoneNumberSet = true }
                11 -> { timezone = nullableStringAdapter.fromJson(reader); timezoneSet = true }
                12 -> { types = nullableMutableListOfLongAdapter.fromJson(reader); typesSet = true }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        return GetAssetAlertItem().apply {
            this.assets = if (assetsSet) assets else this.assets
            this.carrier = if (carrierSet) carrier else this.carrier
            this.configId = if (configIdSet) configId else this.configId
            this.email = if (emailSet) email else this.email
            this.enabled = if (enabledSet) enabled else this.enabled
            this.externalId = if (externalIdSet) externalId else this.externalId
            this.id = if (idSet) id else this.id
            this.language = if (languageSet) language else this.language
            // measurement is non-null here only when measurementSet is true, so an absent key
            // keeps the constructor's "" and a present key gives the parsed text.
            this.measurement = if (measurementSet && measurement != null) measurement!! else this.measurement
            this.mobileNumber = if (mobileNumberSet) mobileNumber else this.mobileNumber
            this.phoneNumber = if (phoneNumberSet) phoneNumber else this.phoneNumber
            this.timezone = if (timezoneSet) timezone else this.timezone
            this.types = if (typesSet) types else this.types
        }
    }

    /**
     * A null value throws, so nullable uses need nullSafe(). Fields are written in option-table
     * order, with measurement going through the non-null adapter. Null fields go through the
     * nullable adapters, and the writer's null setting decides whether they appear.
     */
    override fun toJson(writer: JsonWriter, value: GetAssetAlertItem?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("assets"); nullableMutableListOfAssetItemAdapter.toJson(writer, value.assets)
        writer.name("carrier"); nullableStringAdapter.toJson(writer, value.carrier)
        writer.name("configId"); nullableStringAdapter.toJson(writer, value.configId)
        writer.name("email"); nullableStringAdapter.toJson(writer, value.email)
        writer.name("enabled"); nullableStringAdapter.toJson(writer, value.enabled)
        writer.name("externalId"); nullableStringAdapter.toJson(writer, value.externalId)
        writer.name("id"); nullableStringAdapter.toJson(writer, value.id)
        writer.name("language"); nullableStringAdapter.toJson(writer, value.language)
        writer.name("measurement"); stringAdapter.toJson(writer, value.measurement)
        writer.name("mobileNumber"); nullableStringAdapter.toJson(writer, value.mobileNumber)
        writer.name("phoneNumber"); nullableStringAdapter.toJson(writer, value.phoneNumber)
        writer.name("timezone"); nullableStringAdapter.toJson(writer, value.timezone)
        writer.name("types"); nullableMutableListOfLongAdapter.toJson(writer, value.types)
        writer.endObject()
    }
}
