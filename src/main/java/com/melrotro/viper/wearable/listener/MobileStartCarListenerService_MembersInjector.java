/*
 * A Dagger members injector: it holds two providers, and injectMembers hands a value from each to
 * the static setters. The setters assign the service's fields directly, so those fields must be
 * non-private and reachable from this package.
 */
package com.melrotro.viper.wearable.listener;

import com.melrotro.viper.manager.SessionManager;
import com.melrotro.viper.manager.VehicleManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of MobileStartCarListenerService. Each injectMembers call takes a new
 * value from every provider.
 */
public final class MobileStartCarListenerService_MembersInjector implements MembersInjector<MobileStartCarListenerService> {
  /**
   * Whether get returns a shared or a fresh SessionManager depends on how it is bound, not on this
   * class.
   */
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<VehicleManager> vehicleManagerProvider;

  public MobileStartCarListenerService_MembersInjector(
      Provider<SessionManager> sessionManagerProvider,
      Provider<VehicleManager> vehicleManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.vehicleManagerProvider = vehicleManagerProvider;
  }

  public static MembersInjector<MobileStartCarListenerService> create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<VehicleManager> vehicleManagerProvider) {
    // The same as the constructor. Components call this factory.
    return new MobileStartCarListenerService_MembersInjector(sessionManagerProvider, vehicleManagerProvider);
  }

  @Override
  public void injectMembers(MobileStartCarListenerService instance) {
    // The session manager is set before the vehicle manager. A provider that builds its object on
    // get does so here, during injection.
    injectSessionManager(instance, sessionManagerProvider.get());
    injectVehicleManager(instance, vehicleManagerProvider.get());
  }

  /**
   * Static, so a component can inject with a value it already holds, without any provider.
   */
  public static void injectSessionManager(MobileStartCarListenerService instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectVehicleManager(MobileStartCarListenerService instance, VehicleManager vehicleManager) {
    instance.vehicleManager = vehicleManager;
  }
}
