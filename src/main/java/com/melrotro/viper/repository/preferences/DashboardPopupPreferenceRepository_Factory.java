/*
 * Lets Dagger create the popup preference repository either through get(), which pulls a context
 * from the provider, or directly through newInstance(), which takes the context itself.
 */
package com.melrotro.viper.repository.preferences;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new DashboardPopupPreferenceRepository from what the
 * providers return at that moment.
 */
public final class DashboardPopupPreferenceRepository_Factory implements Factory<DashboardPopupPreferenceRepository> {
  /**
   * Queried once per get(), so the factory caches no context of its own.
   */
  private final Provider<Context> applicationContextProvider;

  public DashboardPopupPreferenceRepository_Factory(
      Provider<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public DashboardPopupPreferenceRepository get() {
    return newInstance(applicationContextProvider.get());
  }

  public static DashboardPopupPreferenceRepository_Factory create(
      Provider<Context> applicationContextProvider) {
    return new DashboardPopupPreferenceRepository_Factory(applicationContextProvider);
  }

  /**
   * Static, so a context can be passed without going through a provider; it does no injection
   * beyond calling the constructor.
   */
  public static DashboardPopupPreferenceRepository newInstance(Context applicationContext) {
    return new DashboardPopupPreferenceRepository(applicationContext);
  }
}
