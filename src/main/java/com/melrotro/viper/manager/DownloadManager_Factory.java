/*
 * Dagger factory that builds a DownloadManager, taking the DownloadApi it needs from a Provider.
 */
package com.melrotro.viper.manager;

import com.melrotro.viper.api.DownloadApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadManager_Factory implements Factory<DownloadManager> {
  private final Provider<DownloadApi> downloadApiProvider;

  public DownloadManager_Factory(Provider<DownloadApi> downloadApiProvider) {
    this.downloadApiProvider = downloadApiProvider;
  }

  @Override
  public DownloadManager get() {
    // Asks the provider for a DownloadApi on every get() and hands it to a new DownloadManager.
    return newInstance(downloadApiProvider.get());
  }

  public static DownloadManager_Factory create(Provider<DownloadApi> downloadApiProvider) {
    return new DownloadManager_Factory(downloadApiProvider);
  }

  public static DownloadManager newInstance(DownloadApi downloadApi) {
    return new DownloadManager(downloadApi);
  }
}
