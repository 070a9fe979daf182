/*
 * Supplies a converter that reads an error ResponseBody as DcsResponse, obtained from
 * NetworkModule.provideDcsErrorConverter given the DCS Retrofit. get() resolves that Retrofit and
 * calls the static helper, which throws NullPointerException if the module returns null.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.api.json.response.DcsResponse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Supplies Converter from NetworkModule.provideDcsErrorConverter. No caching here: each get() calls
 * the module again.
 */
public final class NetworkModule_ProvideDcsErrorConverterFactory implements Factory<Converter<ResponseBody, DcsResponse>> {
  private final NetworkModule module;

  /**
   * Unlike the Colt error converter factory, which uses the general-purpose Retrofit, this one is
   * fed the DCS-specific Retrofit.
   */
  private final Provider<Retrofit> dcsRetrofitProvider;

  public NetworkModule_ProvideDcsErrorConverterFactory(NetworkModule module,
      Provider<Retrofit> dcsRetrofitProvider) {
    this.module = module;
    this.dcsRetrofitProvider = dcsRetrofitProvider;
  }

  @Override
  public Converter<ResponseBody, DcsResponse> get() {
    return provideDcsErrorConverter(module, dcsRetrofitProvider.get());
  }

  public static NetworkModule_ProvideDcsErrorConverterFactory create(NetworkModule module,
      Provider<Retrofit> dcsRetrofitProvider) {
    return new NetworkModule_ProvideDcsErrorConverterFactory(module, dcsRetrofitProvider);
  }

  /**
   * Usable without a factory instance when the Retrofit is already at hand.
   */
  public static Converter<ResponseBody, DcsResponse> provideDcsErrorConverter(NetworkModule instance, Retrofit dcsRetrofit) {
    return Preconditions.checkNotNull(instance.provideDcsErrorConverter(dcsRetrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
