/*
 * NewVehicleConfirmationPresenter has a constructor with no arguments, so its two managers are set
 * as fields after it is built. This is done with the static setters of
 * NewVehicleConfirmationPresenter_MembersInjector, not through an instance of that injector.
 * create and the constructor only keep the two providers.
 */
package com.melrotro.viper.screen.vehicle;

import com.melrotro.viper.manager.BluetoothManager;
import com.melrotro.viper.manager.VehicleManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new NewVehicleConfirmationPresenter and then sets its @Inject
 * fields through NewVehicleConfirmationPresenter_MembersInjector, from what the providers return at
 * that moment.
 */
public final class NewVehicleConfirmationPresenter_Factory implements Factory<NewVehicleConfirmationPresenter> {
  private final Provider<VehicleManager> vehicleManagerProvider;

  private final Provider<BluetoothManager> bluetoothManagerProvider;

  public NewVehicleConfirmationPresenter_Factory(
      Provider<VehicleManager> vehicleManagerProvider,
      Provider<BluetoothManager> bluetoothManagerProvider) {
    this.vehicleManagerProvider = vehicleManagerProvider;
    this.bluetoothManagerProvider = bluetoothManagerProvider;
  }

  @Override
  public NewVehicleConfirmationPresenter get() {
    // VehicleManager is set before BluetoothManager here, the reverse of the order injectMembers
    // uses. Each setter writes only its own field, so the order does not change the result.
    NewVehicleConfirmationPresenter instance = newInstance();
    NewVehicleConfirmationPresenter_MembersInjector.injectVehicleManager(instance, vehicleManagerProvider.get());
    NewVehicleConfirmationPresenter_MembersInjector.injectBluetoothManager(instance, bluetoothManagerProvider.get());
    return instance;
  }

  public static NewVehicleConfirmationPresenter_Factory create(
      Provider<VehicleManager> vehicleManagerProvider,
      Provider<BluetoothManager> bluetoothManagerProvider) {
    return new NewVehicleConfirmationPresenter_Factory(vehicleManagerProvider, bluetoothManagerProvider);
  }

  public static NewVehicleConfirmationPresenter newInstance() {
    return new NewVehicleConfirmationPresenter();
  }
}
