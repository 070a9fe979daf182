/*
 * Wraps the manager module's no-argument MapManager method as a Factory; the module is its only
 * field, and get() forwards to the static method, which checks the result for null.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.manager.MapManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies MapManager from ManagerModule.provideMapManager. No caching here: each get() calls the
 * module again.
 */
public final class ManagerModule_ProvideMapManagerFactory implements Factory<MapManager> {
  private final ManagerModule module;

  public ManagerModule_ProvideMapManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public MapManager get() {
    return provideMapManager(module);
  }

  public static ManagerModule_ProvideMapManagerFactory create(ManagerModule module) {
    return new ManagerModule_ProvideMapManagerFactory(module);
  }

  public static MapManager provideMapManager(ManagerModule instance) {
    // Throws NullPointerException with the message if the module returns null.
    return Preconditions.checkNotNull(instance.provideMapManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
