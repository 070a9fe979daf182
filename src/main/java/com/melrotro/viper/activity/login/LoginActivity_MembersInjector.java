/*
 * Fills four manager fields of a LoginActivity: settings, session, login and vehicle. create and
 * the constructor only store the four providers, and nothing is fetched until injectMembers.
 * injectMembers then asks each provider in turn and passes the result to the matching static
 * setter. The static setters can also be called on their own to set a single field without
 * touching any provider.
 */
package com.melrotro.viper.activity.login;

import com.melrotro.viper.manager.LoginManager;
import com.melrotro.viper.manager.SessionManager;
import com.melrotro.viper.manager.SettingsManager;
import com.melrotro.viper.manager.VehicleManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of LoginActivity. Each injectMembers call takes a new value from every
 * provider.
 */
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<VehicleManager> vehicleManagerProvider;

  /**
   * Arguments are stored as given; a null provider is not caught here but throws
   * NullPointerException once injectMembers calls get on it.
   */
  public LoginActivity_MembersInjector(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<VehicleManager> vehicleManagerProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.vehicleManagerProvider = vehicleManagerProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<VehicleManager> vehicleManagerProvider) {
    return new LoginActivity_MembersInjector(settingsManagerProvider, sessionManagerProvider, loginManagerProvider, vehicleManagerProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Fields are set in a fixed order: settings, session, login, vehicle. If one provider throws,
    // the fields before it are already set and those after it keep their previous values.
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectLoginManager(instance, loginManagerProvider.get());
    injectVehicleManager(instance, vehicleManagerProvider.get());
  }

  /**
   * Each setter overwrites whatever the field held before, so a second injection replaces all four
   * references.
   */
  public static void injectSettingsManager(LoginActivity instance, SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectSessionManager(LoginActivity instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectLoginManager(LoginActivity instance, LoginManager loginManager) {
    instance.loginManager = loginManager;
  }

  public static void injectVehicleManager(LoginActivity instance, VehicleManager vehicleManager) {
    instance.vehicleManager = vehicleManager;
  }
}
