/*
 * Reads vehicleCommand from the given extras by key, casts it to VehicleCommand and stores it in
 * the CommandService field. CommandService reaches this through Dart.inject with the extras of the
 * start intent.
 */
package com.melrotro.viper.service;

import com.f2prateek.dart.Dart;

public class CommandService$$ExtraInjector {
  /**
   * vehicleCommand is required, and a missing one throws IllegalStateException.
   */
  public static void inject(Dart.Finder finder, com.melrotro.viper.service.CommandService target, Object source) {
    Object object;
    object = finder.getExtra(source, "vehicleCommand");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'vehicleCommand' for field 'vehicleCommand' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.vehicleCommand = (com.melrotro.viper.manager.command.VehicleCommand) object;
  }
}
