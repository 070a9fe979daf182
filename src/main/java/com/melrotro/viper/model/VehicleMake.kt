package com.melrotro.viper.model

/**
 * Object representing a vehicle make.
 */
class VehicleMake {

  /**
   * make name
   */
  var makeName = ""

  /**
   * make ID
   */
  var makeId = 0

  /**
   * image of make
   */
  var makeImageUrl: String? = null

  /**
   * Leaves the defaults: empty name, ID 0 and no image URL.
   */
  internal constructor()

  constructor(makeId: Int, makeName: String, makeImageUrl: String?) {
    this.makeId = makeId;
    this.makeName = makeName;
    this.makeImageUrl = makeImageUrl;
  }
}
