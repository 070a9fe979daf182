/*
 * Makes NetworkModule.provideRxJavaCallAdapterFactory available as a Factory. get() and the static
 * helper take the same path, so code holding only the module can call the helper without building
 * a factory.
 */
package com.melrotro.viper.dependencies.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Supplies RxJavaCallAdapterFactory from NetworkModule.provideRxJavaCallAdapterFactory. No caching
 * here: each get() calls the module again.
 */
public final class NetworkModule_ProvideRxJavaCallAdapterFactoryFactory implements Factory<RxJavaCallAdapterFactory> {
  private final NetworkModule module;

  public NetworkModule_ProvideRxJavaCallAdapterFactoryFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public RxJavaCallAdapterFactory get() {
    return provideRxJavaCallAdapterFactory(module);
  }

  public static NetworkModule_ProvideRxJavaCallAdapterFactoryFactory create(NetworkModule module) {
    return new NetworkModule_ProvideRxJavaCallAdapterFactoryFactory(module);
  }

  public static RxJavaCallAdapterFactory provideRxJavaCallAdapterFactory(NetworkModule instance) {
    // Null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRxJavaCallAdapterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
