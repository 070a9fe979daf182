/*
 * Produces ready LinkVehiclePresenter instances. newInstance runs the no-argument constructor, and
 * get() then passes the current values of three providers to the static setters of
 * LinkVehiclePresenter_MembersInjector, so construction and field setting happen in one call. The
 * constructor and create only store the providers, and nothing is read from them until get().
 */
package com.melrotro.viper.screen.linkage;

import com.melrotro.viper.manager.BluetoothManager;
import com.melrotro.viper.manager.NgmmCommandManager;
import com.melrotro.viper.manager.VehicleManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new LinkVehiclePresenter and then sets its @Inject fields
 * through LinkVehiclePresenter_MembersInjector, from what the providers return at that moment.
 */
public final class LinkVehiclePresenter_Factory implements Factory<LinkVehiclePresenter> {
  private final Provider<VehicleManager> vehicleManagerProvider;

  private final Provider<BluetoothManager> bluetoothManagerProvider;

  private final Provider<NgmmCommandManager> ngmmCommandManagerProvider;

  public LinkVehiclePresenter_Factory(
      Provider<VehicleManager> vehicleManagerProvider,
      Provider<BluetoothManager> bluetoothManagerProvider,
      Provider<NgmmCommandManager> ngmmCommandManagerProvider) {
    this.vehicleManagerProvider = vehicleManagerProvider;
    this.bluetoothManagerProvider = bluetoothManagerProvider;
    this.ngmmCommandManagerProvider = ngmmCommandManagerProvider;
  }

  /**
   * The fields are set only after the constructor returns, so the presenter's constructor cannot
   * use any of the three managers. If a provider throws, the partly filled presenter is dropped
   * and nothing is returned.
   */
  @Override
  public LinkVehiclePresenter get() {
    LinkVehiclePresenter instance = newInstance();
    LinkVehiclePresenter_MembersInjector.injectVehicleManager(instance, vehicleManagerProvider.get());
    LinkVehiclePresenter_MembersInjector.injectBluetoothManager(instance, bluetoothManagerProvider.get());
    LinkVehiclePresenter_MembersInjector.injectNgmmCommandManager(instance, ngmmCommandManagerProvider.get());
    return instance;
  }

  public static LinkVehiclePresenter_Factory create(
      Provider<VehicleManager> vehicleManagerProvider,
      Provider<BluetoothManager> bluetoothManagerProvider,
      Provider<NgmmCommandManager> ngmmCommandManagerProvider) {
    return new LinkVehiclePresenter_Factory(vehicleManagerProvider, bluetoothManagerProvider, ngmmCommandManagerProvider);
  }

  /**
   * The presenter comes back with none of its managers set.
   */
  public static LinkVehiclePresenter newInstance() {
    return new LinkVehiclePresenter();
  }
}
