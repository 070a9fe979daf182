/*
 * Supplies a ManageWhiteListFragment with four collaborators: the vehicle manager, the NGMM
 * command manager, the session manager and the remove-or-unlink use case. Each comes from its own
 * Provider, captured by the constructor or create and read only inside injectMembers.
 * injectMembers assigns the four fields in a fixed order through static setters. Each setter is a
 * bare field write that can also be called alone.
 */
package com.melrotro.viper.fragment.whitelist;

import com.melrotro.viper.interactor.usecase.vehicle.RemoveOrUnlinkVehicleUseCase;
import com.melrotro.viper.manager.NgmmCommandManager;
import com.melrotro.viper.manager.SessionManager;
import com.melrotro.viper.manager.VehicleManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of ManageWhiteListFragment. Each injectMembers call takes a new value
 * from every provider.
 */
public final class ManageWhiteListFragment_MembersInjector implements MembersInjector<ManageWhiteListFragment> {
  private final Provider<VehicleManager> vehicleManagerProvider;

  private final Provider<NgmmCommandManager> ngmmCommandManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<RemoveOrUnlinkVehicleUseCase> removeOrUnlinkVehicleUseCaseProvider;

  public ManageWhiteListFragment_MembersInjector(
      Provider<VehicleManager> vehicleManagerProvider,
      Provider<NgmmCommandManager> ngmmCommandManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<RemoveOrUnlinkVehicleUseCase> removeOrUnlinkVehicleUseCaseProvider) {
    // The providers are stored, not called, so building this injector asks none of them for a
    // value.
    this.vehicleManagerProvider = vehicleManagerProvider;
    this.ngmmCommandManagerProvider = ngmmCommandManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.removeOrUnlinkVehicleUseCaseProvider = removeOrUnlinkVehicleUseCaseProvider;
  }

  public static MembersInjector<ManageWhiteListFragment> create(
      Provider<VehicleManager> vehicleManagerProvider,
      Provider<NgmmCommandManager> ngmmCommandManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<RemoveOrUnlinkVehicleUseCase> removeOrUnlinkVehicleUseCaseProvider) {
    return new ManageWhiteListFragment_MembersInjector(vehicleManagerProvider, ngmmCommandManagerProvider, sessionManagerProvider, removeOrUnlinkVehicleUseCaseProvider);
  }

  @Override
  public void injectMembers(ManageWhiteListFragment instance) {
    // Fields are set in declaration order. If a later provider throws, the fields already assigned
    // stay set and the rest keep their previous values.
    injectVehicleManager(instance, vehicleManagerProvider.get());
    injectNgmmCommandManager(instance, ngmmCommandManagerProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectRemoveOrUnlinkVehicleUseCase(instance, removeOrUnlinkVehicleUseCaseProvider.get());
  }

  /**
   * Each of these setters writes one field with no null check, so a null argument replaces
   * whatever the fragment held.
   */
  public static void injectVehicleManager(ManageWhiteListFragment instance, VehicleManager vehicleManager) {
    instance.vehicleManager = vehicleManager;
  }

  public static void injectNgmmCommandManager(ManageWhiteListFragment instance, NgmmCommandManager ngmmCommandManager) {
    instance.ngmmCommandManager = ngmmCommandManager;
  }

  public static void injectSessionManager(ManageWhiteListFragment instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectRemoveOrUnlinkVehicleUseCase(ManageWhiteListFragment instance, RemoveOrUnlinkVehicleUseCase removeOrUnlinkVehicleUseCase) {
    instance.removeOrUnlinkVehicleUseCase = removeOrUnlinkVehicleUseCase;
  }
}
