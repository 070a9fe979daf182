/*
 * Builds a MoshiConverterFactory. get() pulls a Moshi instance from its provider, and the static
 * helper passes it to NetworkModule.provideMoshiConverterFactory and rejects a null result.
 */
package com.melrotro.viper.dependencies.module;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Supplies MoshiConverterFactory from NetworkModule.provideMoshiConverterFactory. No caching here:
 * each get() calls the module again.
 */
public final class NetworkModule_ProvideMoshiConverterFactoryFactory implements Factory<MoshiConverterFactory> {
  private final NetworkModule module;

  /**
   * Read again on every get(), so whether successive converter factories share one Moshi depends
   * on what this provider returns.
   */
  private final Provider<Moshi> moshiProvider;

  public NetworkModule_ProvideMoshiConverterFactoryFactory(NetworkModule module,
      Provider<Moshi> moshiProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public MoshiConverterFactory get() {
    return provideMoshiConverterFactory(module, moshiProvider.get());
  }

  public static NetworkModule_ProvideMoshiConverterFactoryFactory create(NetworkModule module,
      Provider<Moshi> moshiProvider) {
    return new NetworkModule_ProvideMoshiConverterFactoryFactory(module, moshiProvider);
  }

  public static MoshiConverterFactory provideMoshiConverterFactory(NetworkModule instance, Moshi moshi) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideMoshiConverterFactory(moshi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
