/*
 * Produces a LastCommandManager by handing a Context and an EngineStatusManager to the manager
 * module, wrapped in the Factory interface Dagger calls. get() resolves both providers, Context
 * first, then passes them to the static method, which checks the module's result for null.
 */
package com.melrotro.viper.dependencies.module;

import android.content.Context;

import com.melrotro.viper.manager.EngineStatusManager;
import com.melrotro.viper.manager.LastCommandManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies LastCommandManager from ManagerModule.provideLastCommandManager. No caching here: each
 * get() calls the module again.
 */
public final class ManagerModule_ProvideLastCommandManagerFactory implements Factory<LastCommandManager> {
  private final ManagerModule module;

  private final Provider<Context> contextProvider;

  /**
   * Queried on each get(); the EngineStatusManager it returns is passed to the module as is.
   */
  private final Provider<EngineStatusManager> engineStatusManagerProvider;

  public ManagerModule_ProvideLastCommandManagerFactory(ManagerModule module,
      Provider<Context> contextProvider,
      Provider<EngineStatusManager> engineStatusManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.engineStatusManagerProvider = engineStatusManagerProvider;
  }

  @Override
  public LastCommandManager get() {
    return provideLastCommandManager(module, contextProvider.get(), engineStatusManagerProvider.get());
  }

  /**
   * Builds the same object as the constructor; neither checks its arguments, so a null provider
   * only shows up when get() runs.
   */
  public static ManagerModule_ProvideLastCommandManagerFactory create(ManagerModule module,
      Provider<Context> contextProvider,
      Provider<EngineStatusManager> engineStatusManagerProvider) {
    return new ManagerModule_ProvideLastCommandManagerFactory(module, contextProvider, engineStatusManagerProvider);
  }

  public static LastCommandManager provideLastCommandManager(ManagerModule instance, Context context, EngineStatusManager engineStatusManager) {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideLastCommandManager(context, engineStatusManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
