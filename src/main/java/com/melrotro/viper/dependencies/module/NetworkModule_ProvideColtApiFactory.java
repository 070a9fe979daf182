/*
 * Builds ColtApi by fetching a Retrofit from the injected provider and passing it to
 * NetworkModule.provideColtApi through the static provideColtApi, which throws if the module
 * returns null. Its Retrofit input has the type NetworkModule_ProvideColtRetrofitFactory supplies.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.api.rest.ColtApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies ColtApi from NetworkModule.provideColtApi. No caching here: each get() calls the module
 * again.
 */
public final class NetworkModule_ProvideColtApiFactory implements Factory<ColtApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> coltRetrofitProvider;

  public NetworkModule_ProvideColtApiFactory(NetworkModule module,
      Provider<Retrofit> coltRetrofitProvider) {
    this.module = module;
    this.coltRetrofitProvider = coltRetrofitProvider;
  }

  @Override
  public ColtApi get() {
    // The provider is resolved before the module is called, so a failure inside it surfaces here
    // and the module method is never reached.
    return provideColtApi(module, coltRetrofitProvider.get());
  }

  public static NetworkModule_ProvideColtApiFactory create(NetworkModule module,
      Provider<Retrofit> coltRetrofitProvider) {
    return new NetworkModule_ProvideColtApiFactory(module, coltRetrofitProvider);
  }

  public static ColtApi provideColtApi(NetworkModule instance, Retrofit coltRetrofit) {
    return Preconditions.checkNotNull(instance.provideColtApi(coltRetrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
