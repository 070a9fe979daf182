package com.melrotro.viper.presentation;

import dagger.internal.Factory;

/**
 * Dagger factory for UiThread, which takes nothing: every get() returns a new instance.
 */
public final class UiThread_Factory implements Factory<UiThread> {
  private static final UiThread_Factory INSTANCE = new UiThread_Factory();

  @Override
  public UiThread get() {
    return newInstance();
  }

  public static UiThread_Factory create() {
    return INSTANCE;
  }

  public static UiThread newInstance() {
    return new UiThread();
  }
}
