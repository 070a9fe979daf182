/*
 * Wraps the manager module's no-argument RssiManager method as a Dagger Factory; get() holds no
 * state beyond the module and forwards to the static method.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.manager.RssiManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies RssiManager from ManagerModule.provideRssiManager. No caching here: each get() calls the
 * module again.
 */
public final class ManagerModule_ProvideRssiManagerFactory implements Factory<RssiManager> {
  private final ManagerModule module;

  public ManagerModule_ProvideRssiManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public RssiManager get() {
    return provideRssiManager(module);
  }

  public static ManagerModule_ProvideRssiManagerFactory create(ManagerModule module) {
    return new ManagerModule_ProvideRssiManagerFactory(module);
  }

  public static RssiManager provideRssiManager(ManagerModule instance) {
    // A null return from the module throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideRssiManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
