/*
 * Sets the three manager fields of a LinkVehiclePresenter that already exists. The providers are
 * kept from construction, and injectMembers reads each once and passes the value to the matching
 * static setter. LinkVehiclePresenter_Factory calls these same setters in the same order right
 * after it constructs a presenter, so both routes leave the presenter in the same state.
 */
package com.melrotro.viper.screen.linkage;

import com.melrotro.viper.manager.BluetoothManager;
import com.melrotro.viper.manager.NgmmCommandManager;
import com.melrotro.viper.manager.VehicleManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of LinkVehiclePresenter. Each injectMembers call takes a new value from
 * every provider.
 */
public final class LinkVehiclePresenter_MembersInjector implements MembersInjector<LinkVehiclePresenter> {
  private final Provider<VehicleManager> vehicleManagerProvider;

  private final Provider<BluetoothManager> bluetoothManagerProvider;

  private final Provider<NgmmCommandManager> ngmmCommandManagerProvider;

  public LinkVehiclePresenter_MembersInjector(
      Provider<VehicleManager> vehicleManagerProvider,
      Provider<BluetoothManager> bluetoothManagerProvider,
      Provider<NgmmCommandManager> ngmmCommandManagerProvider) {
    this.vehicleManagerProvider = vehicleManagerProvider;
    this.bluetoothManagerProvider = bluetoothManagerProvider;
    this.ngmmCommandManagerProvider = ngmmCommandManagerProvider;
  }

  public static MembersInjector<LinkVehiclePresenter> create(
      Provider<VehicleManager> vehicleManagerProvider,
      Provider<BluetoothManager> bluetoothManagerProvider,
      Provider<NgmmCommandManager> ngmmCommandManagerProvider) {
    return new LinkVehiclePresenter_MembersInjector(vehicleManagerProvider, bluetoothManagerProvider, ngmmCommandManagerProvider);
  }

  /**
   * The order is vehicle, then Bluetooth, then command manager. If a provider throws, the fields
   * before it are already set and the rest keep their old values.
   */
  @Override
  public void injectMembers(LinkVehiclePresenter instance) {
    injectVehicleManager(instance, vehicleManagerProvider.get());
    injectBluetoothManager(instance, bluetoothManagerProvider.get());
    injectNgmmCommandManager(instance, ngmmCommandManagerProvider.get());
  }

  /**
   * Each static setter is a single assignment with no checks, so null is stored as given. The
   * fields must stay visible within this package for these assignments to compile.
   */
  public static void injectVehicleManager(LinkVehiclePresenter instance, VehicleManager vehicleManager) {
    instance.vehicleManager = vehicleManager;
  }

  public static void injectBluetoothManager(LinkVehiclePresenter instance, BluetoothManager bluetoothManager) {
    instance.bluetoothManager = bluetoothManager;
  }

  public static void injectNgmmCommandManager(LinkVehiclePresenter instance, NgmmCommandManager ngmmCommandManager) {
    instance.ngmmCommandManager = ngmmCommandManager;
  }
}
