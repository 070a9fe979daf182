/*
 * Builds the general-purpose Retrofit from a base OkHttpClient, a MoshiConverterFactory and an
 * RxJavaCallAdapterFactory. These are fetched from their providers on each get() and handed to
 * NetworkModule.provideGeneralPurposeRetrofit by a static helper that throws on null. Its output
 * is the Retrofit type consumed by the weather API, download API and Colt error converter
 * factories, which all name their input generalPurposeRetrofit.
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
 * Supplies Retrofit from NetworkModule.provideGeneralPurposeRetrofit. No caching here: each get()
 * calls the module again.
 */
public final class NetworkModule_ProvideGeneralPurposeRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  /**
   * Takes the plain okHttp provider, the same base-client input the Colt and DCS OkHttpClient
   * factories receive, rather than a Colt or DCS client provider.
   */
  private final Provider<OkHttpClient> okHttpProvider;

  private final Provider<MoshiConverterFactory> moshiConverterFactoryProvider;

  private final Provider<RxJavaCallAdapterFactory> rxJavaCallAdapterFactoryProvider;

  public NetworkModule_ProvideGeneralPurposeRetrofitFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpProvider,
      Provider<MoshiConverterFactory> moshiConverterFactoryProvider,
      Provider<RxJavaCallAdapterFactory> rxJavaCallAdapterFactoryProvider) {
    this.module = module;
    this.okHttpProvider = okHttpProvider;
    this.moshiConverterFactoryProvider = moshiConverterFactoryProvider;
    this.rxJavaCallAdapterFactoryProvider = rxJavaCallAdapterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // Left-to-right evaluation fetches the client, then the Moshi factory, then the call adapter
    // factory. An exception in one skips the rest and the module call.
    return provideGeneralPurposeRetrofit(module, okHttpProvider.get(), moshiConverterFactoryProvider.get(), rxJavaCallAdapterFactoryProvider.get());
  }

  public static NetworkModule_ProvideGeneralPurposeRetrofitFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpProvider,
      Provider<MoshiConverterFactory> moshiConverterFactoryProvider,
      Provider<RxJavaCallAdapterFactory> rxJavaCallAdapterFactoryProvider) {
    return new NetworkModule_ProvideGeneralPurposeRetrofitFactory(module, okHttpProvider, moshiConverterFactoryProvider, rxJavaCallAdapterFactoryProvider);
  }

  public static Retrofit provideGeneralPurposeRetrofit(NetworkModule instance, OkHttpClient okHttp, MoshiConverterFactory moshiConverterFactory, RxJavaCallAdapterFactory rxJavaCallAdapterFactory) {
    return Preconditions.checkNotNull(instance.provideGeneralPurposeRetrofit(okHttp, moshiConverterFactory, rxJavaCallAdapterFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
