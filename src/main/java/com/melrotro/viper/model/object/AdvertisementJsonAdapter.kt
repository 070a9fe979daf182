/*
 * Converts Advertisement to and from JSON with Moshi's streaming reader and writer. fromJson
 * stores each recognized field in a nullable local and skips unknown keys. It builds the object
 * only after the whole JSON object has been read. toJson writes the same five keys in a fixed
 * order. Both directions use the two delegate adapters, which are created once in the constructor.
 */
package com.melrotro.viper.model.`object`

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AdvertisementJsonAdapter(moshi: Moshi) : JsonAdapter<Advertisement>() {
  /**
   * The indexes in this list match the when branches in fromJson, so reordering it changes which
   * local each key fills. selectName returns -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("adCampaignTargetId",
      "adCampaignId", "imageUrl", "actionUrl", "actionButtonText")

  /**
   * Created once and reused for both Long fields.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "campaignTargetId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "image")

  /**
   * If a key appears twice, its last value is kept, because each branch just reassigns the local.
   * An explicit JSON null throws at once, while an absent key throws only after the object is
   * fully read.
   */
  override fun fromJson(reader: JsonReader): Advertisement {
    var campaignTargetId: Long? = null
    var campaignId: Long? = null
    var image: String? = null
    var action: String? = null
    var actionButtonText: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> campaignTargetId = longAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'campaignTargetId' was null at ${reader.path}")
        1 -> campaignId = longAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'campaignId' was null at ${reader.path}")
        2 -> image = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'image' was null at ${reader.path}")
        3 -> action = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'action' was null at ${reader.path}")
        4 -> actionButtonText = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'actionButtonText' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both skips are needed: skipName drops the key, and skipValue drops its value,
          // including any nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object with only the two ids fails here with 'image' missing, because image is
    // the first absent argument that gets checked.
    return Advertisement(
        campaignTargetId = campaignTargetId ?:
            throw JsonDataException("Required property 'campaignTargetId' missing at ${reader.path}"),
        campaignId = campaignId ?:
            throw JsonDataException("Required property 'campaignId' missing at ${reader.path}"),
        image = image ?:
            throw JsonDataException("Required property 'image' missing at ${reader.path}"),
        action = action ?:
            throw JsonDataException("Required property 'action' missing at ${reader.path}"),
        actionButtonText = actionButtonText ?:
            throw JsonDataException("Required property 'actionButtonText' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value: Advertisement?) {
    // Null is rejected instead of being written as JSON null. Wrapping the adapter with nullSafe()
    // handles null values.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("adCampaignTargetId")
    longAdapter.toJson(writer, value.campaignTargetId)
    writer.name("adCampaignId")
    longAdapter.toJson(writer, value.campaignId)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value.image)
    writer.name("actionUrl")
    stringAdapter.toJson(writer, value.action)
    writer.name("actionButtonText")
    stringAdapter.toJson(writer, value.actionButtonText)
    writer.endObject()
  }

  override fun toString() = "GeneratedJsonAdapter(Advertisement)"
}
