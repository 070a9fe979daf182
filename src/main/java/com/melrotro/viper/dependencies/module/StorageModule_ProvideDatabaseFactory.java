/*
 * Creates the SmartStartDatabase by passing a Context from its provider to
 * StorageModule.provideDatabase and rejecting a null result.
 * StorageModule_ProvideAdvertisementDAOFactory takes a provider of this same type, so how often a
 * database is built depends on whether that provider caches.
 */
package com.melrotro.viper.dependencies.module;

import android.content.Context;

import com.melrotro.viper.model.store.SmartStartDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SmartStartDatabase from StorageModule.provideDatabase. No caching here: each get() calls
 * the module again.
 */
public final class StorageModule_ProvideDatabaseFactory implements Factory<SmartStartDatabase> {
  private final StorageModule module;

  private final Provider<Context> contextProvider;

  public StorageModule_ProvideDatabaseFactory(StorageModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SmartStartDatabase get() {
    return provideDatabase(module, contextProvider.get());
  }

  public static StorageModule_ProvideDatabaseFactory create(StorageModule module,
      Provider<Context> contextProvider) {
    return new StorageModule_ProvideDatabaseFactory(module, contextProvider);
  }

  public static SmartStartDatabase provideDatabase(StorageModule instance, Context context) {
    // Fails with a NullPointerException carrying this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
