package com.melrotro.viper.screen.bluetooth;

import dagger.internal.Factory;

/**
 * Dagger factory for BluetoothConfiguredDevicesPresenter, which takes nothing: every get() returns
 * a new instance.
 */
public final class BluetoothConfiguredDevicesPresenter_Factory implements Factory<BluetoothConfiguredDevicesPresenter> {
  private static final BluetoothConfiguredDevicesPresenter_Factory INSTANCE = new BluetoothConfiguredDevicesPresenter_Factory();

  @Override
  public BluetoothConfiguredDevicesPresenter get() {
    return newInstance();
  }

  public static BluetoothConfiguredDevicesPresenter_Factory create() {
    return INSTANCE;
  }

  public static BluetoothConfiguredDevicesPresenter newInstance() {
    return new BluetoothConfiguredDevicesPresenter();
  }
}
