/*
 * Reads and writes AdvertisementResult as a JSON object with the keys adCampaignTargetId and
 * clicked, using Moshi's Long and Boolean adapters for the values. fromJson accepts the keys in
 * any order, skips unknown ones, and fails if either key is missing or null. toJson always writes
 * both keys in a fixed order.
 */
package com.melrotro.viper.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** Generated JSON adapter for com.melrotro.viper.model.AdvertisementResult */
class AdvertisementResultJsonAdapter(moshi: Moshi): JsonAdapter<com.melrotro.viper.model.AdvertisementResult>() {

  /**
   * selectName returns the index in this list, so the 0 and 1 branches in fromJson depend on this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
        "adCampaignTargetId",  
        "clicked")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "targetCampaignId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "clicked")

  override fun fromJson(reader: JsonReader): com.melrotro.viper.model.AdvertisementResult? {
    var targetCampaignId: Long? = null
    var clicked: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        0 -> {
            targetCampaignId = longAdapter.fromJson(reader) ?: throw
                JsonDataException("Non-null value 'targetCampaignId' was null at " +
                reader.path)

        }
        1 -> {
            clicked = booleanAdapter.fromJson(reader) ?: throw JsonDataException(
                "Non-null value 'clicked' was null at ${reader.path}")
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped as well so the reader moves on to the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"clicked":true} gets through the loop but fails here with Required property
    // 'targetCampaignId' missing, while {"adCampaignTargetId":5,"clicked":false,"x":1} yields
    // AdvertisementResult(5, false).
    return com.melrotro.viper.model.AdvertisementResult(
        targetCampaignId = targetCampaignId ?: throw JsonDataException(
            "Required property 'targetCampaignId' missing at ${reader.path}"),
        clicked = clicked ?: throw JsonDataException(
            "Required property 'clicked' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value: com.melrotro.viper.model.AdvertisementResult?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("adCampaignTargetId")
    longAdapter.toJson(writer, value.targetCampaignId)
    writer.name("clicked")
    booleanAdapter.toJson(writer, value.clicked)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(AdvertisementResult)"
}
