/*
 * Reads two String extras from the source into a PairingViperConnectActivity and checks each
 * before assigning it. The activity declares both fields lateinit, so this is what gives them a
 * value before the activity reads them.
 */
package com.melrotro.viper.screen.pairing;

import com.f2prateek.dart.Dart;

public class PairingViperConnectActivity$$ExtraInjector {
  /**
   * bluetoothDeviceId, viperConnectDeviceId are required, and a missing one throws IllegalStateException.
   */
  public static void inject(Dart.Finder finder, com.melrotro.viper.screen.pairing.PairingViperConnectActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "bluetoothDeviceId");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'bluetoothDeviceId' for field 'bluetoothDeviceId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.bluetoothDeviceId = (java.lang.String) object;
    // This key is checked only after the first field is assigned. When only this extra is missing,
    // the exception leaves bluetoothDeviceId already set.
    object = finder.getExtra(source, "viperConnectDeviceId");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'viperConnectDeviceId' for field 'viperConnectDeviceId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.viperConnectDeviceId = (java.lang.String) object;
  }
}
