/*
 * Converts JSON objects to and from GetDeviceResult using Moshi. Reading matches each of 32 known
 * keys against a fixed options table and decodes its value with one shared String adapter. Each
 * value is held in a local until the object ends. A new GetDeviceResult is then built, and each
 * key that appeared overwrites its property, while absent keys leave the instance's own value. A
 * key given as JSON null aborts the read with a JsonDataException, and unknown keys are skipped.
 * Writing emits the properties in the same fixed order as the options table.
 */
package com.melrotro.viper.api.json.response.dccs.result

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Takes a Moshi instance only to obtain the String adapter at construction; both fields are vals
 * and the methods keep all working state in locals, so one instance can serve repeated fromJson
 * and toJson calls.
 */
class GetDeviceResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetDeviceResult>() {
  /**
   * Order matters: selectName returns the position of a matched key in this list, and fromJson's
   * when branches are keyed by those positions, so accountId is 0, deviceIp is 7 and shipDate is
   * 31. Inserting or reordering a name here without renumbering the branches would store values in
   * the wrong locals.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accountId",
      "activationDate", "active", "airId", "allowAccountChange", "coltAccountId",
      "configuration", "deviceIp", "devicePort", "deviceTypeName", "esn", "fastestSpeed",
      "firmware", "iccid", "lastActionDesc", "lastActionId", "lastActionTime",
      "lastKnownAddress", "lastKnownAddressTime", "lastKnownCity", "lastKnownCountry",
      "lastKnownHeading", "lastKnownLocation", "lastKnownRSSI", "lastKnownSatelliteCount",
      "lastKnownSpeed", "lastKnownState", "lastKnownTimeOfFix", "lastKnownZip", "meid",
      "sequence", "shipDate")

  /**
   * A single String adapter decodes and encodes all 32 fields; the accountId argument is only the
   * property name handed to Moshi for this lookup, not a limit on which fields use it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountId")

  /**
   * Reads exactly one JSON object from the reader's current position; the reader must be at the
   * start of an object, or beginObject fails, and on success it is left just past the closing
   * brace.
   */
  override fun fromJson(reader: JsonReader): GetDeviceResult {
    // Each local starts as null to mean the key has not been seen; a null still here after the
    // loop is what makes the result keep the constructor's value for that property.
    var accountId: String? = null
    var activationDate: String? = null
    var active: String? = null
    var airId: String? = null
    var allowAccountChange: String? = null
    var coltAccountId: String? = null
    var configuration: String? = null
    var deviceIp: String? = null
    var devicePort: String? = null
    var deviceTypeName: String? = null
    var esn: String? = null
    var fastestSpeed: String? = null
    var firmware: String? = null
    var iccid: String? = null
    var lastActionDesc: String? = null
    var lastActionId: String? = null
    var lastActionTime: String? = null
    var lastKnownAddress: String? = null
    var lastKnownAddressTime: String? = null
    var lastKnownCity: String? = null
    var lastKnownCountry: String? = null
    var lastKnownHeading: String? = null
    var lastKnownLocation: String? = null
    var lastKnownRSSI: String? = null
    var lastKnownSatelliteCount: String? = null
    var lastKnownSpeed: String? = null
    var lastKnownState: String? = null
    var lastKnownTimeOfFix: String? = null
    var lastKnownZip: String? = null
    var meid: String? = null
    var sequence: String? = null
    var shipDate: String? = null
    reader.beginObject()
    // Keys may arrive in any order; each iteration consumes one name and its value.
    while (reader.hasNext()) {
      // selectName consumes the name when it matches and yields its index in options; for an
      // unmatched name it returns -1 without consuming it, which is why the -1 branch still calls
      // skipName.
      when (reader.selectName(options)) {
        0 -> {
          // Decoding the value advances the reader past it before the next iteration.
          val result = stringAdapter.fromJson(reader)
          // A key written as JSON null fails the whole read instead of falling back to the
          // default, so {"accountId": null} throws while leaving accountId out entirely is
          // accepted; reader.path in the message locates the bad value.
          if (result == null) {
            throw JsonDataException("Non-null value 'accountId' was null at ${reader.path}")
          } else {
            // If the same key appears twice, the later value overwrites the earlier one; the same
            // holds for every branch below.
            accountId = result
          }
        }
        // Branches 1 through 31 repeat the accountId pattern, each index matching that key's
        // position in options.
        1 -> {
          val result = stringAdapter.fromJson(reader)
          if (result == null) {
            throw JsonDataException("Non-null value 'activationDate' was null at ${reader.path}")
          } else {
            activationDate = result
          }
        }
        2 -> {
          val result = stringAdapter.fromJson(reader)
          if (result == null) {
            throw JsonDataException("Non-null value 'active' was null at ${reader.path}")
          } else {
            active = result
          }
        }
        3 -> {
          val result = stringAdapter.fromJson(reader)
          if (result == null) {
            throw JsonDataException("Non-null value 'airId' was null at ${reader.path}")
          } else {
            airId = result
          }
        }
        4 -> {
          val result = stringAdapter.fromJson(reader)
          if (result == null) {
            throw JsonDataException("Non-null value 'allowAccountChange' was null at ${reader.path}")
          } else {
            allowAccountChange = result
          }
        }
        5 -> {
          val result = stringAdapter.fromJson(reader)
          if (result == null) {
            throw JsonDataException("Non-null value 'coltAccountId' was null at ${reader.path}")
          } else {
            coltAccountId = result
          }
        }
        6 -> {
          val result = stringAdapter.fromJson(reader)
          if (result == null) {
            throw JsonDataException("Non-null value 'configuration' was null at ${reader.path}")
          } else {
            configuration = result
          }
        }
        7 -> {
          val result = stringAdapter.fromJson(reader)
          if (result == null) {
            throw JsonDataException("Non-null value 'deviceIp' was null at ${reader.path}")
          } else {
            deviceIp = result
          }
        }
        8 -> {
          val result = stringAdapter.fromJson(reader)
          if (result == null) {
            throw JsonDataException("Non-null value 'devicePort' was null at ${reader.path}")
          } else {
            devicePort = result
          }
        }
        9 -> {
          val result = stringAdapter.fromJson(reader)
          if (result == null) {
            throw JsonDataException("Non-null value 'deviceTypeName' was null at ${reader.path}")
          } else {
            deviceTypeName = result
          }
        }
        10 -> {
          val result = stringAdapter.fromJson(reader)
          if (result == null) {
            throw JsonDataException("Non-null value 'esn' was null at ${reader.path}")
          } else {
            esn = result
          }
        }
        11 -> {
          val result = stringAdapter.fromJson(reader)
          if (result == null) {
            throw JsonDataException("Non-null value 'fastestSpeed' was null at ${reader.path}")
          } else {
            fastestSpeed = result
          }
        }
        12 -> {
          val result = stringAdapter.fromJson(reader)
          if (result == null) {
            throw JsonDataException("Non-null value 'firmware' was null at ${reader.path}")
          } else {
            firmware = result
          }
        }
        13 -> {
          val result = stringAdapter.fromJson(reader)
          if (result == null) {
            throw JsonDataException("Non-null value 'iccid' was null at ${reader.path}")
          } else {
            iccid = result
          }
        }
        14 -> {
          val result = stringAdapter.fromJson(reader)
          if (result == null) {
            throw JsonDataException("Non-null value 'lastActionDesc' was null at ${reader.path}")
          } else {
            lastActionDesc = result
          }
        }
        15 -> {
          val result = stringAdapter.fromJson(reader)
          if (result == null) {
            throw JsonDataException("Non-null value 'lastActionId' was null at ${reader.path}")
          } else {
            lastActionId = result
          }
        }
        16 -> {
          val result = stringAdapter.fromJson(reader)
          if (result == null) {
            throw JsonDataException("Non-null value 'lastActionTime' was null at ${reader.path}")
          } else {
            lastActionTime = result
          }
        }
        17 -> {
          val result = stringAdapter.fromJson(reader)
          if (result == null) {
            throw JsonDataException("Non-null value 'lastKnownAddress' was null at ${reader.path}")
          } else {
            lastKnownAddress = result
          }
        }
        18 -> {
          val result = stringAdapter.fromJson(reader)
          if (result == null) {
            throw JsonDataException("Non-null value 'lastKnownAddressTime' was null at ${reader.path}")
          } else {
            lastKnownAddressTime = result
          }
        }
        19 -> {
          val result = stringAdapter.fromJson(reader)
          if (result == null) {
            throw JsonDataException("Non-null value 'lastKnownCity' was null at ${reader.path}")
          } else {
            lastKnownCity = result
          }
        }
        20 -> {
          val result = stringAdapter.fromJson(reader)
          if (result == null) {
            throw JsonDataException("Non-null value 'lastKnownCountry' was null at ${reader.path}")
          } else {
            lastKnownCountry = result
          }
        }
        21 -> {
          val result = stringAdapter.fromJson(reader)
          if (result == null) {
            throw JsonDataException("Non-null value 'lastKnownHeading' was null at ${reader.path}")
          } else {
            lastKnownHeading = result
          }
        }
        22 -> {
          val result = stringAdapter.fromJson(reader)
          if (result == null) {
            throw JsonDataException("Non-null value 'lastKnownLocation' was null at ${reader.path}")
          } else {
            lastKnownLocation = result
          }
        }
        23 -> {
          val result = stringAdapter.fromJson(reader)
          if (result == null) {
            throw JsonDataException("Non-null value 'lastKnownRSSI' was null at ${reader.path}")
          } else {
            lastKnownRSSI = result
          }
        }
        24 -> {
          val result = stringAdapter.fromJson(reader)
          if (result == null) {
            throw JsonDataException("Non-null value 'lastKnownSatelliteCount' was null at ${reader.path}")
          } else {
            lastKnownSatelliteCount = result
          }
        }
        25 -> {
          val result = stringAdapter.fromJson(reader)
          if (result == null) {
            throw JsonDataException("Non-null value 'lastKnownSpeed' was null at ${reader.path}")
          } else {
            lastKnownSpeed = result
          }
        }
        26 -> {
          val result = stringAdapter.fromJson(reader)
          if (result == null) {
            throw JsonDataException("Non-null value 'lastKnownState' was null at ${reader.path}")
          } else {
            lastKnownState = result
          }
        }
        27 -> {
          val result = stringAdapter.fromJson(reader)
          if (result == null) {
            throw JsonDataException("Non-null value 'lastKnownTimeOfFix' was null at ${reader.path}")
          } else {
            lastKnownTimeOfFix = result
          }
        }
        28 -> {
          val result = stringAdapter.fromJson(reader)
          if (result == null) {
            throw JsonDataException("Non-null value 'lastKnownZip' was null at ${reader.path}")
          } else {
            lastKnownZip = result
          }
        }
        29 -> {
          val result = stringAdapter.fromJson(reader)
          if (result == null) {
            throw JsonDataException("Non-null value 'meid' was null at ${reader.path}")
          } else {
            meid = result
          }
        }
        30 -> {
          val result = stringAdapter.fromJson(reader)
          if (result == null) {
            throw JsonDataException("Non-null value 'sequence' was null at ${reader.path}")
          } else {
            sequence = result
          }
        }
        // Index 31 is the last entry in options; any name outside the 32 listed falls to the -1
        // branch.
        31 -> {
          val result = stringAdapter.fromJson(reader)
          if (result == null) {
            throw JsonDataException("Non-null value 'shipDate' was null at ${reader.path}")
          } else {
            shipDate = result
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader aligned; without skipValue the
          // next selectName would meet the unknown key's value where a name is expected. This lets
          // extra keys in the payload pass without failing the read.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace that made hasNext return false.
    reader.endObject()
    // The result is filled only after the whole object has been read, so a JsonDataException
    // thrown midway leaves no partly filled instance. Each assignment uses the parsed value when
    // the key was present and otherwise reassigns the property's existing value from the
    // no-argument constructor; for example, JSON with only esn and iccid sets those two and leaves
    // the other 30 as constructed.
    return GetDeviceResult().apply {
      this.accountId = accountId ?: this.accountId
      this.activationDate = activationDate ?: this.activationDate
      this.active = active ?: this.active
      this.airId = airId ?: this.airId
      this.allowAccountChange = allowAccountChange ?: this.allowAccountChange
      this.coltAccountId = coltAccountId ?: this.coltAccountId
      this.configuration = configuration ?: this.configuration
      this.deviceIp = deviceIp ?: this.deviceIp
      this.devicePort = devicePort ?: this.devicePort
      this.deviceTypeName = deviceTypeName ?: this.deviceTypeName
      this.esn = esn ?: this.esn
      this.fastestSpeed = fastestSpeed ?: this.fastestSpeed
      this.firmware = firmware ?: this.firmware
      this.iccid = iccid ?: this.iccid
      this.lastActionDesc = lastActionDesc ?: this.lastActionDesc
      this.lastActionId = lastActionId ?: this.lastActionId
      this.lastActionTime = lastActionTime ?: this.lastActionTime
      this.lastKnownAddress = lastKnownAddress ?: this.lastKnownAddress
      this.lastKnownAddressTime = lastKnownAddressTime ?: this.lastKnownAddressTime
      this.lastKnownCity = lastKnownCity ?: this.lastKnownCity
      this.lastKnownCountry = lastKnownCountry ?: this.lastKnownCountry
      this.lastKnownHeading = lastKnownHeading ?: this.lastKnownHeading
      this.lastKnownLocation = lastKnownLocation ?: this.lastKnownLocation
      this.lastKnownRSSI = lastKnownRSSI ?: this.lastKnownRSSI
      this.lastKnownSatelliteCount = lastKnownSatelliteCount ?: this.lastKnownSatelliteCount
      this.lastKnownSpeed = lastKnownSpeed ?: this.lastKnownSpeed
      this.lastKnownState = lastKnownState ?: this.lastKnownState
      this.lastKnownTimeOfFix = lastKnownTimeOfFix ?: this.lastKnownTimeOfFix
      this.lastKnownZip = lastKnownZip ?: this.lastKnownZip
      this.meid = meid ?: this.meid
      this.sequence = sequence ?: this.sequence
      this.shipDate = shipDate ?: this.shipDate
    }
  }

  /**
   * Names are written in the same fixed order as options, one per property, whatever keys the
   * input contained.
   */
  override fun toJson(writer: JsonWriter, value: GetDeviceResult?) {
    // A null GetDeviceResult is rejected here; callers writing optional values must use the
    // nullSafe wrapper named in the message, which handles null before this method runs.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accountId")
    stringAdapter.toJson(writer, value.accountId)
    writer.name("activationDate")
    stringAdapter.toJson(writer, value.activationDate)
    writer.name("active")
    stringAdapter.toJson(writer, value.active)
    writer.name("airId")
    stringAdapter.toJson(writer, value.airId)
    writer.name("allowAccountChange")
    stringAdapter.toJson(writer, value.allowAccountChange)
    writer.name("coltAccountId")
    stringAdapter.toJson(writer, value.coltAccountId)
    writer.name("configuration")
    stringAdapter.toJson(writer, value.configuration)
    writer.name("deviceIp")
    stringAdapter.toJson(writer, value.deviceIp)
    writer.name("devicePort")
    stringAdapter.toJson(writer, value.devicePort)
    writer.name("deviceTypeName")
    stringAdapter.toJson(writer, value.deviceTypeName)
    writer.name("esn")
    stringAdapter.toJson(writer, value.esn)
    writer.name("fastestSpeed")
    stringAdapter.toJson(writer, value.fastestSpeed)
    writer.name("firmware")
    stringAdapter.toJson(writer, value.firmware)
    writer.name("iccid")
    stringAdapter.toJson(writer, value.iccid)
    writer.name("lastActionDesc")
    stringAdapter.toJson(writer, value.lastActionDesc)
    writer.name("lastActionId")
    stringAdapter.toJson(writer, value.lastActionId)
    writer.name("lastActionTime")
    stringAdapter.toJson(writer, value.lastActionTime)
    writer.name("lastKnownAddress")
    stringAdapter.toJson(writer, value.lastKnownAddress)
    writer.name("lastKnownAddressTime")
    stringAdapter.toJson(writer, value.lastKnownAddressTime)
    writer.name("lastKnownCity")
    stringAdapter.toJson(writer, value.lastKnownCity)
    writer.name("lastKnownCountry")
    stringAdapter.toJson(writer, value.lastKnownCountry)
    writer.name("lastKnownHeading")
    stringAdapter.toJson(writer, value.lastKnownHeading)
    writer.name("lastKnownLocation")
    stringAdapter.toJson(writer, value.lastKnownLocation)
    writer.name("lastKnownRSSI")
    stringAdapter.toJson(writer, value.lastKnownRSSI)
    writer.name("lastKnownSatelliteCount")
    stringAdapter.toJson(writer, value.lastKnownSatelliteCount)
    writer.name("lastKnownSpeed")
    stringAdapter.toJson(writer, value.lastKnownSpeed)
    writer.name("lastKnownState")
    stringAdapter.toJson(writer, value.lastKnownState)
    writer.name("lastKnownTimeOfFix")
    stringAdapter.toJson(writer, value.lastKnownTimeOfFix)
    writer.name("lastKnownZip")
    stringAdapter.toJson(writer, value.lastKnownZip)
    writer.name("meid")
    stringAdapter.toJson(writer, value.meid)
    writer.name("sequence")
    stringAdapter.toJson(writer, value.sequence)
    writer.name("shipDate")
    stringAdapter.toJson(writer, value.shipDate)
    writer.endObject()
  }

  /**
   * Gives the adapter a readable name in logs and errors; the built string
   * GeneratedJsonAdapter(GetDeviceResult) is 37 characters, within the 39 reserved.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("GetDeviceResult").append(')')
    }
}
