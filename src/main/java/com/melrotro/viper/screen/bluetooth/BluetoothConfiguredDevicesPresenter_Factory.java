/*
 * The presenter's constructor takes no arguments, so both of its managers arrive only as fields
 * after construction. The two providers sit unused until get() asks each one for a value.
 */
package com.melrotro.viper.screen.bluetooth;

import com.melrotro.viper.manager.NgmmCommandManager;
import com.melrotro.viper.manager.VehicleManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new BluetoothConfiguredDevicesPresenter and then sets its
 * @Inject fields through BluetoothConfiguredDevicesPresenter_MembersInjector, from what the
 * providers return at that moment.
 */
public final class BluetoothConfiguredDevicesPresenter_Factory implements Factory<BluetoothConfiguredDevicesPresenter> {
  private final Provider<NgmmCommandManager> ngmmCommandManagerProvider;

  private final Provider<VehicleManager> vehicleManagerProvider;

  public BluetoothConfiguredDevicesPresenter_Factory(
      Provider<NgmmCommandManager> ngmmCommandManagerProvider,
      Provider<VehicleManager> vehicleManagerProvider) {
    this.ngmmCommandManagerProvider = ngmmCommandManagerProvider;
    this.vehicleManagerProvider = vehicleManagerProvider;
  }

  @Override
  public BluetoothConfiguredDevicesPresenter get() {
    // The fields are still unset while the constructor runs, so the presenter cannot use either
    // manager during construction.
    BluetoothConfiguredDevicesPresenter instance = newInstance();
    // NgmmCommandManager is set before VehicleManager. If the second provider throws, the
    // half-filled instance is dropped and get() fails.
    BluetoothConfiguredDevicesPresenter_MembersInjector.injectNgmmCommandManager(instance, ngmmCommandManagerProvider.get());
    BluetoothConfiguredDevicesPresenter_MembersInjector.injectVehicleManager(instance, vehicleManagerProvider.get());
    return instance;
  }

  public static BluetoothConfiguredDevicesPresenter_Factory create(
      Provider<NgmmCommandManager> ngmmCommandManagerProvider,
      Provider<VehicleManager> vehicleManagerProvider) {
    return new BluetoothConfiguredDevicesPresenter_Factory(ngmmCommandManagerProvider, vehicleManagerProvider);
  }

  /**
   * Returns a presenter with neither manager set. Anyone calling this directly must fill both
   * fields before the presenter uses them.
   */
  public static BluetoothConfiguredDevicesPresenter newInstance() {
    return new BluetoothConfiguredDevicesPresenter();
  }
}
