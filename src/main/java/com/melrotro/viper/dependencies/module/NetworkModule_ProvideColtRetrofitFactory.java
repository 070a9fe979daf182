/*
 * Builds the Colt Retrofit from an OkHttpClient, a Moshi converter factory and an RxJava call
 * adapter factory, each pulled from its own provider on every get(). The static
 * provideColtRetrofit forwards them to the module and throws NullPointerException with a fixed
 * message if the module returns null. Its client input has the type the Colt OkHttpClient factory
 * returns, and its Retrofit output is what the Colt API factory consumes.
 */
package com.melrotro.viper.dependencies.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Supplies Retrofit from NetworkModule.provideColtRetrofit. No caching here: each get() calls the
 * module again.
 */
public final class NetworkModule_ProvideColtRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  /**
   * Injected under the Colt client name, unlike the general-purpose Retrofit factory, which takes
   * a plain okHttp provider.
   */
  private final Provider<OkHttpClient> coltOkHttpClientProvider;

  private final Provider<MoshiConverterFactory> moshiConverterFactoryProvider;

  private final Provider<RxJavaCallAdapterFactory> rxJavaCallAdapterFactoryProvider;

  public NetworkModule_ProvideColtRetrofitFactory(NetworkModule module,
      Provider<OkHttpClient> coltOkHttpClientProvider,
      Provider<MoshiConverterFactory> moshiConverterFactoryProvider,
      Provider<RxJavaCallAdapterFactory> rxJavaCallAdapterFactoryProvider) {
    this.module = module;
    this.coltOkHttpClientProvider = coltOkHttpClientProvider;
    this.moshiConverterFactoryProvider = moshiConverterFactoryProvider;
    this.rxJavaCallAdapterFactoryProvider = rxJavaCallAdapterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // Arguments resolve left to right: client, then Moshi factory, then call adapter factory. A
    // throw in an earlier provider skips the rest and the module call.
    return provideColtRetrofit(module, coltOkHttpClientProvider.get(), moshiConverterFactoryProvider.get(), rxJavaCallAdapterFactoryProvider.get());
  }

  public static NetworkModule_ProvideColtRetrofitFactory create(NetworkModule module,
      Provider<OkHttpClient> coltOkHttpClientProvider,
      Provider<MoshiConverterFactory> moshiConverterFactoryProvider,
      Provider<RxJavaCallAdapterFactory> rxJavaCallAdapterFactoryProvider) {
    return new NetworkModule_ProvideColtRetrofitFactory(module, coltOkHttpClientProvider, moshiConverterFactoryProvider, rxJavaCallAdapterFactoryProvider);
  }

  public static Retrofit provideColtRetrofit(NetworkModule instance, OkHttpClient coltOkHttpClient, MoshiConverterFactory moshiConverterFactory, RxJavaCallAdapterFactory rxJavaCallAdapterFactory) {
    return Preconditions.checkNotNull(instance.provideColtRetrofit(coltOkHttpClient, moshiConverterFactory, rxJavaCallAdapterFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
