/*
 * Converts between a JSON object and DeviceUserItem using Moshi's streaming calls. fromJson walks
 * the object's names once, matching each against options by index and storing values in nullable
 * locals, then builds the item after endObject. toJson writes the four fields back in the same
 * fixed order. deviceId, userId and notificationsEnabled are required, but id may be absent, in
 * which case the constructor's default is kept.
 */
package com.melrotro.viper.api.json.response.dccs.item

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeviceUserItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeviceUserItem>() {
    
    /**
     * Indexes 0 to 3 here correspond to the when branches in fromJson, so reordering or adding
     * names means changing both.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "deviceId", "userId", "notificationsEnabled")
    
    /**
     * A single Long adapter serves id, deviceId and userId, even though it is requested under the
     * name id.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")
    
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "notificationsEnabled")
    
    override fun fromJson(reader: JsonReader): DeviceUserItem {
        var id: Long? = null
        var deviceId: Long? = null
        var userId: Long? = null
        var notificationsEnabled: Boolean? = null
        
        reader.beginObject()
        
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with JSON null is rejected here even for id, which may be left out
                // entirely; a repeated key overwrites the earlier value.
                0 -> id = longAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'id' was null at ${reader.path}"
                )
                
                1 -> deviceId = longAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'deviceId' was null at ${reader.path}"
                )
                
                2 -> userId = longAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'userId' was null at ${reader.path}"
                )
                
                3 -> notificationsEnabled = booleanAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'notificationsEnabled' was null at ${reader.path}"
                )
                
                -1 -> {
                    // An unknown name is skipped together with its whole value, so extra fields do
                    // not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                
                else -> {}
            }
        }
        
        reader.endObject()
        
        // Required checks run in argument order, so an object holding only id fails on deviceId
        // first.
        val result = DeviceUserItem(
            deviceId = deviceId ?: throw JsonDataException("Required property 'deviceId' missing at ${reader.path}"),
            userId = userId ?: throw JsonDataException("Required property 'userId' missing at ${reader.path}"),
            notificationsEnabled = notificationsEnabled ?: throw JsonDataException(
                "Required property 'notificationsEnabled' missing at ${reader.path}"
            )
        )
        
        // copy is used because the constructor call above omits id; when id is absent, that
        // default stays in place.
        return if (id != null) result.copy(id = id) else result
    }
    
    /**
     * Writes id unconditionally, so the output always has four names.
     */
    override fun toJson(writer: JsonWriter, value: DeviceUserItem?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("deviceId")
        longAdapter.toJson(writer, value.deviceId)
        writer.name("userId")
        longAdapter.toJson(writer, value.userId)
        writer.name("notificationsEnabled")
        booleanAdapter.toJson(writer, value.notificationsEnabled)
        writer.endObject()
    }
    
    override fun toString(): String = "GeneratedJsonAdapter(DeviceUserItem)"
}
