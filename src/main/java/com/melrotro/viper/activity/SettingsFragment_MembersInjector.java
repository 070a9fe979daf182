/*
 * Fills SettingsFragment's sessionManager field from a Provider kept since construction.
 * injectMembers pulls one value from it and hands it to the public static setter, which a caller
 * can also use with a SessionManager it already holds.
 */
package com.melrotro.viper.activity;

import com.melrotro.viper.manager.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of SettingsFragment. Each injectMembers call takes a new value from every
 * provider.
 */
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  /**
   * Read only inside injectMembers, never at construction.
   */
  private final Provider<SessionManager> sessionManagerProvider;

  public SettingsFragment_MembersInjector(
      Provider<SessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<SessionManager> sessionManagerProvider) {
    return new SettingsFragment_MembersInjector(sessionManagerProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  public static void injectSessionManager(SettingsFragment instance, SessionManager sessionManager) {
    // A plain field write with no null check, so a null argument is stored as is.
    instance.sessionManager = sessionManager;
  }
}
