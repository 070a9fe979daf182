/*
 * Assigns the receiver's three manager fields from Dagger providers. A component passes the
 * providers once to create. It then calls injectMembers for each receiver, which fetches
 * GlobalBluetoothManager, then BluetoothManager, then VehicleManager, and stores each through a
 * static setter.
 */
package com.melrotro.viper.bluetooth;

import com.melrotro.viper.manager.BluetoothManager;
import com.melrotro.viper.manager.GlobalBluetoothManager;
import com.melrotro.viper.manager.VehicleManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of BluetoothReceiver. Each injectMembers call takes a new value from
 * every provider.
 */
public final class BluetoothReceiver_MembersInjector implements MembersInjector<BluetoothReceiver> {
  /**
   * Providers are kept rather than values, so each injection asks again. A scoped binding can
   * return the same object each time, while an unscoped one builds a fresh one.
   */
  private final Provider<GlobalBluetoothManager> globalBluetoothManagerProvider;

  private final Provider<BluetoothManager> bluetoothManagerProvider;

  private final Provider<VehicleManager> vehicleManagerProvider;

  public BluetoothReceiver_MembersInjector(
      Provider<GlobalBluetoothManager> globalBluetoothManagerProvider,
      Provider<BluetoothManager> bluetoothManagerProvider,
      Provider<VehicleManager> vehicleManagerProvider) {
    this.globalBluetoothManagerProvider = globalBluetoothManagerProvider;
    this.bluetoothManagerProvider = bluetoothManagerProvider;
    this.vehicleManagerProvider = vehicleManagerProvider;
  }

  /**
   * Static factory that does the same as the constructor, so a component can build the injector
   * without naming the constructor.
   */
  public static MembersInjector<BluetoothReceiver> create(
      Provider<GlobalBluetoothManager> globalBluetoothManagerProvider,
      Provider<BluetoothManager> bluetoothManagerProvider,
      Provider<VehicleManager> vehicleManagerProvider) {
    return new BluetoothReceiver_MembersInjector(globalBluetoothManagerProvider, bluetoothManagerProvider, vehicleManagerProvider);
  }

  @Override
  public void injectMembers(BluetoothReceiver instance) {
    injectGlobalBluetoothManager(instance, globalBluetoothManagerProvider.get());
    injectBluetoothManager(instance, bluetoothManagerProvider.get());
    injectVehicleManager(instance, vehicleManagerProvider.get());
  }

  /**
   * These setters write the package-private fields directly, which works because this class shares
   * BluetoothReceiver's package. A component can call one with a value it already holds and skip
   * the provider.
   */
  public static void injectGlobalBluetoothManager(BluetoothReceiver instance, GlobalBluetoothManager globalBluetoothManager) {
    instance.globalBluetoothManager = globalBluetoothManager;
  }

  public static void injectBluetoothManager(BluetoothReceiver instance, BluetoothManager bluetoothManager) {
    instance.bluetoothManager = bluetoothManager;
  }

  public static void injectVehicleManager(BluetoothReceiver instance, VehicleManager vehicleManager) {
    instance.vehicleManager = vehicleManager;
  }
}
