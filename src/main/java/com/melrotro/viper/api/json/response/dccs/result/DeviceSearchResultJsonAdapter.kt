/*
 * Reads and writes a DeviceSearchResult as a JSON object whose only handled key is devices, a list
 * of DeviceItem. fromJson records whether that key appeared and then sets it on a newly
 * constructed result, so an absent key keeps the class's empty-list default.
 */
package com.melrotro.viper.api.json.response.dccs.result

import com.melrotro.viper.api.json.response.dccs.item.DeviceItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DeviceSearchResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeviceSearchResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("devices")

    /**
     * Types.newParameterizedType builds the List<DeviceItem> type at runtime, so Moshi returns a
     * list adapter that hands each element to the DeviceItem adapter.
     */
    private val nullableListOfDeviceItemAdapter: JsonAdapter<List<DeviceItem>?> =
        moshi.adapter<List<DeviceItem>?>(Types.newParameterizedType(List::class.java, DeviceItem::class.java),
            emptySet(), "devices")

    override fun fromJson(reader: JsonReader): DeviceSearchResult {
        var devices: List<DeviceItem>? = null
        var devices_set = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    devices = nullableListOfDeviceItemAdapter.fromJson(reader)
                    devices_set = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = DeviceSearchResult()
        // An explicit "devices": null replaces the empty default with null, while a missing key
        // leaves the empty list.
        if (devices_set) {
            result.devices = devices
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: DeviceSearchResult?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("devices")
        nullableListOfDeviceItemAdapter.toJson(writer, value.devices)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DeviceSearchResult)"
    }

}
