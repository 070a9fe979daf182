/*
 * Exposes NetworkModule.provideStethoInterceptor as a Factory<StethoInterceptor>. This is the type
 * NetworkModule_ProvideOkHttpFactory takes through its stethoInterceptorProvider.
 */
package com.melrotro.viper.dependencies.module;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies StethoInterceptor from NetworkModule.provideStethoInterceptor. No caching here: each
 * get() calls the module again.
 */
public final class NetworkModule_ProvideStethoInterceptorFactory implements Factory<StethoInterceptor> {
  private final NetworkModule module;

  public NetworkModule_ProvideStethoInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public StethoInterceptor get() {
    return provideStethoInterceptor(module);
  }

  public static NetworkModule_ProvideStethoInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_ProvideStethoInterceptorFactory(module);
  }

  public static StethoInterceptor provideStethoInterceptor(NetworkModule instance) {
    // A null return is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideStethoInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
