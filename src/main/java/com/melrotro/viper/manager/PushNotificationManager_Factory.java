/*
 * Builds PushNotificationManager for Dagger from its SharedPreferences and ApiManager providers.
 * get() pulls both dependencies from the providers on each call, so every call creates a new
 * manager. newInstance does the same from values that have already been resolved.
 */
package com.melrotro.viper.manager;

import android.content.SharedPreferences;

import com.melrotro.viper.api.ApiManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushNotificationManager_Factory implements Factory<PushNotificationManager> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ApiManager> apiManagerProvider;

  public PushNotificationManager_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ApiManager> apiManagerProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public PushNotificationManager get() {
    // Dependencies are fetched here, not in the constructor, so the providers are not touched
    // until a manager is requested.
    return new PushNotificationManager(sharedPreferencesProvider.get(), apiManagerProvider.get());
  }

  public static PushNotificationManager_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ApiManager> apiManagerProvider) {
    return new PushNotificationManager_Factory(sharedPreferencesProvider, apiManagerProvider);
  }

  public static PushNotificationManager newInstance(
      SharedPreferences sharedPreferences, ApiManager apiManager) {
    return new PushNotificationManager(sharedPreferences, apiManager);
  }
}
