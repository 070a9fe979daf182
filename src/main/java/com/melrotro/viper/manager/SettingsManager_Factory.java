/*
 * Dagger factory for SettingsManager that holds providers of SharedPreferences and ApiManager.
 * get() reads each provider once and hands both values to newInstance, which calls the
 * constructor. create() wraps the two providers.
 */
package com.melrotro.viper.manager;

import android.content.SharedPreferences;

import com.melrotro.viper.api.ApiManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new SettingsManager from what the providers return at that
 * moment.
 */
public final class SettingsManager_Factory implements Factory<SettingsManager> {
  private final Provider<SharedPreferences> carPreferencesProvider;

  private final Provider<ApiManager> apiManagerProvider;

  public SettingsManager_Factory(
      Provider<SharedPreferences> carPreferencesProvider,
      Provider<ApiManager> apiManagerProvider) {
    this.carPreferencesProvider = carPreferencesProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public SettingsManager get() {
    // The preferences provider is read before the API provider, matching the constructor's
    // parameter order.
    return newInstance(carPreferencesProvider.get(), apiManagerProvider.get());
  }

  public static SettingsManager_Factory create(
      Provider<SharedPreferences> carPreferencesProvider,
      Provider<ApiManager> apiManagerProvider) {
    return new SettingsManager_Factory(carPreferencesProvider, apiManagerProvider);
  }

  /**
   * Builds the manager directly from given values, skipping the providers.
   */
  public static SettingsManager newInstance(SharedPreferences carPreferences, ApiManager apiManager) {
    return new SettingsManager(carPreferences, apiManager);
  }
}
