/*
 * create() wraps a context provider, get() pulls one context from it and passes it to
 * newInstance(), and newInstance() calls the repository constructor with that context.
 */
package com.melrotro.viper.repository.preferences;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new DashboardPreferenceRepository from what the providers
 * return at that moment.
 */
public final class DashboardPreferenceRepository_Factory implements Factory<DashboardPreferenceRepository> {
  private final Provider<Context> contextProvider;

  public DashboardPreferenceRepository_Factory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DashboardPreferenceRepository get() {
    // Nothing is scoped here: two get() calls give two repositories, even when the provider
    // returns the same context.
    return newInstance(contextProvider.get());
  }

  public static DashboardPreferenceRepository_Factory create(
      Provider<Context> contextProvider) {
    return new DashboardPreferenceRepository_Factory(contextProvider);
  }

  public static DashboardPreferenceRepository newInstance(Context context) {
    return new DashboardPreferenceRepository(context);
  }
}
