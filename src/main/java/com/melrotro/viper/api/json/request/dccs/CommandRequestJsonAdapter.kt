/*
 * Converts CommandRequest to and from JSON with Moshi. fromJson collects values while it scans the
 * object. Any absent key is filled from a default-constructed CommandRequest, so a missing
 * deviceId or command takes the constructor default instead of raising an error. toJson writes all
 * three keys in a fixed order.
 */
package com.melrotro.viper.api.json.request.dccs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class CommandRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommandRequest>() {
    /**
     * Positions 0, 1 and 2 match the when cases in fromJson.
     */
    private val options = JsonReader.Options.of("deviceId", "command", "param")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "deviceId")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "param")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CommandRequest {
        var deviceId: String? = null
        var command: String? = null
        var param: String? = null
        // Presence is tracked separately because param is nullable: an explicit null must be kept,
        // and the null value alone cannot tell it apart from an absent key.
        var paramParsed = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for deviceId or command throws, although leaving the key out is
                // allowed.
                0 -> deviceId = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'deviceId' was null at " + reader.path)
                1 -> command = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'command' was null at " + reader.path)
                2 -> {
                    param = nullableStringAdapter.fromJson(reader)
                    paramParsed = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, {"command":"lock"} gives command lock, with deviceId and param taken from
        // this default instance.
        val default = CommandRequest()
        return CommandRequest(
            deviceId = deviceId ?: default.deviceId,
            command = command ?: default.command,
            param = if (paramParsed) param else default.param
        )
    }

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        value: CommandRequest?
    ) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceId")
        stringAdapter.toJson(writer, value.deviceId)
        writer.name("command")
        stringAdapter.toJson(writer, value.command)
        writer.name("param")
        nullableStringAdapter.toJson(writer, value.param)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(CommandRequest)"
}
