/*
 * Supplies SharedPreferences through StorageModule.provideSharedPreference, using a Context pulled
 * from its provider at each get(). It shares its result type with
 * StorageModule_ProvideCarSharedPreferencesFactory, so whoever changes either one must keep track
 * of which instance a consumer receives.
 */
package com.melrotro.viper.dependencies.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SharedPreferences from StorageModule.provideSharedPreference. No caching here: each
 * get() calls the module again.
 */
public final class StorageModule_ProvideSharedPreferenceFactory implements Factory<SharedPreferences> {
  private final StorageModule module;

  /**
   * Resolved on every get(), before the module method is called.
   */
  private final Provider<Context> contextProvider;

  public StorageModule_ProvideSharedPreferenceFactory(StorageModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreference(module, contextProvider.get());
  }

  public static StorageModule_ProvideSharedPreferenceFactory create(StorageModule module,
      Provider<Context> contextProvider) {
    return new StorageModule_ProvideSharedPreferenceFactory(module, contextProvider);
  }

  public static SharedPreferences provideSharedPreference(StorageModule instance, Context context) {
    // Null from the module throws NullPointerException here.
    return Preconditions.checkNotNull(instance.provideSharedPreference(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
