package com.melrotro.viper.screen.startup;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of StartupActivity. Each injectMembers call takes a new value from every
 * provider.
 */
public final class StartupActivity_MembersInjector implements MembersInjector<StartupActivity> {
  private final Provider<StartupPresenter> presenterProvider;

  public StartupActivity_MembersInjector(
      Provider<StartupPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StartupActivity> create(
      Provider<StartupPresenter> presenterProvider) {
    return new StartupActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StartupActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Takes Object, as the component hands over the value from a raw Provider, and casts it to
   * the field's type.
   */
  public static void injectPresenter(StartupActivity instance, Object presenter) {
    instance.presenter = (StartupPresenter) presenter;
  }
}
