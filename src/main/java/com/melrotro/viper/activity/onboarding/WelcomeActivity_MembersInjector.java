/*
 * Gives a WelcomeActivity its SessionManager. create keeps the provider, and each injectMembers
 * call fetches a SessionManager from it and assigns the activity's field through
 * injectSessionManager.
 */
package com.melrotro.viper.activity.onboarding;

import com.melrotro.viper.manager.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of WelcomeActivity. Each injectMembers call takes a new value from every
 * provider.
 */
public final class WelcomeActivity_MembersInjector implements MembersInjector<WelcomeActivity> {
  private final Provider<SessionManager> sessionManagerProvider;

  public WelcomeActivity_MembersInjector(
      Provider<SessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<WelcomeActivity> create(
      Provider<SessionManager> sessionManagerProvider) {
    return new WelcomeActivity_MembersInjector(sessionManagerProvider);
  }

  @Override
  public void injectMembers(WelcomeActivity instance) {
    // A null provider only fails here, with NullPointerException from get; a second call replaces
    // the earlier SessionManager.
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  public static void injectSessionManager(WelcomeActivity instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
