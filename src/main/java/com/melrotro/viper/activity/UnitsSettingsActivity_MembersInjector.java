/*
 * Supplies UnitsSettingsActivity with a SessionManager and a SettingsManager. Both providers are
 * kept from construction. injectMembers reads the session one first, then the settings one, and
 * hands each value to a public static setter that writes the activity field directly.
 */
package com.melrotro.viper.activity;

import com.melrotro.viper.manager.SessionManager;
import com.melrotro.viper.manager.SettingsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of UnitsSettingsActivity. Each injectMembers call takes a new value from
 * every provider.
 */
public final class UnitsSettingsActivity_MembersInjector implements MembersInjector<UnitsSettingsActivity> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  /**
   * Storing the providers puts off every get call until injectMembers.
   */
  public UnitsSettingsActivity_MembersInjector(
      Provider<SessionManager> sessionManagerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  public static MembersInjector<UnitsSettingsActivity> create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new UnitsSettingsActivity_MembersInjector(sessionManagerProvider, settingsManagerProvider);
  }

  @Override
  public void injectMembers(UnitsSettingsActivity instance) {
    // Values are fetched again on each call, so injecting the same activity twice replaces both
    // fields with whatever the providers return at that moment.
    injectSessionManager(instance, sessionManagerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  public static void injectSessionManager(UnitsSettingsActivity instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  /**
   * Writes the field with no null check.
   */
  public static void injectSettingsManager(UnitsSettingsActivity instance, SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
