package com.melrotro.viper.model

import java.io.Serializable

/**
 * Object within a vehicle component object.
 *
 */
interface VehicleInfoItem : Serializable {
  /**
   * Implementations are also Serializable through this interface.
   */
  fun getValue():String
  fun getId():Long
}
