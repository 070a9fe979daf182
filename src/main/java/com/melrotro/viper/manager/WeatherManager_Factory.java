/*
 * Dagger factory for WeatherManager that keeps one provider for each of its three dependencies.
 * get() reads each provider and passes the values to newInstance, which calls the constructor.
 * create() wraps the providers.
 */
package com.melrotro.viper.manager;

import com.melrotro.viper.api.rest.WeatherApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new WeatherManager from what the providers return at that
 * moment.
 */
public final class WeatherManager_Factory implements Factory<WeatherManager> {
  private final Provider<PhoneLocationManager> phoneLocationManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<WeatherApi> weatherApiProvider;

  public WeatherManager_Factory(
      Provider<PhoneLocationManager> phoneLocationManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<WeatherApi> weatherApiProvider) {
    this.phoneLocationManagerProvider = phoneLocationManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.weatherApiProvider = weatherApiProvider;
  }

  @Override
  public WeatherManager get() {
    // The providers are read in constructor order: location manager, then settings, then weather
    // API.
    return newInstance(phoneLocationManagerProvider.get(), settingsManagerProvider.get(), weatherApiProvider.get());
  }

  public static WeatherManager_Factory create(
      Provider<PhoneLocationManager> phoneLocationManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<WeatherApi> weatherApiProvider) {
    return new WeatherManager_Factory(phoneLocationManagerProvider, settingsManagerProvider, weatherApiProvider);
  }

  /**
   * Builds the manager directly from given values without touching any provider.
   */
  public static WeatherManager newInstance(PhoneLocationManager phoneLocationManager, SettingsManager settingsManager, WeatherApi weatherApi) {
    return new WeatherManager(phoneLocationManager, settingsManager, weatherApi);
  }
}
