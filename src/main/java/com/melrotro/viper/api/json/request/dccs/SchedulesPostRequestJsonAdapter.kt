/*
 * Converts SchedulesPostRequest objects to and from JSON objects with Moshi. fromJson matches each
 * key against a fixed options table by position and hands the value to one of three delegate
 * adapters, which are fetched from the Moshi instance once at construction. It then builds the
 * result from what it read. id and assets must be present, while the other eight keys are optional
 * but must not be null when given. toJson writes all ten keys in the options order.
 */
package com.melrotro.viper.api.json.request.dccs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class SchedulesPostRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SchedulesPostRequest>() {
  /**
   * Key order here fixes the index that selectName returns, so the when branches 0 to 9 in
   * fromJson must stay in step with it; a key not in this list yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options
      .of("id", "assets", "action", "actionName", "actionParam", "start", "end", "scheduleTime",
      "interval", "type")

  /**
   * The final argument is the field name Moshi uses in its error messages; only id goes through
   * this long adapter.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
      "id")

  private val arrayOfAssetRequestAdapter: JsonAdapter<Array<AssetRequest>> =
      moshi.adapter<Array<AssetRequest>>(Types.arrayOf(AssetRequest::class.java), emptySet(),
      "assets")

  /**
   * One String adapter serves all eight string keys, even though it was requested under the name
   * "action".
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "action")

  public override fun fromJson(reader: JsonReader): SchedulesPostRequest {
    // Each local starts null, so after the loop null means the key was never seen; a key seen with
    // a JSON null throws instead, so null never means an explicit clear.
    var id: Long? = null
    var assets: Array<AssetRequest>? = null
    var action: String? = null
    var actionName: String? = null
    var actionParam: String? = null
    var start: String? = null
    var end: String? = null
    var scheduleTime: String? = null
    var interval: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        0 -> id = longAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
        1 -> assets = arrayOfAssetRequestAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'assets' was null at ${reader.path}")
        2 -> action = stringAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'action' was null at ${reader.path}")
        3 -> actionName = stringAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'actionName' was null at ${reader.path}")
        4 -> actionParam = stringAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'actionParam' was null at ${reader.path}")
        5 -> start = stringAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'start' was null at ${reader.path}")
        6 -> end = stringAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'end' was null at ${reader.path}")
        7 -> scheduleTime = stringAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'scheduleTime' was null at ${reader.path}")
        8 -> interval = stringAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'interval' was null at ${reader.path}")
        9 -> type = stringAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'type' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only id and assets go to the constructor; if either is missing, this throws only after the
    // whole object has been consumed.
    val result = SchedulesPostRequest(
        id = id ?: throw JsonDataException("Required property 'id' missing at ${reader.path}"),
        assets = assets ?: throw JsonDataException("Required property 'assets' missing at ${reader.path}")
    )
    // Properties absent from the JSON keep the constructor defaults.
    return result.copy(
        action = action ?: result.action,
        actionName = actionName ?: result.actionName,
        actionParam = actionParam ?: result.actionParam,
        start = start ?: result.start,
        end = end ?: result.end,
        scheduleTime = scheduleTime ?: result.scheduleTime,
        interval = interval ?: result.interval,
        type = type ?: result.type)
  }

  /**
   * Writes every key unconditionally, including optional ones whose values came from defaults, so
   * reading and then writing can emit keys the input lacked.
   */
  public override fun toJson(writer: JsonWriter, value: SchedulesPostRequest?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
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
    stringAdapter.toJson(writer, value.start)
    writer.name("end")
    stringAdapter.toJson(writer, value.end)
    writer.name("scheduleTime")
    stringAdapter.toJson(writer, value.scheduleTime)
    writer.name("interval")
    stringAdapter.toJson(writer, value.interval)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  /**
   * The 55 is only an initial capacity for the builder, not a length limit.
   */
  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("SchedulesPostRequest").append(')') }
}
