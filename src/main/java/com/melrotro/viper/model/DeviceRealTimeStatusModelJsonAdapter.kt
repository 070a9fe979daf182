/*
 * Converts DeviceRealTimeStatusModel to and from JSON objects through Moshi. fromJson matches each
 * key against options and hands its value to one of four nullable adapters. It records in a _set
 * flag that the key was seen, then copies a default-constructed model and overrides only the seen
 * keys. A missing key keeps the model's default, while an explicit JSON null stores null. toJson
 * writes all sixteen keys in one fixed order, and unknown keys are skipped on read.
 */
package com.melrotro.viper.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

class DeviceRealTimeStatusModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeviceRealTimeStatusModel>() {
  /**
   * The position of each name here is the index selectName returns, and it must match the when
   * branches 0 to 15 in fromJson. Reordering or inserting a name without renumbering the branches
   * sends values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deviceId", "ignitionOn", "lockOn"
      , "armOn", "sirenOn", "rsPanicOn", "parkingLightOn", "valetModeOn", "rsRunningOn", "rsRuntime",
      "rsStartDate", "doorTriggerOn", "trunkTriggerOn", "hoodTriggerOn", "warnAwayOn", "shockSensorOn")

  /**
   * javaObjectType asks for the boxed Long, so JSON null can be read and written. The name
   * argument only labels the lookup in Moshi's errors.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "deviceId")

  /**
   * This one instance serves all thirteen Boolean keys, not just ignitionOn.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "ignitionOn")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "rsRuntime")

  /**
   * The Moshi instance passed in must supply an adapter for java.util.Date. That adapter's format
   * decides how rsStartDate is read and written.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "rsStartDate")

  override fun fromJson(reader: JsonReader): DeviceRealTimeStatusModel {
    var ignitionOn1: Boolean? = null
    var lockOn1: Boolean? = null
    var armOn1: Boolean? = null
    var sirenOn1: Boolean? = null
    var rsPanicOn1: Boolean? = null
    var parkingLightOn1: Boolean? = null
    var valetModeOn1: Boolean? = null
    var rsRunningOn1: Boolean? = null
    var rsRuntime1: Int? = null
    var rsStartDate1: Date? = null
    var doorTriggerOn1: Boolean? = null
    var trunkTriggerOn1: Boolean? = null
    var hoodTriggerOn1: Boolean? = null
    var warnAwayOn1: Boolean? = null
    var shockSensorOn1: Boolean? = null
    // This throws if the next token is not a JSON object, so arrays or bare values fail here.
    reader.beginObject()
    var deviceId1: Long? = null
    // The flags tell an absent key apart from one present with null. For example, {"lockOn":null}
    // sets lockOn_set to true and lockOn1 to null, so the result's lockOn is null. If lockOn is
    // left out, it keeps the default from DeviceRealTimeStatusModel().
    var deviceId_set = false
    var ignitionOn_set = false
    var lockOn_set = false
    var armOn_set = false
    var sirenOn_set = false
    var rsPanicOn_set = false
    var parkingLightOn_set = false
    var valetModeOn_set = false
    var rsRunningOn_set = false
    var rsRuntime_set = false
    var rsStartDate_set = false
    var doorTriggerOn_set = false
    var trunkTriggerOn_set = false
    var hoodTriggerOn_set = false
    var warnAwayOn_set = false
    var shockSensorOn_set = false
    while (reader.hasNext()) {
      // selectName returns the matching index in options, or -1 for any other key.
      when (reader.selectName(options)) {
        0 -> {
          // If a key appears more than once, each occurrence overwrites the variable, so the last
          // value wins.
          deviceId1 = nullableLongAdapter.fromJson(reader)
          deviceId_set = true
        }
        1 -> {
          ignitionOn1 = nullableBooleanAdapter.fromJson(reader)
          ignitionOn_set = true
        }
        2 -> {
          lockOn1 = nullableBooleanAdapter.fromJson(reader)
          lockOn_set = true
        }
        3 -> {
          armOn1 = nullableBooleanAdapter.fromJson(reader)
          armOn_set = true
        }
        4 -> {
          sirenOn1 = nullableBooleanAdapter.fromJson(reader)
          sirenOn_set = true
        }
        5 -> {
          rsPanicOn1 = nullableBooleanAdapter.fromJson(reader)
          rsPanicOn_set = true
        }
        6 -> {
          parkingLightOn1 = nullableBooleanAdapter.fromJson(reader)
          parkingLightOn_set = true
        }
        7 -> {
          valetModeOn1 = nullableBooleanAdapter.fromJson(reader)
          valetModeOn_set = true
        }
        8 -> {
          rsRunningOn1 = nullableBooleanAdapter.fromJson(reader)
          rsRunningOn_set = true
        }
        9 -> {
          rsRuntime1 = nullableIntAdapter.fromJson(reader)
          rsRuntime_set = true
        }
        10 -> {
          rsStartDate1 = nullableDateAdapter.fromJson(reader)
          rsStartDate_set = true
        }
        11 -> {
          doorTriggerOn1 = nullableBooleanAdapter.fromJson(reader)
          doorTriggerOn_set = true
        }
        12 -> {
          trunkTriggerOn1 = nullableBooleanAdapter.fromJson(reader)
          trunkTriggerOn_set = true
        }
        13 -> {
          hoodTriggerOn1 = nullableBooleanAdapter.fromJson(reader)
          hoodTriggerOn_set = true
        }
        14 -> {
          warnAwayOn1 = nullableBooleanAdapter.fromJson(reader)
          warnAwayOn_set = true
        }
        15 -> {
          shockSensorOn1 = nullableBooleanAdapter.fromJson(reader)
          shockSensorOn_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName drops the key and skipValue drops its whole value, including nested objects
          // or arrays, so the loop stays aligned on the next key.
          reader.skipValue()
        }
      }
    }
    // This consumes the closing brace so the caller's reader is positioned after this object.
    reader.endObject()
    // DeviceRealTimeStatusModel needs a no-argument constructor, so every property must have a
    // default. Those defaults fill the keys the JSON left out.
    val result = DeviceRealTimeStatusModel()
    // Each field takes the parsed value only if its key was seen, otherwise the default instance's
    // value.
    return result.copy(
        deviceId = if (deviceId_set) deviceId1 else result.deviceId,
        ignitionOn = if (ignitionOn_set) ignitionOn1 else result.ignitionOn,
        lockOn = if (lockOn_set) lockOn1 else result.lockOn,
        armOn = if (armOn_set) armOn1 else result.armOn,
        sirenOn = if (sirenOn_set) sirenOn1 else result.sirenOn,
        rsPanicOn = if (rsPanicOn_set) rsPanicOn1 else result.rsPanicOn,
        parkingLightOn = if (parkingLightOn_set) parkingLightOn1 else result.parkingLightOn,
        valetModeOn = if (valetModeOn_set) valetModeOn1 else result.valetModeOn,
        rsRunningOn = if (rsRunningOn_set) rsRunningOn1 else result.rsRunningOn,
        rsRuntime = if (rsRuntime_set) rsRuntime1 else result.rsRuntime,
        rsStartDate = if (rsStartDate_set) rsStartDate1 else result.rsStartDate,
        doorTriggerOn = if (doorTriggerOn_set) doorTriggerOn1 else result.doorTriggerOn,
        trunkTriggerOn = if (trunkTriggerOn_set) trunkTriggerOn1 else result.trunkTriggerOn,
        hoodTriggerOn = if (hoodTriggerOn_set) hoodTriggerOn1 else result.hoodTriggerOn,
        warnAwayOn = if (warnAwayOn_set) warnAwayOn1 else result.warnAwayOn,
        shockSensorOn = if (shockSensorOn_set) shockSensorOn1 else result.shockSensorOn
    )
  }

  /**
   * A null model is rejected rather than written as JSON null. Callers that need null must wrap
   * this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: DeviceRealTimeStatusModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Null properties are handed to the nullable adapters like any other value. Whether they
    // appear in the output follows the writer's null settings.
    writer.name("deviceId")
    nullableLongAdapter.toJson(writer, value.deviceId)
    writer.name("ignitionOn")
    nullableBooleanAdapter.toJson(writer, value.ignitionOn)
    writer.name("lockOn")
    nullableBooleanAdapter.toJson(writer, value.lockOn)
    writer.name("armOn")
    nullableBooleanAdapter.toJson(writer, value.armOn)
    writer.name("sirenOn")
    nullableBooleanAdapter.toJson(writer, value.sirenOn)
    writer.name("rsPanicOn")
    nullableBooleanAdapter.toJson(writer, value.rsPanicOn)
    writer.name("parkingLightOn")
    nullableBooleanAdapter.toJson(writer, value.parkingLightOn)
    writer.name("valetModeOn")
    nullableBooleanAdapter.toJson(writer, value.valetModeOn)
    writer.name("rsRunningOn")
    nullableBooleanAdapter.toJson(writer, value.rsRunningOn)
    writer.name("rsRuntime")
    nullableIntAdapter.toJson(writer, value.rsRuntime)
    writer.name("rsStartDate")
    // Dates are written by the same Date adapter that reads them, so the round trip uses one
    // format.
    nullableDateAdapter.toJson(writer, value.rsStartDate)
    writer.name("doorTriggerOn")
    nullableBooleanAdapter.toJson(writer, value.doorTriggerOn)
    writer.name("trunkTriggerOn")
    nullableBooleanAdapter.toJson(writer, value.trunkTriggerOn)
    writer.name("hoodTriggerOn")
    nullableBooleanAdapter.toJson(writer, value.hoodTriggerOn)
    writer.name("warnAwayOn")
    nullableBooleanAdapter.toJson(writer, value.warnAwayOn)
    writer.name("shockSensorOn")
    nullableBooleanAdapter.toJson(writer, value.shockSensorOn)
    writer.endObject()
  }

  /**
   * The 44 is only the builder's starting capacity, and the builder grows to fit the full text.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("DeviceRealTimeStatusModel").append(')')
    }
}
