/*
 * Holds providers for the presenter's BluetoothManager and VehicleManager. injectMembers takes one
 * value from each and stores it through the static setters. The presenter's factory calls those
 * same setters with its own values, so the setters are the one place where these fields are
 * written.
 */
package com.melrotro.viper.screen.vehicle;

import com.melrotro.viper.manager.BluetoothManager;
import com.melrotro.viper.manager.VehicleManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the two @Inject fields of NewVehicleConfirmationPresenter. Its factory calls the static
 * setters right after construction.
 */
public final class NewVehicleConfirmationPresenter_MembersInjector implements MembersInjector<NewVehicleConfirmationPresenter> {
  private final Provider<BluetoothManager> bluetoothManagerProvider;

  private final Provider<VehicleManager> vehicleManagerProvider;

  public NewVehicleConfirmationPresenter_MembersInjector(
      Provider<BluetoothManager> bluetoothManagerProvider,
      Provider<VehicleManager> vehicleManagerProvider) {
    this.bluetoothManagerProvider = bluetoothManagerProvider;
    this.vehicleManagerProvider = vehicleManagerProvider;
  }

  public static MembersInjector<NewVehicleConfirmationPresenter> create(
      Provider<BluetoothManager> bluetoothManagerProvider,
      Provider<VehicleManager> vehicleManagerProvider) {
    return new NewVehicleConfirmationPresenter_MembersInjector(bluetoothManagerProvider, vehicleManagerProvider);
  }

  @Override
  public void injectMembers(NewVehicleConfirmationPresenter instance) {
    injectBluetoothManager(instance, bluetoothManagerProvider.get());
    // If this provider throws, the BluetoothManager field has already been set.
    injectVehicleManager(instance, vehicleManagerProvider.get());
  }

  /**
   * A plain field write, so the field must be visible inside this package. There is no null check.
   */
  public static void injectBluetoothManager(NewVehicleConfirmationPresenter instance,
      BluetoothManager bluetoothManager) {
    instance.bluetoothManager = bluetoothManager;
  }

  public static void injectVehicleManager(NewVehicleConfirmationPresenter instance,
      VehicleManager vehicleManager) {
    instance.vehicleManager = vehicleManager;
  }
}
