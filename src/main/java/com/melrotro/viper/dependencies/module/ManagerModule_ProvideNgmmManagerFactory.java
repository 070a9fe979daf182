/*
 * Supplies an NgmmManager by passing a Context from its provider to the manager module, through
 * the Factory interface Dagger calls, and rejects a null result.
 */
package com.melrotro.viper.dependencies.module;

import android.content.Context;

import com.melrotro.viper.manager.NgmmManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies NgmmManager from ManagerModule.provideNgmmManager. No caching here: each get() calls the
 * module again.
 */
public final class ManagerModule_ProvideNgmmManagerFactory implements Factory<NgmmManager> {
  private final ManagerModule module;

  /**
   * Read on every get(); the Context is the module method's only argument.
   */
  private final Provider<Context> contextProvider;

  public ManagerModule_ProvideNgmmManagerFactory(ManagerModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NgmmManager get() {
    return provideNgmmManager(module, contextProvider.get());
  }

  public static ManagerModule_ProvideNgmmManagerFactory create(ManagerModule module,
      Provider<Context> contextProvider) {
    return new ManagerModule_ProvideNgmmManagerFactory(module, contextProvider);
  }

  public static NgmmManager provideNgmmManager(ManagerModule instance, Context context) {
    // Returns the module's value, or throws NullPointerException with this message when that value
    // is null.
    return Preconditions.checkNotNull(instance.provideNgmmManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
