/*
 * Fills VehicleStatusActivity from six providers. The first three feed the session, vehicle and
 * RSSI manager fields declared on HorizontalScrollViewActivity. The last three feed the
 * settings-changed repository, plus a SessionManager and a VehicleManager written through this
 * class's own setters. Session and vehicle managers each have two providers held apart, so the two
 * writes of each may receive different objects unless the providers hand out a shared one.
 */
package com.melrotro.viper.activity;

import com.melrotro.viper.manager.RssiManager;
import com.melrotro.viper.manager.SessionManager;
import com.melrotro.viper.manager.VehicleManager;
import com.melrotro.viper.repository.preferences.GlobalSettingsChangedPreferenceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of VehicleStatusActivity: first the ones it inherits, through
 * HorizontalScrollViewActivity_MembersInjector, then its own. Each injectMembers call takes a new
 * value from every provider.
 */
public final class VehicleStatusActivity_MembersInjector implements MembersInjector<VehicleStatusActivity> {
  /**
   * Feeds the SessionManager written through HorizontalScrollViewActivity_MembersInjector.
   */
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<VehicleManager> vehicleManagerProvider;

  private final Provider<RssiManager> rssiManagerProvider;

  private final Provider<GlobalSettingsChangedPreferenceRepository> globalSettingsChangedPreferenceRepositoryProvider;

  /**
   * Kept apart from sessionManagerProvider and read after it, for the sessionManager written
   * through this class's own setter.
   */
  private final Provider<SessionManager> sessionManagerProvider2;

  private final Provider<VehicleManager> vehicleManagerProvider2;

  /**
   * Parameter order must match what create and its callers pass: the three inherited providers,
   * then the repository, then the second session and vehicle providers. SessionManager and
   * VehicleManager each appear twice with the same type, so swapping the two of a pair still
   * compiles but feeds the wrong field.
   */
  public VehicleStatusActivity_MembersInjector(
      Provider<SessionManager> sessionManagerProvider,
      Provider<VehicleManager> vehicleManagerProvider,
      Provider<RssiManager> rssiManagerProvider,
      Provider<GlobalSettingsChangedPreferenceRepository> globalSettingsChangedPreferenceRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider2,
      Provider<VehicleManager> vehicleManagerProvider2) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.vehicleManagerProvider = vehicleManagerProvider;
    this.rssiManagerProvider = rssiManagerProvider;
    this.globalSettingsChangedPreferenceRepositoryProvider = globalSettingsChangedPreferenceRepositoryProvider;
    this.sessionManagerProvider2 = sessionManagerProvider2;
    this.vehicleManagerProvider2 = vehicleManagerProvider2;
  }

  public static MembersInjector<VehicleStatusActivity> create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<VehicleManager> vehicleManagerProvider,
      Provider<RssiManager> rssiManagerProvider,
      Provider<GlobalSettingsChangedPreferenceRepository> globalSettingsChangedPreferenceRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider2,
      Provider<VehicleManager> vehicleManagerProvider2) {
    return new VehicleStatusActivity_MembersInjector(sessionManagerProvider, vehicleManagerProvider, rssiManagerProvider, globalSettingsChangedPreferenceRepositoryProvider, sessionManagerProvider2, vehicleManagerProvider2);
  }

  @Override
  public void injectMembers(VehicleStatusActivity instance) {
    // The superclass injector's setters take a HorizontalScrollViewActivity, so they accept this
    // instance as is.
    HorizontalScrollViewActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    HorizontalScrollViewActivity_MembersInjector.injectVehicleManager(instance, vehicleManagerProvider.get());
    HorizontalScrollViewActivity_MembersInjector.injectRssiManager(instance, rssiManagerProvider.get());
    injectGlobalSettingsChangedPreferenceRepository(instance, globalSettingsChangedPreferenceRepositoryProvider.get());
    // The second session and vehicle values are fetched separately from the ones above, and with
    // an unscoped provider they are different objects.
    injectSessionManager(instance, sessionManagerProvider2.get());
    injectVehicleManager(instance, vehicleManagerProvider2.get());
  }

  public static void injectGlobalSettingsChangedPreferenceRepository(VehicleStatusActivity instance, GlobalSettingsChangedPreferenceRepository globalSettingsChangedPreferenceRepository) {
    instance.globalSettingsChangedPreferenceRepository = globalSettingsChangedPreferenceRepository;
  }

  public static void injectSessionManager(VehicleStatusActivity instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectVehicleManager(VehicleStatusActivity instance, VehicleManager vehicleManager) {
    instance.vehicleManager = vehicleManager;
  }
}
