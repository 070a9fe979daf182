/*
 * Converts a device status object to and from a JSON object with 27 fixed keys, using Moshi. The
 * constructor looks up one shared adapter per value type. fromJson reads the object once, sending
 * each key by its index in options into a local variable. After the object ends, the locals are
 * merged over a default-constructed DeviceLastStatusResult, so absent keys keep their defaults,
 * while a JSON null is handled according to the kind of field. toJson writes every key back in the
 * same order as options.
 */
package com.melrotro.viper.api.json.response.dccs.result

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

class DeviceLastStatusResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeviceLastStatusResult>() {
    /**
     * Names are matched by position: selectName returns a name's index in this list, and the when
     * branches in fromJson use those indices (0 for odometer through 26 for messageTime).
     * Inserting or moving a name here means renumbering those branches. A name not in the list
     * yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("odometer", "fuelLevel", "ignitionOn",
        "lockOn", "armOn", "parkingLightOn", "sirenOn", "valetModeOn", "rsRunningOn", "rsRuntime", "rsStartDate",
        "pagingCarFinderPanicOn", "doorTriggerOn", "trunkTriggerOn", "hoodTriggerOn", "warnAwayOn", "shockSensorOn",
        "readyModeOn", "dtcOn", "alertConditionOn", "isRunChanged", "isPanicChanged", "rsArmOn", "rsSirenOn",
        "rsPanicOn", "supportChangedSinceLastReq", "messageTime")

    /**
     * One adapter per value type is shared by every field of that type, and the name given is that
     * of the first such field. The boxed Integer type lets the adapter return null for a JSON
     * null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "odometer")
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "fuelLevel")
    /**
     * Built for the primitive boolean type, this adapter serves all 22 flag fields; a null result
     * from it is turned into a JsonDataException in fromJson.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "ignitionOn")
    /**
     * The Moshi instance passed in must be able to supply a Date adapter, because this lookup runs
     * during construction.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> =
        moshi.adapter<Date?>(Date::class.java, emptySet(), "rsStartDate")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "messageTime")

    /**
     * Reads one JSON object. If a key appears twice, the last value wins, and keys not in options
     * are skipped.
     */
    override fun fromJson(reader: JsonReader): DeviceLastStatusResult {
        var odometer: Int? = null
        var fuelLevel: Double? = null
        var ignitionOn: Boolean? = null
        var lockOn: Boolean? = null
        var armOn: Boolean? = null
        var parkingLightOn: Boolean? = null
        var sirenOn: Boolean? = null
        var valetModeOn: Boolean? = null
        var rsRunningOn: Boolean? = null
        var rsRuntime: Int? = null
        var rsStartDate: Date? = null
        var pagingCarFinderPanicOn: Boolean? = null
        var doorTriggerOn: Boolean? = null
        var trunkTriggerOn: Boolean? = null
        var hoodTriggerOn: Boolean? = null
        var warnAwayOn: Boolean? = null
        var shockSensorOn: Boolean? = null
        var readyModeOn: Boolean? = null
        var dtcOn: Boolean? = null
        var alertConditionOn: Boolean? = null
        var isRunChanged: Boolean? = null
        var isPanicChanged: Boolean? = null
        var rsArmOn: Boolean? = null
        var rsSirenOn: Boolean? = null
        var rsPanicOn: Boolean? = null
        var supportChangedSinceLastReq: Boolean? = null
        var messageTime: String? = null
        // The _set flags exist only for the five nullable fields: a null local cannot tell an
        // explicit JSON null from an absent key, so each flag records that the key appeared. For
        // the Boolean fields, a null local can only mean the key was absent, because a null value
        // throws.
        var odometer_set = false
        var fuelLevel_set = false
        var rsRuntime_set = false
        var rsStartDate_set = false
        var messageTime_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here still sets the flag, so {"odometer": null} yields a null
                    // odometer even if the class default is non-null.
                    odometer = nullableIntAdapter.fromJson(reader)
                    odometer_set = true
                }
                1 -> {
                    fuelLevel = nullableDoubleAdapter.fromJson(reader)
                    fuelLevel_set = true
                }
                // If a flag's adapter returns null, the whole parse stops with the JSON path in
                // the message, e.g. $.ignitionOn. A missing key is allowed and falls back to the
                // default later.
                2 -> ignitionOn = booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'ignitionOn' was null at ${reader.path}")
                3 -> lockOn = booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'lockOn' was null at ${reader.path}")
                4 -> armOn = booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'armOn' was null at ${reader.path}")
                5 -> parkingLightOn = booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'parkingLightOn' was null at ${reader.path}")
                6 -> sirenOn = booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'sirenOn' was null at ${reader.path}")
                7 -> valetModeOn = booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'valetModeOn' was null at ${reader.path}")
                8 -> rsRunningOn = booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'rsRunningOn' was null at ${reader.path}")
                9 -> {
                    rsRuntime = nullableIntAdapter.fromJson(reader)
                    rsRuntime_set = true
                }
                10 -> {
                    rsStartDate = nullableDateAdapter.fromJson(reader)
                    rsStartDate_set = true
                }
                11 -> pagingCarFinderPanicOn = booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'pagingCarFinderPanicOn' was null at ${reader.path}")
                12 -> doorTriggerOn = booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'doorTriggerOn' was null at ${reader.path}")
                13 -> trunkTriggerOn = booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'trunkTriggerOn' was null at ${reader.path}")
                14 -> hoodTriggerOn = booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'hoodTriggerOn' was null at ${reader.path}")
                15 -> warnAwayOn = booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'warnAwayOn' was null at ${reader.path}")
                16 -> shockSensorOn = booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'shockSensorOn' was null at ${reader.path}")
                17 -> readyModeOn = booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'readyModeOn' was null at ${reader.path}")
                18 -> dtcOn = booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'dtcOn' was null at ${reader.path}")
                19 -> alertConditionOn = booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'alertConditionOn' was null at ${reader.path}")
                20 -> isRunChanged = booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'isRunChanged' was null at ${reader.path}")
                21 -> isPanicChanged = booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'isPanicChanged' was null at ${reader.path}")
                22 -> rsArmOn = booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'rsArmOn' was null at ${reader.path}")
                23 -> rsSirenOn = booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'rsSirenOn' was null at ${reader.path}")
                24 -> rsPanicOn = booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'rsPanicOn' was null at ${reader.path}")
                25 -> supportChangedSinceLastReq = booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'supportChangedSinceLastReq' was null at ${reader.path}")
                26 -> {
                    messageTime = nullableStringAdapter.fromJson(reader)
                    messageTime_set = true
                }
                -1 -> {
                    // For an unknown key, the name must be consumed before its value can be
                    // skipped, and skipValue passes over a nested object or array whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the caller's reader is positioned after this object.
        reader.endObject()
        // Fields absent from the JSON keep the class's own default values
        val result = DeviceLastStatusResult()
        // copy takes these 27 arguments by position, so their order must match the property order
        // of DeviceLastStatusResult. Example: for {"fuelLevel": 0.5}, only fuelLevel_set is true,
        // so fuelLevel becomes 0.5, odometer keeps result.odometer, and every absent flag keeps
        // its default via ?:.
        return result.copy(
            if(odometer_set) { odometer } else { result.odometer },
            if(fuelLevel_set) { fuelLevel } else { result.fuelLevel },
            ignitionOn ?: result.ignitionOn,
            lockOn ?: result.lockOn,
            armOn ?: result.armOn,
            parkingLightOn ?: result.parkingLightOn,
            sirenOn ?: result.sirenOn,
            valetModeOn ?: result.valetModeOn,
            rsRunningOn ?: result.rsRunningOn,
            if(rsRuntime_set) { rsRuntime } else { result.rsRuntime },
            if(rsStartDate_set) { rsStartDate } else { result.rsStartDate },
            pagingCarFinderPanicOn ?: result.pagingCarFinderPanicOn,
            doorTriggerOn ?: result.doorTriggerOn,
            trunkTriggerOn ?: result.trunkTriggerOn,
            hoodTriggerOn ?: result.hoodTriggerOn,
            warnAwayOn ?: result.warnAwayOn,
            shockSensorOn ?: result.shockSensorOn,
            readyModeOn ?: result.readyModeOn,
            dtcOn ?: result.dtcOn,
            alertConditionOn ?: result.alertConditionOn,
            isRunChanged ?: result.isRunChanged,
            isPanicChanged ?: result.isPanicChanged,
            rsArmOn ?: result.rsArmOn,
            rsSirenOn ?: result.rsSirenOn,
            rsPanicOn ?: result.rsPanicOn,
            supportChangedSinceLastReq ?: result.supportChangedSinceLastReq,
            if (messageTime_set) { messageTime } else { result.messageTime }
        )
    }

