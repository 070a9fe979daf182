/*
 * Converts GetDeviceAssetHistoryRequest to and from a JSON object with Moshi, reading the ten keys
 * in options and writing them back in the same order. Reading collects each key into a local
 * variable. It then builds the request from assetIds alone and copies in only the values that
 * appeared, so absent keys keep the constructor's defaults. The per-type adapters are resolved
 * once from the Moshi instance passed to the constructor and shared by fields of the same type.
 */
package com.melrotro.viper.api.json.request.dccs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Date

class GetDeviceAssetHistoryRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetDeviceAssetHistoryRequest>() {
  /**
   * selectName returns a key's position in this list, so the when branches in fromJson depend on
   * this exact order; inserting a name shifts every index after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("assetIds", "startDate",
      "endDate", "offset", "limit", "actions", "events", "alerts", "sortCol", "sortDir")

  /**
   * One adapter per value type: intAdapter serves both offset and limit, booleanAdapter serves
   * actions, events and alerts, and stringAdapter serves sortCol and sortDir.
   */
  private val arrayOfStringAdapter: JsonAdapter<Array<String>> =
      moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "assetIds")

  /**
   * This is the only nullable adapter, so startDate and endDate are the only fields that may be
   * read or written as JSON null.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
      emptySet(), "startDate")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "offset")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "actions")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sortCol")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("GetDeviceAssetHistoryRequest").append(')') }

  /**
   * Expects the reader to be at the start of an object. A repeated key overwrites the earlier
   * value, and a non-nullable field given as JSON null fails at once with its path.
   */
  override fun fromJson(reader: JsonReader): GetDeviceAssetHistoryRequest {
    var assetIds: Array<String>? = null
    var startDate: Date? = null
    var endDate: Date? = null
    var offset: Int? = null
    var limit: Int? = null
    var actions: Boolean? = null
    var events: Boolean? = null
    var alerts: Boolean? = null
    var sortCol: String? = null
    var sortDir: String? = null
    // These flags tell an explicit null apart from a missing key: {"startDate": null} sets
    // startDateSet and yields a null startDate, while an absent key leaves the default.
    var startDateSet = false
    var endDateSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            assetIds = arrayOfStringAdapter.fromJson(reader)
                ?: throw JsonDataException("Non-null value 'assetIds' was null at ${reader.path}")
        }
        1 -> {
            startDate = nullableDateAdapter.fromJson(reader)
            startDateSet = true
        }
        2 -> {
            endDate = nullableDateAdapter.fromJson(reader)
            endDateSet = true
        }
        3 -> {
            offset = intAdapter.fromJson(reader)
                ?: throw JsonDataException("Non-null value 'offset' was null at ${reader.path}")
        }
        4 -> {
            limit = intAdapter.fromJson(reader)
                ?: throw JsonDataException("Non-null value 'limit' was null at ${reader.path}")
        }
        5 -> {
            actions = booleanAdapter.fromJson(reader)
                ?: throw JsonDataException("Non-null value 'actions' was null at ${reader.path}")
        }
        6 -> {
            events = booleanAdapter.fromJson(reader)
                ?: throw JsonDataException("Non-null value 'events' was null at ${reader.path}")
        }
        7 -> {
            alerts = booleanAdapter.fromJson(reader)
                ?: throw JsonDataException("Non-null value 'alerts' was null at ${reader.path}")
        }
        8 -> {
            sortCol = stringAdapter.fromJson(reader)
                ?: throw JsonDataException("Non-null value 'sortCol' was null at ${reader.path}")
        }
        9 -> {
            sortDir = stringAdapter.fromJson(reader)
                ?: throw JsonDataException("Non-null value 'sortDir' was null at ${reader.path}")
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // assetIds is the only value passed to the constructor, so a missing assetIds throws, and only
    // after the whole object has been consumed.
    var result = GetDeviceAssetHistoryRequest(
        assetIds = assetIds
            ?: throw JsonDataException("Required property 'assetIds' missing at ${reader.path}")
    )
    // Each value that was read replaces the default. For non-nullable fields a null local means
    // the key never appeared, so JSON without "limit" keeps result.limit.
    result = result.copy(startDate = if (startDateSet) startDate else result.startDate,
        endDate = if (endDateSet) endDate else result.endDate,
        offset = offset ?: result.offset,
        limit = limit ?: result.limit,
        actions = actions ?: result.actions,
        events = events ?: result.events,
        alerts = alerts ?: result.alerts,
        sortCol = sortCol ?: result.sortCol,
        sortDir = sortDir ?: result.sortDir)
    return result
  }

  /**
   * Writes all ten keys in a fixed order, including null dates; whether a null date key shows up
   * in the output follows the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: GetDeviceAssetHistoryRequest?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("assetIds")
    arrayOfStringAdapter.toJson(writer, value.assetIds)
    writer.name("startDate")
    nullableDateAdapter.toJson(writer, value.startDate)
    writer.name("endDate")
    nullableDateAdapter.toJson(writer, value.endDate)
    writer.name("offset")
    intAdapter.toJson(writer, value.offset)
    writer.name("limit")
    intAdapter.toJson(writer, value.limit)
    writer.name("actions")
    booleanAdapter.toJson(writer, value.actions)
    writer.name("events")
    booleanAdapter.toJson(writer, value.events)
    writer.name("alerts")
    booleanAdapter.toJson(writer, value.alerts)
    writer.name("sortCol")
    stringAdapter.toJson(writer, value.sortCol)
    writer.name("sortDir")
    stringAdapter.toJson(writer, value.sortDir)
    writer.endObject()
  }
}
