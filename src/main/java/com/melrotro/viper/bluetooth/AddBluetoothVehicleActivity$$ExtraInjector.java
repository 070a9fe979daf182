/*
 * Copies the launch extras into AddBluetoothVehicleActivity's fields. The NGMM flag is required
 * and throws IllegalStateException when absent, while the device name is optional.
 */
package com.melrotro.viper.bluetooth;

import com.f2prateek.dart.Dart;

public class AddBluetoothVehicleActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, com.melrotro.viper.bluetooth.AddBluetoothVehicleActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "isAddingNewNgmmVehicle");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'isAddingNewNgmmVehicle' for field 'isAddingNewNgmmVehicle' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.isAddingNewNgmmVehicle = (java.lang.Boolean) object;
    object = finder.getExtra(source, "selectedBluetoothDevice");
    // When this extra is missing, the field keeps whatever value it already had.
    if (object != null) {
      target.selectedBluetoothDevice = (java.lang.String) object;
    }
  }
}
