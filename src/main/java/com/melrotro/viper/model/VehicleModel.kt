package com.melrotro.viper.model

/**
 * Object for a vehicle model.
 *
 */
class VehicleModel {

  /**
   * model name
   */
  var modelName: String = ""

  /**
   * model ID
   */
  var modelId: Int = 0

  /**
   * model image
   */
  var modelImageUrl: String? = null

  /**
   * Leaves the defaults: empty name, ID 0 and no image URL.
   */
  internal constructor()

  constructor(modelId: Int, modelName: String, modelImageUrl: String?) {
    this.modelId = modelId;
    this.modelName = modelName;
    this.modelImageUrl = modelImageUrl;
  }
}