    /**
     * Writes all 27 keys in options order, whether or not they were present when the object was
     * read. Null nullable fields go through their adapters as JSON null, which Moshi's JsonWriter
     * drops together with the name unless serializeNulls is enabled.
     */
    override fun toJson(writer: JsonWriter, value: DeviceLastStatusResult?): Unit {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name() call below must be followed by exactly one value write before the next name.
        writer.beginObject()
        writer.name("odometer")
        nullableIntAdapter.toJson(writer, value.odometer)
        writer.name("fuelLevel")
        nullableDoubleAdapter.toJson(writer, value.fuelLevel)
        writer.name("ignitionOn")
        booleanAdapter.toJson(writer, value.ignitionOn)
        writer.name("lockOn")
        booleanAdapter.toJson(writer, value.lockOn)
        writer.name("armOn")
        booleanAdapter.toJson(writer, value.armOn)
        writer.name("parkingLightOn")
        booleanAdapter.toJson(writer, value.parkingLightOn)
        writer.name("sirenOn")
        booleanAdapter.toJson(writer, value.sirenOn)
        writer.name("valetModeOn")
        booleanAdapter.toJson(writer, value.valetModeOn)
        writer.name("rsRunningOn")
        booleanAdapter.toJson(writer, value.rsRunningOn)
        writer.name("rsRuntime")
        nullableIntAdapter.toJson(writer, value.rsRuntime)
        writer.name("rsStartDate")
        nullableDateAdapter.toJson(writer, value.rsStartDate)
        writer.name("pagingCarFinderPanicOn")
        booleanAdapter.toJson(writer, value.pagingCarFinderPanicOn)
        writer.name("doorTriggerOn")
        booleanAdapter.toJson(writer, value.doorTriggerOn)
        writer.name("trunkTriggerOn")
        booleanAdapter.toJson(writer, value.trunkTriggerOn)
        writer.name("hoodTriggerOn")
        booleanAdapter.toJson(writer, value.hoodTriggerOn)
        writer.name("warnAwayOn")
        booleanAdapter.toJson(writer, value.warnAwayOn)
        writer.name("shockSensorOn")
        booleanAdapter.toJson(writer, value.shockSensorOn)
        writer.name("readyModeOn")
        booleanAdapter.toJson(writer, value.readyModeOn)
        writer.name("dtcOn")
        booleanAdapter.toJson(writer, value.dtcOn)
        writer.name("alertConditionOn")
        booleanAdapter.toJson(writer, value.alertConditionOn)
        writer.name("isRunChanged")
        booleanAdapter.toJson(writer, value.isRunChanged)
        writer.name("isPanicChanged")
        booleanAdapter.toJson(writer, value.isPanicChanged)
        writer.name("rsArmOn")
        booleanAdapter.toJson(writer, value.rsArmOn)
        writer.name("rsSirenOn")
        booleanAdapter.toJson(writer, value.rsSirenOn)
        writer.name("rsPanicOn")
        booleanAdapter.toJson(writer, value.rsPanicOn)
        writer.name("supportChangedSinceLastReq")
        booleanAdapter.toJson(writer, value.supportChangedSinceLastReq)
        writer.name("messageTime")
        nullableStringAdapter.toJson(writer, value.messageTime)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the model type, for debugging output.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(DeviceLastStatusResult)"
    }

}
