package com.melrotro.viper.activity.vehicle.settings.bluetooth;

import dagger.internal.Factory;

/**
 * Dagger factory for BluetoothCommandExecutor, which takes nothing: every get() returns a new
 * instance.
 */
public final class BluetoothCommandExecutor_Factory implements Factory<BluetoothCommandExecutor> {
  private static final BluetoothCommandExecutor_Factory INSTANCE = new BluetoothCommandExecutor_Factory();

  @Override
  public BluetoothCommandExecutor get() {
    return newInstance();
  }

  public static BluetoothCommandExecutor_Factory create() {
    return INSTANCE;
  }

  public static BluetoothCommandExecutor newInstance() {
    return new BluetoothCommandExecutor();
  }
}
