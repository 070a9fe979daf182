/*
 * Creates a SessionManager through the manager module from a Context and the SharedPreferences,
 * both fetched from their providers on each get(). The static method calls the module and throws
 * on a null result, so the Factory never hands out null.
 */
package com.melrotro.viper.dependencies.module;

import android.content.Context;
import android.content.SharedPreferences;

import com.melrotro.viper.manager.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SessionManager from ManagerModule.provideSessionManager. No caching here: each get()
 * calls the module again.
 */
public final class ManagerModule_ProvideSessionManagerFactory implements Factory<SessionManager> {
  private final ManagerModule module;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the SharedPreferences passed to the module; which preferences file it is depends on
   * that provider's binding.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ManagerModule_ProvideSessionManagerFactory(ManagerModule module,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SessionManager get() {
    // The Context is fetched before the SharedPreferences; if either provider throws, the module
    // is not called.
    return provideSessionManager(module, contextProvider.get(), sharedPreferencesProvider.get());
  }

  public static ManagerModule_ProvideSessionManagerFactory create(ManagerModule module,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ManagerModule_ProvideSessionManagerFactory(module, contextProvider, sharedPreferencesProvider);
  }

  public static SessionManager provideSessionManager(ManagerModule instance, Context context, SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNull(instance.provideSessionManager(context, sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
