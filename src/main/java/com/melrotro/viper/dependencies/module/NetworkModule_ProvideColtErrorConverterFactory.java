/*
 * Supplies a converter from a raw ResponseBody to ErrorsModel by asking
 * NetworkModule.provideColtErrorConverter, given a Retrofit. The Retrofit it passes in comes from
 * the general-purpose provider rather than a Colt-specific one.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.api.json.response.dccs.ErrorsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Supplies Converter from NetworkModule.provideColtErrorConverter. No caching here: each get()
 * calls the module again.
 */
public final class NetworkModule_ProvideColtErrorConverterFactory implements Factory<Converter<ResponseBody, ErrorsModel>> {
  private final NetworkModule module;

  private final Provider<Retrofit> generalPurposeRetrofitProvider;

  public NetworkModule_ProvideColtErrorConverterFactory(NetworkModule module,
      Provider<Retrofit> generalPurposeRetrofitProvider) {
    this.module = module;
    this.generalPurposeRetrofitProvider = generalPurposeRetrofitProvider;
  }

  @Override
  public Converter<ResponseBody, ErrorsModel> get() {
    // One Retrofit lookup per call; the returned converter is not kept, so repeated calls each go
    // back through the provider and the module.
    return provideColtErrorConverter(module, generalPurposeRetrofitProvider.get());
  }

  public static NetworkModule_ProvideColtErrorConverterFactory create(NetworkModule module,
      Provider<Retrofit> generalPurposeRetrofitProvider) {
    return new NetworkModule_ProvideColtErrorConverterFactory(module, generalPurposeRetrofitProvider);
  }

  /**
   * Static, so a caller that already holds a Retrofit can get the converter without building this
   * factory. A null from the module becomes a NullPointerException.
   */
  public static Converter<ResponseBody, ErrorsModel> provideColtErrorConverter(NetworkModule instance, Retrofit generalPurposeRetrofit) {
    return Preconditions.checkNotNull(instance.provideColtErrorConverter(generalPurposeRetrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
