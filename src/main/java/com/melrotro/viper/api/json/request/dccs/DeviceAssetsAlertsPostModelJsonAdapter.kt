/*
 * Moshi adapter that reads and writes DeviceAssetsAlertsPostModel as a JSON object with one
 * assetIds string array. fromJson matches names against a prebuilt options table and skips unknown
 * ones, failing with JsonDataException when assetIds is null or absent; toJson rejects a null
 * model.
 */
package com.melrotro.viper.api.json.request.dccs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DeviceAssetsAlertsPostModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeviceAssetsAlertsPostModel>() {
  /**
   * selectName returns an index into this list, so 0 means assetIds and -1 any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("assetIds")

  private val arrayOfStringAdapter: JsonAdapter<Array<String>> =
      moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "assetIds")

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("DeviceAssetsAlertsPostModel").append(')') }

  override fun fromJson(reader: JsonReader): DeviceAssetsAlertsPostModel {
    var assetIds: Array<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated assetIds key replaces the earlier value, so the last one wins.
        0 -> assetIds = arrayOfStringAdapter.fromJson(reader)
            ?: throw JsonDataException("Non-null value 'assetIds' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checked only once the whole object has been read, so a missing key is reported at the path
    // where the object ends.
    return DeviceAssetsAlertsPostModel(
        assetIds = assetIds
            ?: throw JsonDataException("Required property 'assetIds' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value: DeviceAssetsAlertsPostModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("assetIds")
    arrayOfStringAdapter.toJson(writer, value.assetIds)
    writer.endObject()
  }
}
