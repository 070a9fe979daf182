/*
 * Builds the DCS Retrofit from the DCS OkHttpClient, a MoshiConverterFactory and an
 * RxJavaCallAdapterFactory, each pulled from its provider on every get(). The static
 * provideDcsRetrofit forwards them to NetworkModule and throws NullPointerException with a fixed
 * message on a null result. Its Retrofit output is the type both the DCS API factory and the DCS
 * error converter factory take.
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
 * Supplies Retrofit from NetworkModule.provideDcsRetrofit. No caching here: each get() calls the
 * module again.
 */
public final class NetworkModule_ProvideDcsRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  /**
   * Named for the DCS client, whereas the general-purpose Retrofit factory takes a base okHttp
   * provider.
   */
  private final Provider<OkHttpClient> dcsOkHttpClientProvider;

  private final Provider<MoshiConverterFactory> moshiConverterFactoryProvider;

  private final Provider<RxJavaCallAdapterFactory> rxJavaCallAdapterFactoryProvider;

  public NetworkModule_ProvideDcsRetrofitFactory(NetworkModule module,
      Provider<OkHttpClient> dcsOkHttpClientProvider,
      Provider<MoshiConverterFactory> moshiConverterFactoryProvider,
      Provider<RxJavaCallAdapterFactory> rxJavaCallAdapterFactoryProvider) {
    this.module = module;
    this.dcsOkHttpClientProvider = dcsOkHttpClientProvider;
    this.moshiConverterFactoryProvider = moshiConverterFactoryProvider;
    this.rxJavaCallAdapterFactoryProvider = rxJavaCallAdapterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // Arguments resolve left to right, client first; if fetching the client fails, neither the
    // converter factory nor the adapter factory is requested.
    return provideDcsRetrofit(module, dcsOkHttpClientProvider.get(), moshiConverterFactoryProvider.get(), rxJavaCallAdapterFactoryProvider.get());
  }

  public static NetworkModule_ProvideDcsRetrofitFactory create(NetworkModule module,
      Provider<OkHttpClient> dcsOkHttpClientProvider,
      Provider<MoshiConverterFactory> moshiConverterFactoryProvider,
      Provider<RxJavaCallAdapterFactory> rxJavaCallAdapterFactoryProvider) {
    return new NetworkModule_ProvideDcsRetrofitFactory(module, dcsOkHttpClientProvider, moshiConverterFactoryProvider, rxJavaCallAdapterFactoryProvider);
  }

  /**
   * Callable with already-built parts, skipping the providers entirely.
   */
  public static Retrofit provideDcsRetrofit(NetworkModule instance, OkHttpClient dcsOkHttpClient, MoshiConverterFactory moshiConverterFactory, RxJavaCallAdapterFactory rxJavaCallAdapterFactory) {
    return Preconditions.checkNotNull(instance.provideDcsRetrofit(dcsOkHttpClient, moshiConverterFactory, rxJavaCallAdapterFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
