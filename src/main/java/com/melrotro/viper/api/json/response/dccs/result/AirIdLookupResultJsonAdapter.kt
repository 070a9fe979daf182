/*
 * Reads and writes AirIdLookupResult as a JSON object for Moshi. Each key is matched against a
 * fixed name table, and its value is decoded by a per-type adapter built once from the Moshi
 * instance. Unknown keys are skipped. Values are gathered into nullable locals, and the object is
 * built only after the closing brace, so the required-field checks see the whole object.
 */
package com.melrotro.viper.api.json.response.dccs.result

import com.melrotro.viper.api.json.response.dccs.item.CommandDeviceItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AirIdLookupResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AirIdLookupResult>() {
    /**
     * The order of names here fixes the indices selectName returns: 0 for isValidAirId, 1 for
     * device and 2 for configID. Reordering them means changing the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isValidAirId",
            "device",
            "configID")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isValidAirId")

    private val nullableCommandDeviceItemAdapter: JsonAdapter<CommandDeviceItem?> =
            moshi.adapter(CommandDeviceItem::class.java, emptySet(), "device")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "configID")

    override fun fromJson(reader: JsonReader): AirIdLookupResult {
        var isValidAirId: Boolean? = null
        var device: CommandDeviceItem? = null
        var configID: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for a required key fails at once. A repeated key overwrites the
                // earlier value, so the last one wins.
                0 -> isValidAirId = booleanAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'isValidAirId' was null at ${reader.path}")
                // device accepts null, so {"device":null} leaves it null, just as when the key is
                // absent.
                1 -> device = nullableCommandDeviceItemAdapter.fromJson(reader)
                2 -> configID = longAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'configID' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing required keys are only detected here. {"isValidAirId":true} fails on configID,
        // while {"isValidAirId":true,"configID":7,"x":1} yields a null device with x skipped.
        return AirIdLookupResult(
                isValidAirId = isValidAirId ?: throw JsonDataException("Required property 'isValidAirId' missing at ${reader.path}"),
                device = device,
                configID = configID ?: throw JsonDataException("Required property 'configID' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: AirIdLookupResult?) {
        if (value == null) {
            // Null is rejected rather than written, so callers with nullable values must wrap this
            // adapter with nullSafe().
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All three names are written every time, in a fixed order, regardless of how the object
        // was read.
        writer.name("isValidAirId")
        booleanAdapter.toJson(writer, value.isValidAirId)
        writer.name("device")
        nullableCommandDeviceItemAdapter.toJson(writer, value.device)
        writer.name("configID")
        longAdapter.toJson(writer, value.configID)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("AirIdLookupResult").append(')')
    }
}
