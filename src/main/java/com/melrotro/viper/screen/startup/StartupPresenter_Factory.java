package com.melrotro.viper.screen.startup;

import dagger.internal.Factory;

/**
 * Dagger factory for StartupPresenter, which takes nothing: every get() returns a new instance.
 */
public final class StartupPresenter_Factory implements Factory<StartupPresenter> {
  private static final StartupPresenter_Factory INSTANCE = new StartupPresenter_Factory();

  @Override
  public StartupPresenter get() {
    return newInstance();
  }

  public static StartupPresenter_Factory create() {
    return INSTANCE;
  }

  public static StartupPresenter newInstance() {
    return new StartupPresenter();
  }
}
