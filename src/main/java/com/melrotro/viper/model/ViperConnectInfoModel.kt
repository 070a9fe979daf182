package com.melrotro.viper.model

import com.melrotro.viper.dependencies.ViperConnectInstallation

/**
 * Model to hold data for a ViperConnect.
 */
class ViperConnectInfoModel {

  /**
   * Display name of ViperConnect
   */
  var name: String = ""

  /**
   * AirID
   * WARNING: When setting it, it is converted into uppercase and some validation is performed.
   * To be valid, the length must be 10 or 4(dash)5
   */
  var airId: String
    get() {
      return _airId
    }
    set(value) {
      // A 9-character value gets a dash after its fourth character, e.g. "ABCD12345" becomes
      // "ABCD-12345". Ten characters pass through unchanged, and any other length becomes "".
      var airIdValue = value
      if (airIdValue.length == 9) {
        val part1 = airIdValue.substring(0, 4)
        val part2 = airIdValue.substring(4, 9)
        airIdValue = "$part1-$part2"
      } else if (airIdValue.length != 10) {
        airIdValue = ""
      }
      _airId = airIdValue.toUpperCase()
      if (!_airId.isNullOrBlank()) {
        // An AirID that fails validation is stored as "", never as the rejected text.
        if (!ViperConnectInstallation.validateAirId(_airId)) _airId = ""
      }
    }
  private var _airId: String = ""

  /**
   * IMEI
   */
  var imei: String = ""

  /**
   * ICCID
   */
  var iccid: String = ""

  /**
   * Wifi MAC address
   */
  var macAddress: String = ""

  constructor() {}
  constructor(qrCode: String) {
    this.loadFromQrCode(qrCode)
  }

  /**
   * Extract the ViperConnect data and loads it.
   */
  fun loadFromQrCode(qrCode: String) {
    // Fields are comma-separated: name, AirID, IMEI, ICCID, then an optional MAC. With fewer than
    // four fields, nothing changes. Fields past the fifth are ignored.
    val data = qrCode.split(",")
    if (data.size >= 4) {
      this.name = data[0]
      this.airId = data[1]
      this.imei = data[2]
      this.iccid = data[3]
      if (data.size > 4) this.macAddress = data[4]
    }
  }

  /**
   * Display name of ViperConnect.
   * Ex: VCM550-1234
   */
  fun getDeviceName(): String {
    // Uses the last four IMEI characters, e.g. "...1234" gives "VCM550-1234". Returns "" for IMEIs
    // under 4 characters.
    if (imei.isNullOrBlank() || imei.length < 4) return ""
    return "VCM550-${imei.takeLast(4)}"
  }

  /**
   * The MAC address is not required for validity.
   */
  fun isValid(): Boolean {
    return name.isNotBlank() &&
           airId.isNotBlank() &&
           imei.isNotBlank() &&
           iccid.isNotBlank()
  }
}
