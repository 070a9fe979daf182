/*
 * Converts a SchedulePowerSportRequest to and from a JSON object with eleven named fields, using
 * Moshi. The constructor asks the supplied Moshi once for one delegate adapter per value type, and
 * both directions hand each field to the delegate for its type. fromJson matches each key to an
 * index in a fixed name table and holds each value in a nullable local. It builds the object only
 * after the whole JSON object has been read, so every field must be present and non-null. toJson
 * writes all eleven names in the same order as that table.
 */
package com.melrotro.viper.api.json.request.dccs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Date

class SchedulePowerSportRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SchedulePowerSportRequest>() {
  /**
   * selectName returns a name's position in this list, and the when branches in fromJson depend on
   * those positions (for example, "start" is 5), so any rename or reorder here must be matched
   * there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "assets", "action",
      "actionName", "actionParam", "start", "end", "scheduleTime", "scheduleBy", "scheduleEventType",
      "type")

  /**
   * Delegates are shared by type rather than by field: emptySet means no qualifier annotations are
   * applied when Moshi looks up each one.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val arrayOfAssetRequestAdapter: JsonAdapter<Array<AssetRequest>> =
      moshi.adapter(Types.arrayOf(AssetRequest::class.java), emptySet(), "assets")

  /**
   * One String delegate serves five fields: action, actionName, actionParam, scheduleTime and
   * type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "action")

  /**
   * The JSON form of start and end is whatever the Date adapter resolved by the supplied Moshi
   * reads and writes.
   */
  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "start")

  /**
   * Serves both scheduleBy and scheduleEventType.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "scheduleBy")

  override fun toString(): String = "GeneratedJsonAdapter(SchedulePowerSportRequest)"
  override fun fromJson(reader: JsonReader): SchedulePowerSportRequest {
    // Null here means the key has not been seen yet, so a key missing from the input can be told
    // apart and rejected when the object is built.
    var id: Long? = null
    var assets: Array<AssetRequest>? = null
    var action: String? = null
    var actionName: String? = null
    var actionParam: String? = null
    var start: Date? = null
    var end: Date? = null
    var scheduleTime: String? = null
    var scheduleBy: Int? = null
    var scheduleEventType: Int? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once with the reader's path. A missing key is reported
        // only after the object has been read. If a key appears twice, the later value overwrites
        // the earlier one.
        0 -> id = longAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
        1 -> assets = arrayOfAssetRequestAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'assets' was null at ${reader.path}")
        2 -> action = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'action' was null at ${reader.path}")
        3 -> actionName = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'actionName' was null at ${reader.path}")
        4 -> actionParam = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'actionParam' was null at ${reader.path}")
        5 -> start = dateAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'start' was null at ${reader.path}")
        6 -> end = dateAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'end' was null at ${reader.path}")
        7 -> scheduleTime = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'scheduleTime' was null at ${reader.path}")
        8 -> scheduleBy = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'scheduleBy' was null at ${reader.path}")
        9 -> scheduleEventType = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'scheduleEventType' was null at ${reader.path}")
        10 -> type = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'type' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped as well as the name, or the next hasNext/selectName would
          // land on the unknown key's value.
          reader.skipValue()
        }
      }
    }
    // Because the object is closed first, messages for missing properties carry the reader path
    // after the object, not the path of the absent key.
    reader.endObject()
    // The checks run in argument order, so if both id and type are missing, the exception names
    // id.
    return SchedulePowerSportRequest(
        id = id ?: throw JsonDataException("Required property 'id' missing at ${reader.path}"),
        assets = assets ?: throw JsonDataException("Required property 'assets' missing at ${reader.path}"),
        action = action ?: throw JsonDataException("Required property 'action' missing at ${reader.path}"),
        actionName = actionName ?: throw JsonDataException("Required property 'actionName' missing at ${reader.path}"),
        actionParam = actionParam ?: throw JsonDataException("Required property 'actionParam' missing at ${reader.path}"),
        start = start ?: throw JsonDataException("Required property 'start' missing at ${reader.path}"),
        end = end ?: throw JsonDataException("Required property 'end' missing at ${reader.path}"),
        scheduleTime = scheduleTime ?: throw JsonDataException("Required property 'scheduleTime' missing at ${reader.path}"),
        scheduleBy = scheduleBy ?: throw JsonDataException("Required property 'scheduleBy' missing at ${reader.path}"),
        scheduleEventType = scheduleEventType ?: throw JsonDataException("Required property 'scheduleEventType' missing at ${reader.path}"),
        type = type ?: throw JsonDataException("Required property 'type' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value: SchedulePowerSportRequest?) {
    if (value == null) {
      // Null is not written as JSON null here; callers that need that must use the nullSafe
      // wrapper named in the message.
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is always written, including empty strings, with the same names fromJson reads,
    // so the output reads back into an equal set of values.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("assets")
    arrayOfAssetRequestAdapter.toJson(writer, value.assets)
    writer.name("action")
    stringAdapter.toJson(writer, value.action)
    writer.name("actionName")
    stringAdapter.toJson(writer, value.actionName)
    writer.name("actionParam")
    stringAdapter.toJson(writer, value.actionParam)
    writer.name("start")
    dateAdapter.toJson(writer, value.start)
    writer.name("end")
    dateAdapter.toJson(writer, value.end)
    writer.name("scheduleTime")
    stringAdapter.toJson(writer, value.scheduleTime)
    writer.name("scheduleBy")
    intAdapter.toJson(writer, value.scheduleBy)
    writer.name("scheduleEventType")
    intAdapter.toJson(writer, value.scheduleEventType)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
