/*
 * Hands out the Colt host string from NetworkModule through a static null-checking helper. This
 * String is the type the Colt certificate pinner factory consumes.
 */
package com.melrotro.viper.dependencies.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies String from NetworkModule.provideColtHost. No caching here: each get() calls the module
 * again.
 */
public final class NetworkModule_ProvideColtHostFactory implements Factory<String> {
  private final NetworkModule module;

  public NetworkModule_ProvideColtHostFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideColtHost(module);
  }

  public static NetworkModule_ProvideColtHostFactory create(NetworkModule module) {
    return new NetworkModule_ProvideColtHostFactory(module);
  }

  /**
   * An empty string passes this check; only null is rejected, with NullPointerException.
   */
  public static String provideColtHost(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.provideColtHost(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
