/*
 * Reads and writes DeviceUsersResult as a JSON object with one deviceUsers field. fromJson walks
 * the object's names and decodes deviceUsers through a list adapter taken from the supplied Moshi.
 * It skips every other name and throws JsonDataException when the list is null or absent. toJson
 * writes the same single field back.
 */
package com.melrotro.viper.api.json.response.dccs.result

import com.melrotro.viper.api.json.response.dccs.item.DeviceUserItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DeviceUsersResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeviceUsersResult>() {
  /**
   * selectName returns 0 for deviceUsers and -1 for any name outside this set.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deviceUsers")

  /**
   * Looked up once, when the adapter is built, and reused for every read and write.
   */
  private val listOfDeviceUserItemAdapter: JsonAdapter<List<DeviceUserItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DeviceUserItem::class.java),
      emptySet(), "deviceUsers")

  override fun fromJson(reader: JsonReader): DeviceUsersResult {
    var deviceUsers: List<DeviceUserItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A repeated deviceUsers key is decoded again, and the later value replaces the earlier
          // one.
          deviceUsers = listOfDeviceUserItemAdapter.fromJson(reader) ?: throw
              JsonDataException("Non-null value 'deviceUsers' was null at ${reader.path}")
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached only after the whole object is consumed, so an input of {} ends here with the
    // missing-property error.
    return DeviceUsersResult(
        deviceUsers = deviceUsers ?: throw
            JsonDataException("Required property 'deviceUsers' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value: DeviceUsersResult?) {
    if (value == null) {
      // A null value is rejected here instead of being written as JSON null.
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceUsers")
    listOfDeviceUserItemAdapter.toJson(writer, value.deviceUsers)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DeviceUsersResult)"
}
