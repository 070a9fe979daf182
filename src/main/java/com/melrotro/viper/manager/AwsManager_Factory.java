/*
 * Supplies AwsManager instances to Dagger: get() resolves AwsApi from its provider on every call
 * and builds a new manager, create wraps a provider, and newInstance takes the api directly.
 */
package com.melrotro.viper.manager;

import com.melrotro.viper.api.rest.AwsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AwsManager_Factory implements Factory<AwsManager> {
  private final Provider<AwsApi> apiProvider;

  public AwsManager_Factory(Provider<AwsApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AwsManager get() {
    return new AwsManager(apiProvider.get());
  }

  public static AwsManager_Factory create(Provider<AwsApi> apiProvider) {
    return new AwsManager_Factory(apiProvider);
  }

  /** Proxies {@link AwsManager#AwsManager(AwsApi)} */
  public static AwsManager newInstance(AwsApi api) {
    return new AwsManager(api);
  }
}
