/*
 * Builds PairingViperConnectPresenter objects for injection. newInstance calls the no-argument
 * constructor, and get() then fills the vehicle, command and Bluetooth manager fields through the
 * static setters of PairingViperConnectPresenter_MembersInjector. The factory only stores the
 * providers and reads all three again on every get().
 */
package com.melrotro.viper.screen.pairing;

import com.melrotro.viper.manager.BluetoothManager;
import com.melrotro.viper.manager.NgmmCommandManager;
import com.melrotro.viper.manager.VehicleManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new PairingViperConnectPresenter and then sets its @Inject
 * fields through PairingViperConnectPresenter_MembersInjector, from what the providers return at
 * that moment.
 */
public final class PairingViperConnectPresenter_Factory implements Factory<PairingViperConnectPresenter> {
  private final Provider<VehicleManager> vehicleManagerProvider;

  private final Provider<NgmmCommandManager> ngmmCommandManagerProvider;

  private final Provider<BluetoothManager> bluetoothManagerProvider;

  public PairingViperConnectPresenter_Factory(
      Provider<VehicleManager> vehicleManagerProvider,
      Provider<NgmmCommandManager> ngmmCommandManagerProvider,
      Provider<BluetoothManager> bluetoothManagerProvider) {
    this.vehicleManagerProvider = vehicleManagerProvider;
    this.ngmmCommandManagerProvider = ngmmCommandManagerProvider;
    this.bluetoothManagerProvider = bluetoothManagerProvider;
  }

  /**
   * Because the managers are set after the constructor returns, neither the constructor nor an
   * initializer block can use them. If a provider throws, the partly filled presenter is dropped
   * and nothing is returned.
   */
  @Override
  public PairingViperConnectPresenter get() {
    PairingViperConnectPresenter instance = newInstance();
    PairingViperConnectPresenter_MembersInjector.injectVehicleManager(instance, vehicleManagerProvider.get());
    PairingViperConnectPresenter_MembersInjector.injectNgmmCommandManager(instance, ngmmCommandManagerProvider.get());
    PairingViperConnectPresenter_MembersInjector.injectBluetoothManager(instance, bluetoothManagerProvider.get());
    return instance;
  }

  /**
   * This only wraps the constructor, and no provider is read here.
   */
  public static PairingViperConnectPresenter_Factory create(
      Provider<VehicleManager> vehicleManagerProvider,
      Provider<NgmmCommandManager> ngmmCommandManagerProvider,
      Provider<BluetoothManager> bluetoothManagerProvider) {
    return new PairingViperConnectPresenter_Factory(vehicleManagerProvider, ngmmCommandManagerProvider, bluetoothManagerProvider);
  }

  /**
   * Returns a presenter whose three manager fields are still unset.
   */
  public static PairingViperConnectPresenter newInstance() {
    return new PairingViperConnectPresenter();
  }
}
