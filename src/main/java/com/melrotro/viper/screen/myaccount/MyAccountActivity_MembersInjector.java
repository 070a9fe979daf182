/*
 * Supplies a MyAccountActivity with its session manager and its presenter. injectMembers reads
 * both providers and hands each value to a static setter that writes the activity's field
 * directly. The activity receives its presenter from presenterProvider rather than constructing
 * one, so how that provider is bound decides which presenter instance it gets.
 */
package com.melrotro.viper.screen.myaccount;

import com.melrotro.viper.manager.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of MyAccountActivity. Each injectMembers call takes a new value from
 * every provider.
 */
public final class MyAccountActivity_MembersInjector implements MembersInjector<MyAccountActivity> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<MyAccountPresenter> presenterProvider;

  public MyAccountActivity_MembersInjector(
      Provider<SessionManager> sessionManagerProvider,
      Provider<MyAccountPresenter> presenterProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyAccountActivity> create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<MyAccountPresenter> presenterProvider) {
    return new MyAccountActivity_MembersInjector(sessionManagerProvider, presenterProvider);
  }

  /**
   * The session manager is set first. If the presenter provider throws, the session manager is
   * already in place and the presenter field is left as it was.
   */
  @Override
  public void injectMembers(MyAccountActivity instance) {
    injectSessionManager(instance, sessionManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectSessionManager(MyAccountActivity instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectPresenter(MyAccountActivity instance, MyAccountPresenter presenter) {
    instance.presenter = presenter;
  }
}
