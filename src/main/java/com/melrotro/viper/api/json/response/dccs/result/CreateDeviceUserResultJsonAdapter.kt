/*
 * Converts CreateDeviceUserResult to and from a JSON object with a single "id" member, using
 * Moshi's Long adapter for the value. fromJson walks the object once, keeps the last "id" it reads
 * and skips every other member. If "id" is null or absent, it fails with JsonDataException. toJson
 * writes exactly one "id" member and rejects a null value.
 */
package com.melrotro.viper.api.json.response.dccs.result

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class CreateDeviceUserResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreateDeviceUserResult>() {
    /**
     * selectName returns 0 for "id" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "createdDeviceUserId")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CreateDeviceUserResult {
        // Stays null until an "id" member is read, which is how a missing key is detected after
        // the loop.
        var createdDeviceUserId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value: {"id":5,"id":7} yields 7.
                0 -> createdDeviceUserId = longAdapter.fromJson(reader) ?: throw
                        JsonDataException("Non-null value 'createdDeviceUserId' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A null here can only mean the key never appeared, because an explicit null already threw
        // inside the loop.
        return CreateDeviceUserResult(
                createdDeviceUserId = createdDeviceUserId ?: throw
                        JsonDataException("Required property 'createdDeviceUserId' missing at ${reader.path}")
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: CreateDeviceUserResult?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.createdDeviceUserId)
        writer.endObject()
    }

    /**
     * The 52 is only the builder's starting capacity and does not limit the result.
     */
    override fun toString(): String = buildString(52) {
            append("GeneratedJsonAdapter(").append("CreateDeviceUserResult")
            .append(')')
    }
}
