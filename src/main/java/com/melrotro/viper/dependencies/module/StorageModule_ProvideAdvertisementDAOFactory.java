/*
 * Obtains the AdvertisementDao from StorageModule. get() first takes a SmartStartDatabase from its
 * provider, then passes it to provideAdvertisementDAO, whose result must be non-null. The database
 * is the only input, so the DAO follows whichever database instance that provider returns.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.model.store.SmartStartDatabase;
import com.melrotro.viper.model.store.dao.AdvertisementDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies AdvertisementDao from StorageModule.provideAdvertisementDAO. No caching here: each get()
 * calls the module again.
 */
public final class StorageModule_ProvideAdvertisementDAOFactory implements Factory<AdvertisementDao> {
  private final StorageModule module;

  /**
   * Queried on each get(); StorageModule_ProvideDatabaseFactory is a factory for this same type.
   */
  private final Provider<SmartStartDatabase> databaseProvider;

  public StorageModule_ProvideAdvertisementDAOFactory(StorageModule module,
      Provider<SmartStartDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AdvertisementDao get() {
    return provideAdvertisementDAO(module, databaseProvider.get());
  }

  public static StorageModule_ProvideAdvertisementDAOFactory create(StorageModule module,
      Provider<SmartStartDatabase> databaseProvider) {
    return new StorageModule_ProvideAdvertisementDAOFactory(module, databaseProvider);
  }

  public static AdvertisementDao provideAdvertisementDAO(StorageModule instance, SmartStartDatabase database) {
    // A null DAO from the module throws NullPointerException here.
    return Preconditions.checkNotNull(instance.provideAdvertisementDAO(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
