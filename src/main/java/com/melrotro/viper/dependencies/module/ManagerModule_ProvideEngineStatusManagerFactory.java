/*
 * Supplies EngineStatusManager instances to Dagger. It takes a Context, SharedPreferences,
 * ApiManager and NgmmCommandManager from providers and passes them to
 * ManagerModule.provideEngineStatusManager. The constructor and create only store references, and
 * dependencies are fetched lazily inside get(), so creating the factory builds nothing.
 */
package com.melrotro.viper.dependencies.module;

import android.content.Context;
import android.content.SharedPreferences;

import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.manager.EngineStatusManager;
import com.melrotro.viper.manager.NgmmCommandManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideEngineStatusManagerFactory implements Factory<EngineStatusManager> {
  private final ManagerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<NgmmCommandManager> ngmmCommandManagerProvider;

  public ManagerModule_ProvideEngineStatusManagerFactory(ManagerModule module,
      Provider<Context> contextProvider, Provider<SharedPreferences> preferencesProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<NgmmCommandManager> ngmmCommandManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.ngmmCommandManagerProvider = ngmmCommandManagerProvider;
  }

  @Override
  public EngineStatusManager get() {
    // Each call asks every provider again. Whether the same Context or preferences instance is
    // reused therefore depends on how those providers are scoped.
    return provideEngineStatusManager(
        module,
        contextProvider.get(),
        preferencesProvider.get(),
        apiManagerProvider.get(),
        ngmmCommandManagerProvider.get());
  }

  public static ManagerModule_ProvideEngineStatusManagerFactory create(ManagerModule module,
      Provider<Context> contextProvider, Provider<SharedPreferences> preferencesProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<NgmmCommandManager> ngmmCommandManagerProvider) {
    // Static counterpart of the constructor. Its parameter order matches the constructor's, so the
    // providers are stored in the same fields.
    return new ManagerModule_ProvideEngineStatusManagerFactory(module, contextProvider, preferencesProvider, apiManagerProvider, ngmmCommandManagerProvider);
  }

  public static EngineStatusManager provideEngineStatusManager(ManagerModule instance,
      Context context, SharedPreferences sharedPreferences, ApiManager apiManager,
      NgmmCommandManager ngmmCommandManager) {
    // The null check turns a null from the module into an immediate NullPointerException carrying
    // this message, instead of handing null to injection sites.
    return Preconditions.checkNotNull(instance.provideEngineStatusManager(context, sharedPreferences, apiManager, ngmmCommandManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
