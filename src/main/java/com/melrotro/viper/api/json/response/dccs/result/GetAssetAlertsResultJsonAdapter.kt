/*
 * Reads and writes GetAssetAlertsResult as a JSON object holding only alerts. fromJson scans the
 * names and decodes alerts through a list adapter from the supplied Moshi, skipping unknown names.
 * It then builds a default instance and replaces its alerts only if the key appeared. toJson
 * writes the alerts field unconditionally, and a null value argument throws instead.
 */
package com.melrotro.viper.api.json.response.dccs.result

import com.melrotro.viper.api.json.response.dccs.item.GetAssetAlertItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetAssetAlertsResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetAssetAlertsResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("alerts")

  private val nullableMutableListOfGetAssetAlertItemAdapter:
      JsonAdapter<MutableList<GetAssetAlertItem>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, GetAssetAlertItem::class.java),
      emptySet(), "alerts")

  override fun fromJson(reader: JsonReader): GetAssetAlertsResult {
    var alerts: MutableList<GetAssetAlertItem>? = null
    // Records that the alerts key was seen, so an explicit null can overwrite the default list
    // while a missing key leaves it untouched.
    var result_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // alerts
          alerts = nullableMutableListOfGetAssetAlertItemAdapter.fromJson(reader)
          result_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = GetAssetAlertsResult()
    // For example, {"other":1} skips other and keeps the empty default list, while {"alerts":[]}
    // replaces it with the decoded empty list.
    result.alerts = if (result_set) alerts else result.alerts
    return result
  }

  override fun toJson(writer: JsonWriter, value: GetAssetAlertsResult?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("alerts")
    nullableMutableListOfGetAssetAlertItemAdapter.toJson(writer, value.alerts)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GetAssetAlertsResult)"
}
