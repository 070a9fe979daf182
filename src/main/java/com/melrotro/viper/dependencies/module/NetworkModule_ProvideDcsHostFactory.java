/*
 * Returns the DCS host string from NetworkModule through a static helper that rejects null. The
 * String matches what the DCS cert pinner factory expects as its host.
 */
package com.melrotro.viper.dependencies.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies String from NetworkModule.provideDcsHost. No caching here: each get() calls the module
 * again.
 */
public final class NetworkModule_ProvideDcsHostFactory implements Factory<String> {
  private final NetworkModule module;

  public NetworkModule_ProvideDcsHostFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideDcsHost(module);
  }

  public static NetworkModule_ProvideDcsHostFactory create(NetworkModule module) {
    return new NetworkModule_ProvideDcsHostFactory(module);
  }

  /**
   * Any non-null string, including an empty one, passes through unchanged.
   */
  public static String provideDcsHost(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.provideDcsHost(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
