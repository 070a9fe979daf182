/*
 * Creates DownloadApi by taking a Retrofit from the general-purpose provider and passing it to
 * NetworkModule.provideDownloadApi through a static helper that turns a null return into
 * NullPointerException. It shares that Retrofit input type with the weather API and Colt error
 * converter factories.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.api.DownloadApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies DownloadApi from NetworkModule.provideDownloadApi. No caching here: each get() calls the
 * module again.
 */
public final class NetworkModule_ProvideDownloadApiFactory implements Factory<DownloadApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> generalPurposeRetrofitProvider;

  public NetworkModule_ProvideDownloadApiFactory(NetworkModule module,
      Provider<Retrofit> generalPurposeRetrofitProvider) {
    this.module = module;
    this.generalPurposeRetrofitProvider = generalPurposeRetrofitProvider;
  }

  @Override
  public DownloadApi get() {
    // A new Retrofit is requested on each call; if the provider returns null, that null goes to
    // the module unchecked.
    return provideDownloadApi(module, generalPurposeRetrofitProvider.get());
  }

  public static NetworkModule_ProvideDownloadApiFactory create(NetworkModule module,
      Provider<Retrofit> generalPurposeRetrofitProvider) {
    return new NetworkModule_ProvideDownloadApiFactory(module, generalPurposeRetrofitProvider);
  }

  public static DownloadApi provideDownloadApi(NetworkModule instance, Retrofit generalPurposeRetrofit) {
    return Preconditions.checkNotNull(instance.provideDownloadApi(generalPurposeRetrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
