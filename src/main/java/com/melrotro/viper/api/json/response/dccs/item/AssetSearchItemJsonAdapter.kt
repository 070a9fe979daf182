/*
 * Reads and writes AssetSearchItem as a JSON object. fromJson walks the object once: it matches
 * each key to its index in options, stores the value in a local, and only then builds a fresh
 * AssetSearchItem, copying just the values that were present. toJson writes all seven keys in a
 * fixed order. One Long adapter serves the four id fields and one nullable String adapter serves
 * the three text fields.
 */
package com.melrotro.viper.api.json.response.dccs.item

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class AssetSearchItemJsonAdapter(moshi: Moshi) : JsonAdapter<AssetSearchItem>() {

    /**
     * The position of each name here is the index that the when in fromJson dispatches on, so
     * reordering this list without renumbering those branches would put values into the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "accountId",
        "airId",
        "assetId",
        "configurationId",
        "deviceId",
        "esn",
        "shortName"
    )
    /**
     * The same Long adapter reads and writes accountId, assetId, configurationId and deviceId; the
     * name passed is only the field label given to Moshi for its messages.
     */
    private val longAdapter: JsonAdapter<Long> = moshi!!.adapter<Long>(
        Long::class.java,
        emptySet(),
        "accountId"
    )
    /**
     * Shared by airId, esn and shortName; unlike the Long adapter it accepts a JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "airId"
    )


    override fun fromJson(reader: JsonReader): AssetSearchItem? {

        // A null local means the key was not seen; for the ids that is the only meaning, because
        // an explicit JSON null throws below.
        var accountId: Long? = null
        var airId: String? = null
        var assetId: Long? = null
        var configurationId: Long? = null
        var deviceId: Long? = null
        var esn: String? = null
        var shortName: String? = null

        // Nullable fields need a flag so an explicit null in the JSON replaces the default
        var airIdIsSet = false
        var esnIsSet = false
        var shortNameIsSet = false

        reader!!.beginObject()

        while (reader.hasNext()) {
            // An unknown key returns -1 and is left unconsumed, which is why that branch must call
            // skipName before skipValue.
            var selected = reader.selectName(options)

            when(selected) {

                0 -> {
                    // An explicit null id is rejected with the reader path, so {"accountId":null}
                    // fails instead of falling back to -1.
                    accountId = longAdapter.fromJson(reader)
                    if (accountId == null) {
                        throw JsonDataException("Non-null value 'accountId' was null at " + reader.path)
                    }
                }
                1 -> {
                    // The flag is set even when the value read is null, so {"airId":null} gives
                    // airId null rather than the empty default.
                    airId = nullableStringAdapter!!.fromJson(reader)
                    airIdIsSet = true
                }
                2 -> {
                    assetId = longAdapter.fromJson(reader)
                    if (assetId == null) {
                        throw JsonDataException("Non-null value 'assetId' was null at " + reader.path)
                    }
                }
                3 -> {
                    configurationId = longAdapter.fromJson(reader)
                    if (configurationId == null) {
                        throw JsonDataException("Non-null value 'configurationId' was null at " + reader.path)
                    }
                }
                4 -> {
                    deviceId = longAdapter.fromJson(reader)
                    if (deviceId == null) {
                        throw JsonDataException("Non-null value 'deviceId' was null at " + reader.path)
                    }
                }
                5 -> {
                    esn = nullableStringAdapter!!.fromJson(reader)
                    esnIsSet = true
                }
                6 -> {
                    shortName = nullableStringAdapter!!.fromJson(reader)
                    shortNameIsSet = true
                }
                -1 -> {
                    // Extra keys in the JSON are dropped, so new server fields do not break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Defaults come from the constructor, so for {"assetId":7} the result has assetId 7, the
        // other ids -1, and all three strings empty.
        val newItem = AssetSearchItem()
        newItem.accountId = accountId ?: newItem.accountId
        newItem.airId = if(airIdIsSet) airId else newItem.airId
        newItem.assetId = assetId ?: newItem.assetId
        newItem.configurationId = configurationId ?: newItem.configurationId
        newItem.deviceId = deviceId ?: newItem.deviceId
        newItem.esn = if(esnIsSet) esn else newItem.esn
        newItem.shortName = if(shortNameIsSet) shortName else newItem.shortName
        return newItem

    }

    override fun toJson(writer: JsonWriter, value: AssetSearchItem?) {

        // A null item cannot be written as an object; the message points callers to nullSafe().
        if(value==null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

        writer!!.beginObject()

        writer.name("accountId")
        // Ids are written as stored, so a -1 default from reading goes back out as -1 and survives
        // a round trip.
        longAdapter.toJson(writer, value.accountId)

        writer.name("airId")
        nullableStringAdapter.toJson(writer, value.airId)

        writer.name("assetId")
        longAdapter.toJson(writer, value.assetId)

        writer.name("configurationId")
        longAdapter.toJson(writer, value.configurationId)

        writer.name("deviceId")
        longAdapter.toJson(writer, value.deviceId)

        writer.name("esn")
        nullableStringAdapter.toJson(writer, value.esn)

        writer.name("shortName")
        nullableStringAdapter.toJson(writer, value!!.shortName)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AssetSearchItem)"

}
