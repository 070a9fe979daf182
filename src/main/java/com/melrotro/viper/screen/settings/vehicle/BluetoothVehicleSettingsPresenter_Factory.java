/*
 * Holds three providers. get() reads one value from each, in constructor order (session manager,
 * removal use case, range check), and builds the presenter through newInstance. create() is the
 * static equivalent of the constructor. newInstance() builds a presenter from values the caller
 * already has, with no providers involved.
 */
package com.melrotro.viper.screen.settings.vehicle;

import com.melrotro.viper.interactor.usecase.vehicle.CheckBluetoothInRange;
import com.melrotro.viper.interactor.usecase.vehicle.RemoveOrUnlinkVehicleUseCase;
import com.melrotro.viper.manager.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new BluetoothVehicleSettingsPresenter from what the providers
 * return at that moment.
 */
public final class BluetoothVehicleSettingsPresenter_Factory implements Factory<BluetoothVehicleSettingsPresenter> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<RemoveOrUnlinkVehicleUseCase> removeOrUnlinkVehicleUseCaseProvider;

  private final Provider<CheckBluetoothInRange> checkBluetoothInRangeProvider;

  public BluetoothVehicleSettingsPresenter_Factory(
      Provider<SessionManager> sessionManagerProvider,
      Provider<RemoveOrUnlinkVehicleUseCase> removeOrUnlinkVehicleUseCaseProvider,
      Provider<CheckBluetoothInRange> checkBluetoothInRangeProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.removeOrUnlinkVehicleUseCaseProvider = removeOrUnlinkVehicleUseCaseProvider;
    this.checkBluetoothInRangeProvider = checkBluetoothInRangeProvider;
  }

  @Override
  public BluetoothVehicleSettingsPresenter get() {
    // Nothing is cached here, so two get() calls return two separate presenters.
    return newInstance(sessionManagerProvider.get(), removeOrUnlinkVehicleUseCaseProvider.get(), checkBluetoothInRangeProvider.get());
  }

  public static BluetoothVehicleSettingsPresenter_Factory create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<RemoveOrUnlinkVehicleUseCase> removeOrUnlinkVehicleUseCaseProvider,
      Provider<CheckBluetoothInRange> checkBluetoothInRangeProvider) {
    // No provider is checked for null; a null one fails only when get() calls it.
    return new BluetoothVehicleSettingsPresenter_Factory(sessionManagerProvider, removeOrUnlinkVehicleUseCaseProvider, checkBluetoothInRangeProvider);
  }

  public static BluetoothVehicleSettingsPresenter newInstance(SessionManager sessionManager, RemoveOrUnlinkVehicleUseCase removeOrUnlinkVehicleUseCase, CheckBluetoothInRange checkBluetoothInRange) {
    // Passes its three arguments to the presenter constructor unchanged and in the same order.
    return new BluetoothVehicleSettingsPresenter(sessionManager, removeOrUnlinkVehicleUseCase, checkBluetoothInRange);
  }
}
