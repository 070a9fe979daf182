/*
 * Sets the three manager fields on a PairingViperConnectPresenter that already exists.
 * injectMembers reads each stored provider once and passes the value to a static setter. The
 * factory for this presenter calls the same setters in the same order right after construction, so
 * both paths leave the presenter in the same state.
 */
package com.melrotro.viper.screen.pairing;

import com.melrotro.viper.manager.BluetoothManager;
import com.melrotro.viper.manager.NgmmCommandManager;
import com.melrotro.viper.manager.VehicleManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of PairingViperConnectPresenter. Each injectMembers call takes a new
 * value from every provider.
 */
public final class PairingViperConnectPresenter_MembersInjector implements MembersInjector<PairingViperConnectPresenter> {
  private final Provider<VehicleManager> vehicleManagerProvider;

  private final Provider<NgmmCommandManager> ngmmCommandManagerProvider;

  private final Provider<BluetoothManager> bluetoothManagerProvider;

  public PairingViperConnectPresenter_MembersInjector(
      Provider<VehicleManager> vehicleManagerProvider,
      Provider<NgmmCommandManager> ngmmCommandManagerProvider,
      Provider<BluetoothManager> bluetoothManagerProvider) {
    this.vehicleManagerProvider = vehicleManagerProvider;
    this.ngmmCommandManagerProvider = ngmmCommandManagerProvider;
    this.bluetoothManagerProvider = bluetoothManagerProvider;
  }

  /**
   * A static shortcut for the constructor that reads no provider.
   */
  public static MembersInjector<PairingViperConnectPresenter> create(
      Provider<VehicleManager> vehicleManagerProvider,
      Provider<NgmmCommandManager> ngmmCommandManagerProvider,
      Provider<BluetoothManager> bluetoothManagerProvider) {
    return new PairingViperConnectPresenter_MembersInjector(vehicleManagerProvider, ngmmCommandManagerProvider, bluetoothManagerProvider);
  }

  /**
   * The order is vehicle, then command, then Bluetooth manager. A provider that throws leaves the
   * fields before it set and the ones after it unchanged.
   */
  @Override
  public void injectMembers(PairingViperConnectPresenter instance) {
    injectVehicleManager(instance, vehicleManagerProvider.get());
    injectNgmmCommandManager(instance, ngmmCommandManagerProvider.get());
    injectBluetoothManager(instance, bluetoothManagerProvider.get());
  }

  /**
   * Each setter is a single field assignment with no checks, so a null value is stored as given
   * and any earlier value is replaced.
   */
  public static void injectVehicleManager(PairingViperConnectPresenter instance, VehicleManager vehicleManager) {
    instance.vehicleManager = vehicleManager;
  }

  public static void injectNgmmCommandManager(PairingViperConnectPresenter instance, NgmmCommandManager ngmmCommandManager) {
    instance.ngmmCommandManager = ngmmCommandManager;
  }

  public static void injectBluetoothManager(PairingViperConnectPresenter instance, BluetoothManager bluetoothManager) {
    instance.bluetoothManager = bluetoothManager;
  }
}
