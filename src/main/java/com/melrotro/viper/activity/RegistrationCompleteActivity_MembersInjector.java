/*
 * Fills the GlobalBluetoothManager, VehicleManager and LogoutUseCase fields of a
 * RegistrationCompleteActivity. The three providers arrive through the constructor or create and
 * are read only in injectMembers. injectMembers asks them in that order and passes each result to
 * a public static setter. Each setter writes one field directly and can also be used alone.
 */
package com.melrotro.viper.activity;

import com.melrotro.viper.interactor.usecase.user.LogoutUseCase;
import com.melrotro.viper.manager.GlobalBluetoothManager;
import com.melrotro.viper.manager.VehicleManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of RegistrationCompleteActivity. Each injectMembers call takes a new
 * value from every provider.
 */
public final class RegistrationCompleteActivity_MembersInjector implements MembersInjector<RegistrationCompleteActivity> {
  /**
   * Kept as given. A null provider fails with NullPointerException only once injectMembers calls
   * get().
   */
  private final Provider<GlobalBluetoothManager> globalBluetoothManagerProvider;

  private final Provider<VehicleManager> vehicleManagerProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  /**
   * The parameters have three different types, so passing them in the wrong order does not
   * compile.
   */
  public RegistrationCompleteActivity_MembersInjector(
      Provider<GlobalBluetoothManager> globalBluetoothManagerProvider,
      Provider<VehicleManager> vehicleManagerProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider) {
    this.globalBluetoothManagerProvider = globalBluetoothManagerProvider;
    this.vehicleManagerProvider = vehicleManagerProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
  }

  public static MembersInjector<RegistrationCompleteActivity> create(
      Provider<GlobalBluetoothManager> globalBluetoothManagerProvider,
      Provider<VehicleManager> vehicleManagerProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider) {
    return new RegistrationCompleteActivity_MembersInjector(globalBluetoothManagerProvider, vehicleManagerProvider, logoutUseCaseProvider);
  }

  /**
   * If a provider throws, the fields after it in this sequence keep their earlier values.
   */
  @Override
  public void injectMembers(RegistrationCompleteActivity instance) {
    injectGlobalBluetoothManager(instance, globalBluetoothManagerProvider.get());
    injectVehicleManager(instance, vehicleManagerProvider.get());
    injectLogoutUseCase(instance, logoutUseCaseProvider.get());
  }

  public static void injectGlobalBluetoothManager(RegistrationCompleteActivity instance, GlobalBluetoothManager globalBluetoothManager) {
    instance.globalBluetoothManager = globalBluetoothManager;
  }

  public static void injectVehicleManager(RegistrationCompleteActivity instance, VehicleManager vehicleManager) {
    instance.vehicleManager = vehicleManager;
  }

  /**
   * There is no null check, so a provider that returns null leaves the field null.
   */
  public static void injectLogoutUseCase(RegistrationCompleteActivity instance, LogoutUseCase logoutUseCase) {
    instance.logoutUseCase = logoutUseCase;
  }
}
