/*
 * Turns a NetworkModule and a Retrofit provider into WeatherApi instances. get() pulls a Retrofit
 * from the provider and hands it to the static getWeatherApi, which asks the module for the API
 * and rejects a null result.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.api.rest.WeatherApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies WeatherApi from NetworkModule.getWeatherApi. No caching here: each get() calls the
 * module again.
 */
public final class NetworkModule_GetWeatherApiFactory implements Factory<WeatherApi> {
  private final NetworkModule module;

  /**
   * Read again on every get(); whether the same Retrofit comes back each time depends on the
   * provider passed in.
   */
  private final Provider<Retrofit> generalPurposeRetrofitProvider;

  public NetworkModule_GetWeatherApiFactory(NetworkModule module,
      Provider<Retrofit> generalPurposeRetrofitProvider) {
    this.module = module;
    this.generalPurposeRetrofitProvider = generalPurposeRetrofitProvider;
  }

  @Override
  public WeatherApi get() {
    return getWeatherApi(module, generalPurposeRetrofitProvider.get());
  }

  public static NetworkModule_GetWeatherApiFactory create(NetworkModule module,
      Provider<Retrofit> generalPurposeRetrofitProvider) {
    return new NetworkModule_GetWeatherApiFactory(module, generalPurposeRetrofitProvider);
  }

  public static WeatherApi getWeatherApi(NetworkModule instance, Retrofit generalPurposeRetrofit) {
    // If the module returns null, this throws NullPointerException with the message instead of
    // passing null on.
    return Preconditions.checkNotNull(instance.getWeatherApi(generalPurposeRetrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
