package com.melrotro.viper.activity.viperConnect

import com.melrotro.viper.model.`object`.Vehicle
import rx.functions.Func1

/**
 * Maps list of vehicles to their device IDs
 */
private object DeviceIdListMapper : Func1<List<Vehicle>, List<String>> {

  override fun call(vehicles: List<Vehicle>): List<String> {
    // Keeps list order and duplicates; an empty list maps to an empty list.
    return vehicles.map { it.deviceId }
  }
}
