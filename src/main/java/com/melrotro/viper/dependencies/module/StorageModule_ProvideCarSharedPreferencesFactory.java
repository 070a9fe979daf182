/*
 * Supplies the SharedPreferences from StorageModule.provideCarSharedPreferences, fed with a
 * Context drawn from its provider on every get(). Its result has the same type as
 * StorageModule_ProvideSharedPreferenceFactory's, so nothing in this class alone tells the two
 * preference sets apart.
 */
package com.melrotro.viper.dependencies.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SharedPreferences from StorageModule.provideCarSharedPreferences. No caching here: each
 * get() calls the module again.
 */
public final class StorageModule_ProvideCarSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final StorageModule module;

  private final Provider<Context> contextProvider;

  public StorageModule_ProvideCarSharedPreferencesFactory(StorageModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideCarSharedPreferences(module, contextProvider.get());
  }

  public static StorageModule_ProvideCarSharedPreferencesFactory create(StorageModule module,
      Provider<Context> contextProvider) {
    return new StorageModule_ProvideCarSharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences provideCarSharedPreferences(StorageModule instance, Context context) {
    // Throws NullPointerException with this message if the module gives back null.
    return Preconditions.checkNotNull(instance.provideCarSharedPreferences(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
