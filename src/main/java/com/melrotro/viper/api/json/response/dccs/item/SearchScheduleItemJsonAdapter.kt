/*
 * Maps SearchScheduleItem to and from a JSON object with twelve keys, handing each value to a
 * Moshi adapter for its type, including Date, LocalTime and a list of AssetSearchItem. fromJson
 * handles two kinds of field. Nine nullable fields use a set flag, so an absent key keeps the
 * default and an explicit null is stored. Assets, id and type throw JsonDataException on null and
 * keep their default when missing. The result starts from a default-constructed SearchScheduleItem
 * and only the supplied values are written over it, while toJson writes all twelve names in a
 * fixed order.
 */
package com.melrotro.viper.api.json.response.dccs.item

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.threeten.bp.LocalTime
import java.util.Date

class SearchScheduleItemJsonAdapter(moshi: Moshi) : JsonAdapter<SearchScheduleItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("action", "actionName", "actionParam", "actionsLeft", "assets", "end", "id", "interval", "ScheduleBy", "scheduleTime", "start", "type")
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "action")
    private val mutableListOfAssetSearchItemAdapter: JsonAdapter<MutableList<AssetSearchItem>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, AssetSearchItem::class.java), emptySet(), "assets")
    /**
     * Used for both end and start.
     */
    private val nullableDateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "end")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    /**
     * javaObjectType asks for the boxed Integer type, so scheduleBy can carry a JSON null.
     */
    private val nullableIntAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "scheduleBy")
    private val nullableLocalTimeAdapter: JsonAdapter<LocalTime> = moshi.adapter(LocalTime::class.java, emptySet(), "scheduleTime")
    /**
     * This requests the same String type as nullableStringAdapter, but what it reads for type goes
     * through a null check in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): SearchScheduleItem {
        // For assets, id and type a null local means "key not seen"; for the other nine fields the
        // matching set flag carries that instead.
        var action: String? = null
        var actionName: String? = null
        var actionParam: String? = null
        var actionsLeft: String? = null
        var assets: MutableList<AssetSearchItem>? = null
        var end: Date? = null
        var id: Long? = null
        var interval: String? = null
        var scheduleBy: Int? = null
        var scheduleTime: LocalTime? = null
        var start: Date? = null
        var type: String? = null
        reader.beginObject()
        // assets, id and type have no flags because a null read for them throws before it can be
        // stored.
        var actionSet = 0
        var actionNameSet = 0
        var actionParamSet = 0
        var actionsLeftSet = 0
        var endSet = 0
        var intervalSet = 0
        var scheduleBySet = 0
        var scheduleTimeSet = 0
        var startSet = 0
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    action = nullableStringAdapter.fromJson(reader)
                    actionSet = 1
                }
                1 -> {
                    actionName = nullableStringAdapter.fromJson(reader)
                    actionNameSet = 1
                }
                2 -> {
                    actionParam = nullableStringAdapter.fromJson(reader)
                    actionParamSet = 1
                }
                3 -> {
                    actionsLeft = nullableStringAdapter.fromJson(reader)
                    actionsLeftSet = 1
                }
                // An explicit "assets": null throws instead of keeping the empty default list.
                4 -> assets = (mutableListOfAssetSearchItemAdapter.fromJson(reader)
                        ?: throw JsonDataException(
                            "Non-null value 'assets' was null at " + reader.path))
                5 -> {
                    end = nullableDateAdapter.fromJson(reader)
                    endSet = 1
                }
                // When the id key is missing, id keeps the constructor default of -1.
                6 -> id = (longAdapter.fromJson(reader)
                        ?: throw JsonDataException(
                            "Non-null value 'id' was null at " + reader.path))
                7 -> {
                    interval = nullableStringAdapter.fromJson(reader)
                    intervalSet = 1
                }
                8 -> {
                    // Fed by the JSON key "ScheduleBy" at index 8.
                    scheduleBy = nullableIntAdapter.fromJson(reader)
                    scheduleBySet = 1
                }
                9 -> {
                    scheduleTime = nullableLocalTimeAdapter.fromJson(reader)
                    scheduleTimeSet = 1
                }
                10 -> {
                    start = nullableDateAdapter.fromJson(reader)
                    startSet = 1
                }
                11 -> type = (stringAdapter.fromJson(reader)
                        ?: throw JsonDataException(
                            "Non-null value 'type' was null at " + reader.path))
                -1 -> {
                    // Both the name and the value are consumed so the reader is positioned at the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys take the initializers of this fresh instance. For example,
        // {"id":7,"action":null} gives id 7, action null, actionName "", an empty assets list and
        // type "".
        val result = SearchScheduleItem()
        // The flag is tested instead of the value. With {"action":null} action becomes null, while
        // with no action key it stays "".
        result.action = if (actionSet == 0) result.action else action
        result.actionName = if (actionNameSet == 0) result.actionName else actionName
        result.actionParam = if (actionParamSet == 0) result.actionParam else actionParam
        result.actionsLeft = if (actionsLeftSet == 0) result.actionsLeft else actionsLeft
        // Here null can only mean the key was missing, because a null value has already thrown.
        result.assets = assets ?: result.assets
        result.end = if (endSet == 0) result.end else end
        result.id = id ?: result.id
        result.interval = if (intervalSet == 0) result.interval else interval
        result.scheduleBy = if (scheduleBySet == 0) result.scheduleBy else scheduleBy
        result.scheduleTime = if (scheduleTimeSet == 0) result.scheduleTime else scheduleTime
        result.start = if (startSet == 0) result.start else start
        result.type = type ?: result.type
        return result
    }

    override fun toJson(writer: JsonWriter, value: SearchScheduleItem?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        nullableStringAdapter.toJson(writer, value.action)
        writer.name("actionName")
        nullableStringAdapter.toJson(writer, value.actionName)
        writer.name("actionParam")
        nullableStringAdapter.toJson(writer, value.actionParam)
        writer.name("actionsLeft")
        nullableStringAdapter.toJson(writer, value.actionsLeft)
        writer.name("assets")
        mutableListOfAssetSearchItemAdapter.toJson(writer, value.assets)
        writer.name("end")
        nullableDateAdapter.toJson(writer, value.end)
        writer.name("id")
        // id is written even when it still holds the default -1.
        longAdapter.toJson(writer, value.id)
        writer.name("interval")
        nullableStringAdapter.toJson(writer, value.interval)
        // Written with the same capitalized name that fromJson reads, so a round trip keeps
        // scheduleBy.
        writer.name("ScheduleBy")
        nullableIntAdapter.toJson(writer, value.scheduleBy)
        writer.name("scheduleTime")
        nullableLocalTimeAdapter.toJson(writer, value.scheduleTime)
        writer.name("start")
        nullableDateAdapter.toJson(writer, value.start)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SearchScheduleItem)"
}
