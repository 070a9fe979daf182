/*
 * Supplies AdvertisementManager instances to Dagger from three providers. get() resolves the api,
 * download manager and dao providers and passes them to the constructor in that order. create
 * wraps providers into a factory, while newInstance builds a manager straight from
 * already-resolved dependencies.
 */
package com.melrotro.viper.manager;

import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.model.store.dao.AdvertisementDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdvertisementManager_Factory implements Factory<AdvertisementManager> {
  private final Provider<ApiManager> apiProvider;

  private final Provider<DownloadManager> downloadManagerProvider;

  private final Provider<AdvertisementDao> daoProvider;

  public AdvertisementManager_Factory(
      Provider<ApiManager> apiProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<AdvertisementDao> daoProvider) {
    this.apiProvider = apiProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public AdvertisementManager get() {
    // Every call asks each provider again, so whether instances are shared depends on how those
    // providers are scoped.
    return new AdvertisementManager(apiProvider.get(), downloadManagerProvider.get(), daoProvider.get());
  }

  public static AdvertisementManager_Factory create(
      Provider<ApiManager> apiProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<AdvertisementDao> daoProvider) {
    return new AdvertisementManager_Factory(apiProvider, downloadManagerProvider, daoProvider);
  }

  /** Proxies {@link AdvertisementManager#AdvertisementManager(ApiManager, DownloadManager, AdvertisementDao)} */
  public static AdvertisementManager newInstance(ApiManager api, DownloadManager downloadManager, AdvertisementDao store) {
    // Takes resolved instances instead of providers, so no provider lookup happens here.
    return new AdvertisementManager(api, downloadManager, store);
  }
}
