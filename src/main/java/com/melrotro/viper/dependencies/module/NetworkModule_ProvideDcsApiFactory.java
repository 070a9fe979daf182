/*
 * Creates DcsApi by taking a Retrofit from the DCS Retrofit provider and handing it to
 * NetworkModule.provideDcsApi through a static helper that throws if the module returns null. Its
 * Retrofit input matches the output type of NetworkModule_ProvideDcsRetrofitFactory.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.api.rest.DcsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies DcsApi from NetworkModule.provideDcsApi. No caching here: each get() calls the module
 * again.
 */
public final class NetworkModule_ProvideDcsApiFactory implements Factory<DcsApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> dcsRetrofitProvider;

  public NetworkModule_ProvideDcsApiFactory(NetworkModule module,
      Provider<Retrofit> dcsRetrofitProvider) {
    this.module = module;
    this.dcsRetrofitProvider = dcsRetrofitProvider;
  }

  @Override
  public DcsApi get() {
    // Each call passes a freshly requested Retrofit, so the API object follows whatever the
    // provider currently returns.
    return provideDcsApi(module, dcsRetrofitProvider.get());
  }

  public static NetworkModule_ProvideDcsApiFactory create(NetworkModule module,
      Provider<Retrofit> dcsRetrofitProvider) {
    return new NetworkModule_ProvideDcsApiFactory(module, dcsRetrofitProvider);
  }

  public static DcsApi provideDcsApi(NetworkModule instance, Retrofit dcsRetrofit) {
    return Preconditions.checkNotNull(instance.provideDcsApi(dcsRetrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
