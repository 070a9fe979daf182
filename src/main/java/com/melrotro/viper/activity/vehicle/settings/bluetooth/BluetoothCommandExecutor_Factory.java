/*
 * Builds BluetoothCommandExecutor instances for Dagger in two steps, constructing through
 * newInstance and then filling the manager field, because the class's @Inject constructor takes no
 * arguments.
 */
package com.melrotro.viper.activity.vehicle.settings.bluetooth;

import com.melrotro.viper.manager.GlobalBluetoothManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new BluetoothCommandExecutor and then sets its @Inject field
 * through BluetoothCommandExecutor_MembersInjector, from what the provider returns at that moment.
 */
public final class BluetoothCommandExecutor_Factory implements Factory<BluetoothCommandExecutor> {
  private final Provider<GlobalBluetoothManager> globalBluetoothManagerProvider;

  public BluetoothCommandExecutor_Factory(Provider<GlobalBluetoothManager> globalBluetoothManagerProvider) {
    this.globalBluetoothManagerProvider = globalBluetoothManagerProvider;
  }

  @Override
  public BluetoothCommandExecutor get() {
    BluetoothCommandExecutor instance = newInstance();
    // Injection happens after construction, so globalBluetoothManager is still null inside the
    // constructor and is only set from this line on.
    BluetoothCommandExecutor_MembersInjector.injectGlobalBluetoothManager(instance, globalBluetoothManagerProvider.get());
    return instance;
  }

  public static BluetoothCommandExecutor_Factory create(Provider<GlobalBluetoothManager> globalBluetoothManagerProvider) {
    return new BluetoothCommandExecutor_Factory(globalBluetoothManagerProvider);
  }

  public static BluetoothCommandExecutor newInstance() {
    return new BluetoothCommandExecutor();
  }
}
