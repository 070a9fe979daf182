/*
 * Feeds HorizontalScrollViewActivity three dependencies. The providers kept from construction are
 * each asked once per injectMembers call, and their values go through static setters that each
 * write one field. The setters can also be called alone with a value already in hand.
 */
package com.melrotro.viper.activity;

import com.melrotro.viper.manager.RssiManager;
import com.melrotro.viper.manager.SessionManager;
import com.melrotro.viper.manager.VehicleManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of HorizontalScrollViewActivity. Each injectMembers call takes a new
 * value from every provider.
 */
public final class HorizontalScrollViewActivity_MembersInjector implements MembersInjector<HorizontalScrollViewActivity> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<VehicleManager> vehicleManagerProvider;

  private final Provider<RssiManager> rssiManagerProvider;

  /**
   * Stores the providers only; no value is fetched until injectMembers runs.
   */
  public HorizontalScrollViewActivity_MembersInjector(
      Provider<SessionManager> sessionManagerProvider,
      Provider<VehicleManager> vehicleManagerProvider,
      Provider<RssiManager> rssiManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.vehicleManagerProvider = vehicleManagerProvider;
    this.rssiManagerProvider = rssiManagerProvider;
  }

  /**
   * Static factory that returns the injector by its interface, with its arguments in the
   * constructor's order.
   */
  public static MembersInjector<HorizontalScrollViewActivity> create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<VehicleManager> vehicleManagerProvider,
      Provider<RssiManager> rssiManagerProvider) {
    return new HorizontalScrollViewActivity_MembersInjector(sessionManagerProvider, vehicleManagerProvider, rssiManagerProvider);
  }

  @Override
  public void injectMembers(HorizontalScrollViewActivity instance) {
    // If a provider's get() throws, injectMembers stops there and the later fields stay unset.
    injectSessionManager(instance, sessionManagerProvider.get());
    injectVehicleManager(instance, vehicleManagerProvider.get());
    injectRssiManager(instance, rssiManagerProvider.get());
  }

  /**
   * A direct field write with no null check; the field has to stay visible to this package for
   * this to compile.
   */
  public static void injectSessionManager(HorizontalScrollViewActivity instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectVehicleManager(HorizontalScrollViewActivity instance, VehicleManager vehicleManager) {
    instance.vehicleManager = vehicleManager;
  }

  public static void injectRssiManager(HorizontalScrollViewActivity instance, RssiManager rssiManager) {
    instance.rssiManager = rssiManager;
  }
}
