/*
 * Fills the two manager fields of a BluetoothConfiguredDevicesPresenter that was built elsewhere.
 * The injector keeps one provider per field, and injectMembers reads each provider and hands the
 * value to a static setter that writes straight into the presenter's field. Because the setters
 * assign the fields from outside the class, those fields must stay visible within this package, or
 * this class stops compiling.
 */
package com.melrotro.viper.screen.bluetooth;

import com.melrotro.viper.manager.NgmmCommandManager;
import com.melrotro.viper.manager.VehicleManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of BluetoothConfiguredDevicesPresenter. Each injectMembers call takes a
 * new value from every provider.
 */
public final class BluetoothConfiguredDevicesPresenter_MembersInjector implements MembersInjector<BluetoothConfiguredDevicesPresenter> {
  private final Provider<NgmmCommandManager> ngmmCommandManagerProvider;

  private final Provider<VehicleManager> vehicleManagerProvider;

  public BluetoothConfiguredDevicesPresenter_MembersInjector(
      Provider<NgmmCommandManager> ngmmCommandManagerProvider,
      Provider<VehicleManager> vehicleManagerProvider) {
    this.ngmmCommandManagerProvider = ngmmCommandManagerProvider;
    this.vehicleManagerProvider = vehicleManagerProvider;
  }

  public static MembersInjector<BluetoothConfiguredDevicesPresenter> create(
      Provider<NgmmCommandManager> ngmmCommandManagerProvider,
      Provider<VehicleManager> vehicleManagerProvider) {
    return new BluetoothConfiguredDevicesPresenter_MembersInjector(ngmmCommandManagerProvider, vehicleManagerProvider);
  }

  /**
   * The command manager is set before the vehicle manager. If the second provider throws, the
   * first field is already written and the vehicle manager keeps whatever value it held.
   */
  @Override
  public void injectMembers(BluetoothConfiguredDevicesPresenter instance) {
    injectNgmmCommandManager(instance, ngmmCommandManagerProvider.get());
    injectVehicleManager(instance, vehicleManagerProvider.get());
  }

  public static void injectNgmmCommandManager(BluetoothConfiguredDevicesPresenter instance, NgmmCommandManager ngmmCommandManager) {
    instance.ngmmCommandManager = ngmmCommandManager;
  }

  public static void injectVehicleManager(BluetoothConfiguredDevicesPresenter instance, VehicleManager vehicleManager) {
    instance.vehicleManager = vehicleManager;
  }
}
