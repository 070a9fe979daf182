/*
 * Creates an NgmmCommandManager through the manager module from a Context, an NgmmManager and a
 * PostExecutionThread, each fetched from its provider at get() time. get() only gathers those
 * three values; the static method makes the module call and turns a null result into an exception.
 */
package com.melrotro.viper.dependencies.module;

import android.content.Context;

import com.melrotro.viper.manager.NgmmCommandManager;
import com.melrotro.viper.manager.NgmmManager;
import com.melrotro.viper.rx.executor.PostExecutionThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies NgmmCommandManager from ManagerModule.provideNgmmCommandManager. No caching here: each
 * get() calls the module again.
 */
public final class ManagerModule_ProvideNgmmCommandManagerFactory implements Factory<NgmmCommandManager> {
  private final ManagerModule module;

  private final Provider<Context> contextProvider;

  /**
   * Asked once per get(); the NgmmManager is handed to the module as is.
   */
  private final Provider<NgmmManager> ngmmManagerProvider;

  /**
   * Supplies the PostExecutionThread given to the command manager; it is fetched after the Context
   * and the NgmmManager.
   */
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ManagerModule_ProvideNgmmCommandManagerFactory(ManagerModule module,
      Provider<Context> contextProvider,
      Provider<NgmmManager> ngmmManagerProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.ngmmManagerProvider = ngmmManagerProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public NgmmCommandManager get() {
    return provideNgmmCommandManager(module, contextProvider.get(), ngmmManagerProvider.get(), postExecutionThreadProvider.get());
  }

  public static ManagerModule_ProvideNgmmCommandManagerFactory create(ManagerModule module,
      Provider<Context> contextProvider,
      Provider<NgmmManager> ngmmManagerProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ManagerModule_ProvideNgmmCommandManagerFactory(module, contextProvider, ngmmManagerProvider, postExecutionThreadProvider);
  }

  public static NgmmCommandManager provideNgmmCommandManager(ManagerModule instance, Context context, NgmmManager ngmmManager, PostExecutionThread postExecutionThread) {
    // Callers with all three values at hand can call this directly; it behaves exactly as get()
    // without the provider lookups.
    return Preconditions.checkNotNull(instance.provideNgmmCommandManager(context, ngmmManager, postExecutionThread), "Cannot return null from a non-@Nullable @Provides method");
  }
}
