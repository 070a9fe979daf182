/*
 * Converts CommandDeviceStatusItem objects to and from JSON with Moshi, mapping four string
 * messages and eleven boolean flags to fixed JSON names. Reading matches each name against a
 * prebuilt options table and skips unknown names. It also notes which known names appeared, so
 * that only those overwrite the values an item gets from its no-argument constructor. Writing
 * emits all fifteen names in one fixed order and hands null values to the delegate adapters like
 * any other value. Both directions share the same two delegate adapters, which are fetched from
 * the Moshi instance at construction.
 */
package com.melrotro.viper.api.json.response.dccs.item

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CommandDeviceStatusItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommandDeviceStatusItem>() {
  /**
   * The position of each name here is the index selectName returns, so the numbered branches in
   * fromJson depend on this order; inserting or reordering a name means renumbering those
   * branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appMessage",
      "appMessage_D2D", "appMessage_ESP2_Active", "appMessage_ESP2_Current", "doorsLocked",
      "doorsOpen", "dtcCodePresent", "hoodOpen", "ignitionOn", "panicOn", "remoteStarterActive",
      "securitySystemArmed", "securitySystemTriggered", "trunkOpen", "valetOn")

  /**
   * Shared by the four appMessage fields and typed String?, so a JSON null reads as null instead
   * of failing.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "appMessage")

  /**
   * javaObjectType asks for boxed Boolean rather than primitive boolean, so each of the eleven
   * flags can read and write JSON null.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "doorsLocked")

  /**
   * Reads exactly one JSON object, so the reader must sit at its opening brace or beginObject
   * fails.
   */
  override fun fromJson(reader: JsonReader): CommandDeviceStatusItem {
    var appMessage: String? = null
    var appMessage_D2D: String? = null
    var appMessage_ESP2_Active: String? = null
    var appMessage_ESP2_Current: String? = null
    var doorsLocked: Boolean? = null
    var doorsOpen: Boolean? = null
    var dtcCodePresent: Boolean? = null
    var hoodOpen: Boolean? = null
    var ignitionOn: Boolean? = null
    var panicOn: Boolean? = null
    var remoteStarterActive: Boolean? = null
    var securitySystemArmed: Boolean? = null
    var securitySystemTriggered: Boolean? = null
    var trunkOpen: Boolean? = null
    var valetOn: Boolean? = null
    // The Set flags tell a missing name apart from one present with null: {"doorsLocked":null}
    // sets doorsLocked to null, while {} leaves whatever the new item already holds.
    var appMessageSet: Boolean = false
    var appMessage_D2DSet: Boolean = false
    var appMessage_ESP2_ActiveSet: Boolean = false
    var appMessage_ESP2_CurrentSet: Boolean = false
    var doorsLockedSet: Boolean = false
    var doorsOpenSet: Boolean = false
    var dtcCodePresentSet: Boolean = false
    var hoodOpenSet: Boolean = false
    var ignitionOnSet: Boolean = false
    var panicOnSet: Boolean = false
    var remoteStarterActiveSet: Boolean = false
    var securitySystemArmedSet: Boolean = false
    var securitySystemTriggeredSet: Boolean = false
    var trunkOpenSet: Boolean = false
    var valetOnSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      // A name that appears twice is read twice, so the later value wins.
      when (reader.selectName(options)) {
        0 -> {
          appMessage = stringAdapter.fromJson(reader)
          appMessageSet = true
        }
        1 -> {
          appMessage_D2D = stringAdapter.fromJson(reader)
          appMessage_D2DSet = true
        }
        2 -> {
          appMessage_ESP2_Active = stringAdapter.fromJson(reader)
          appMessage_ESP2_ActiveSet = true
        }
        3 -> {
          appMessage_ESP2_Current = stringAdapter.fromJson(reader)
          appMessage_ESP2_CurrentSet = true
        }
        4 -> {
          doorsLocked = booleanAdapter.fromJson(reader)
          doorsLockedSet = true
        }
        5 -> {
          doorsOpen = booleanAdapter.fromJson(reader)
          doorsOpenSet = true
        }
        6 -> {
          dtcCodePresent = booleanAdapter.fromJson(reader)
          dtcCodePresentSet = true
        }
        7 -> {
          hoodOpen = booleanAdapter.fromJson(reader)
          hoodOpenSet = true
        }
        8 -> {
          ignitionOn = booleanAdapter.fromJson(reader)
          ignitionOnSet = true
        }
        9 -> {
          panicOn = booleanAdapter.fromJson(reader)
          panicOnSet = true
        }
        10 -> {
          remoteStarterActive = booleanAdapter.fromJson(reader)
          remoteStarterActiveSet = true
        }
        11 -> {
          securitySystemArmed = booleanAdapter.fromJson(reader)
          securitySystemArmedSet = true
        }
        12 -> {
          securitySystemTriggered = booleanAdapter.fromJson(reader)
          securitySystemTriggeredSet = true
        }
        13 -> {
          trunkOpen = booleanAdapter.fromJson(reader)
          trunkOpenSet = true
        }
        14 -> {
          valetOn = booleanAdapter.fromJson(reader)
          valetOnSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a whole nested object or array as well, which keeps the loop
          // aligned on the next name.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, so the caller's reader ends up just past this object.
    reader.endObject()
    // Built before the merge below so that each absent field can fall back to the value the item
    // already holds; this needs a no-argument constructor and settable properties on the item
    // type.
    val result = CommandDeviceStatusItem()
    // Only overwrite the defaults for names that were present in the JSON.
    result.appMessage = if (appMessageSet) appMessage else result.appMessage
    result.appMessage_D2D = if (appMessage_D2DSet) appMessage_D2D else result.appMessage_D2D
    result.appMessage_ESP2_Active = if (appMessage_ESP2_ActiveSet) appMessage_ESP2_Active else result.appMessage_ESP2_Active
    result.appMessage_ESP2_Current = if (appMessage_ESP2_CurrentSet) appMessage_ESP2_Current else result.appMessage_ESP2_Current
    result.doorsLocked = if (doorsLockedSet) doorsLocked else result.doorsLocked
    result.doorsOpen = if (doorsOpenSet) doorsOpen else result.doorsOpen
    result.dtcCodePresent = if (dtcCodePresentSet) dtcCodePresent else result.dtcCodePresent
    result.hoodOpen = if (hoodOpenSet) hoodOpen else result.hoodOpen
    result.ignitionOn = if (ignitionOnSet) ignitionOn else result.ignitionOn
    result.panicOn = if (panicOnSet) panicOn else result.panicOn
    result.remoteStarterActive = if (remoteStarterActiveSet) remoteStarterActive else result.remoteStarterActive
    result.securitySystemArmed = if (securitySystemArmedSet) securitySystemArmed else result.securitySystemArmed
    result.securitySystemTriggered = if (securitySystemTriggeredSet) securitySystemTriggered else result.securitySystemTriggered
    result.trunkOpen = if (trunkOpenSet) trunkOpen else result.trunkOpen
    result.valetOn = if (valetOnSet) valetOn else result.valetOn
    return result
  }

  /**
   * Always writes every name in the order of the options table, even when a value is null; a null
   * item itself is rejected here rather than written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value: CommandDeviceStatusItem?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appMessage")
    stringAdapter.toJson(writer, value.appMessage)
    writer.name("appMessage_D2D")
    stringAdapter.toJson(writer, value.appMessage_D2D)
    writer.name("appMessage_ESP2_Active")
    stringAdapter.toJson(writer, value.appMessage_ESP2_Active)
    writer.name("appMessage_ESP2_Current")
    stringAdapter.toJson(writer, value.appMessage_ESP2_Current)
    writer.name("doorsLocked")
    booleanAdapter.toJson(writer, value.doorsLocked)
    writer.name("doorsOpen")
    booleanAdapter.toJson(writer, value.doorsOpen)
    writer.name("dtcCodePresent")
    booleanAdapter.toJson(writer, value.dtcCodePresent)
    writer.name("hoodOpen")
    booleanAdapter.toJson(writer, value.hoodOpen)
    writer.name("ignitionOn")
    booleanAdapter.toJson(writer, value.ignitionOn)
    writer.name("panicOn")
    booleanAdapter.toJson(writer, value.panicOn)
    writer.name("remoteStarterActive")
    booleanAdapter.toJson(writer, value.remoteStarterActive)
    writer.name("securitySystemArmed")
    booleanAdapter.toJson(writer, value.securitySystemArmed)
    writer.name("securitySystemTriggered")
    booleanAdapter.toJson(writer, value.securitySystemTriggered)
    writer.name("trunkOpen")
    booleanAdapter.toJson(writer, value.trunkOpen)
    writer.name("valetOn")
    booleanAdapter.toJson(writer, value.valetOn)
    writer.endObject()
  }

  /**
   * Returns a fixed label naming the adapted type; 36 is only the builder's starting capacity.
   */
  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("CommandDeviceStatusItem").append(')')
  }
}
