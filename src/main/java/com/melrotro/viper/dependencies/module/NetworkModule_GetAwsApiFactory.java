/*
 * Supplies the AwsApi REST interface to Dagger by taking a Retrofit instance from its provider and
 * passing it to NetworkModule.getAwsApi, which produces the API object. The Retrofit provider is
 * queried only when get() is called, never when the factory is created.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.api.rest.AwsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_GetAwsApiFactory implements Factory<AwsApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_GetAwsApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AwsApi get() {
    return getAwsApi(module, retrofitProvider.get());
  }

  public static NetworkModule_GetAwsApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_GetAwsApiFactory(module, retrofitProvider);
  }

  public static AwsApi getAwsApi(NetworkModule instance, Retrofit retrofit) {
    // A null AwsApi from the module throws a NullPointerException here instead of reaching
    // injection sites.
    return Preconditions.checkNotNull(instance.getAwsApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
