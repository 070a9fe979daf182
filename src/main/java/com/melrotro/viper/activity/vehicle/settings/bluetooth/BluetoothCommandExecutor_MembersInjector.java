/*
 * Dagger injector that sets BluetoothCommandExecutor.globalBluetoothManager; the factory calls the
 * static injectGlobalBluetoothManager directly, while injectMembers does the same for an instance
 * already built, taking the value from the stored provider.
 */
package com.melrotro.viper.activity.vehicle.settings.bluetooth;

import com.melrotro.viper.manager.GlobalBluetoothManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of BluetoothCommandExecutor. Each injectMembers call takes a new value
 * from every provider.
 */
public final class BluetoothCommandExecutor_MembersInjector implements MembersInjector<BluetoothCommandExecutor> {
  private final Provider<GlobalBluetoothManager> globalBluetoothManagerProvider;

  public BluetoothCommandExecutor_MembersInjector(
      Provider<GlobalBluetoothManager> globalBluetoothManagerProvider) {
    this.globalBluetoothManagerProvider = globalBluetoothManagerProvider;
  }

  public static MembersInjector<BluetoothCommandExecutor> create(
      Provider<GlobalBluetoothManager> globalBluetoothManagerProvider) {
    return new BluetoothCommandExecutor_MembersInjector(globalBluetoothManagerProvider);
  }

  @Override
  public void injectMembers(BluetoothCommandExecutor instance) {
    injectGlobalBluetoothManager(instance, globalBluetoothManagerProvider.get());
  }

  /**
   * Until this runs the field is null, and sendLegacyBluetoothCommand calls a method on it
   * whenever the phone's Bluetooth is on.
   */
  public static void injectGlobalBluetoothManager(BluetoothCommandExecutor instance, GlobalBluetoothManager globalBluetoothManager) {
    instance.globalBluetoothManager = globalBluetoothManager;
  }
}
