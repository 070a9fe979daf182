/*
 * Reads and writes CommandResult as a JSON object. Both properties are nullable, so fromJson
 * tracks with flags whether each key appeared at all. This separates an explicit null from a
 * missing key before the defaults of a new CommandResult are overridden.
 */
package com.melrotro.viper.api.json.response.dccs.result

import com.melrotro.viper.api.json.response.dccs.item.CommandDeviceItem
import com.melrotro.viper.api.json.response.dccs.item.CommandResponseItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("UNCHECKED_CAST")
class CommandResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommandResult>() {

    /**
     * The JSON key commandResponseValue maps to the property response.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("device", "commandResponseValue")

    private val nullableCommandDeviceItemAdapter: JsonAdapter<CommandDeviceItem?> = moshi.adapter(
        CommandDeviceItem::class.java, emptySet(), "device")

    private val nullableCommandResponseItemAdapter: JsonAdapter<CommandResponseItem?> = moshi.adapter(
        CommandResponseItem::class.java, emptySet(), "response")

    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(").append("CommandResult").append(')') }

    override fun fromJson(reader: JsonReader): CommandResult {
        var device: CommandDeviceItem? = null
        var response: CommandResponseItem? = null
        // A null local cannot tell "absent" apart from "explicitly null", so these flags record
        // that a key was seen.
        var deviceSet: Boolean = false
        var responseSet: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    device = nullableCommandDeviceItemAdapter.fromJson(reader)
                    deviceSet = true
                }
                1 -> {
                    response = nullableCommandResponseItemAdapter.fromJson(reader)
                    responseSet = true
                }
            }
        }
        reader.endObject()
        return CommandResult().apply {
            // {"device":null} sets device to null, while {} keeps the default CommandDeviceItem.
            this.device = if (deviceSet) device else this.device
            this.response = if (responseSet) response else this.response
        }
    }

    /**
     * A null value is rejected; use nullSafe() to allow writing null.
     */
    override fun toJson(writer: JsonWriter, value_: CommandResult?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("device")
        nullableCommandDeviceItemAdapter.toJson(writer, value_.device)
        // Writes under commandResponseValue, not the property name, so the output reads back
        // through the same options.
        writer.name("commandResponseValue")
        nullableCommandResponseItemAdapter.toJson(writer, value_.response)
        writer.endObject()
    }
}
