/*
 * Assembles the OkHttpClient. get() pulls one logging interceptor and one Stetho interceptor from
 * their providers and hands both to NetworkModule.provideOkHttp through the static helper, which
 * rejects a null client. Both interceptors are resolved before the module method runs, so a
 * failure in either provider stops the client from being built.
 */
package com.melrotro.viper.dependencies.module;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Supplies OkHttpClient from NetworkModule.provideOkHttp. No caching here: each get() calls the
 * module again.
 */
public final class NetworkModule_ProvideOkHttpFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  private final Provider<StethoInterceptor> stethoInterceptorProvider;

  public NetworkModule_ProvideOkHttpFactory(NetworkModule module,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<StethoInterceptor> stethoInterceptorProvider) {
    this.module = module;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.stethoInterceptorProvider = stethoInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates arguments left to right, so the logging interceptor is obtained before the
    // Stetho one.
    return provideOkHttp(module, httpLoggingInterceptorProvider.get(), stethoInterceptorProvider.get());
  }

  public static NetworkModule_ProvideOkHttpFactory create(NetworkModule module,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<StethoInterceptor> stethoInterceptorProvider) {
    return new NetworkModule_ProvideOkHttpFactory(module, httpLoggingInterceptorProvider, stethoInterceptorProvider);
  }

  public static OkHttpClient provideOkHttp(NetworkModule instance, HttpLoggingInterceptor httpLoggingInterceptor, StethoInterceptor stethoInterceptor) {
    // Only the returned client is null-checked; the two interceptors are handed to the module
    // exactly as received.
    return Preconditions.checkNotNull(instance.provideOkHttp(httpLoggingInterceptor, stethoInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
