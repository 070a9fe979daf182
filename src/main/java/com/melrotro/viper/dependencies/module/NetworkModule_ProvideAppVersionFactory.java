/*
 * Yields NetworkModule's app version string through a static helper that refuses a null return.
 */
package com.melrotro.viper.dependencies.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies String from NetworkModule.provideAppVersion. No caching here: each get() calls the
 * module again.
 */
public final class NetworkModule_ProvideAppVersionFactory implements Factory<String> {
  /**
   * Not checked for null here; a null module fails only when get() runs, as a NullPointerException
   * from the module call.
   */
  private final NetworkModule module;

  public NetworkModule_ProvideAppVersionFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideAppVersion(module);
  }

  public static NetworkModule_ProvideAppVersionFactory create(NetworkModule module) {
    return new NetworkModule_ProvideAppVersionFactory(module);
  }

  public static String provideAppVersion(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.provideAppVersion(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
