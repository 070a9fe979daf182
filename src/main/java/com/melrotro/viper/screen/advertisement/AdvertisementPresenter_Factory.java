package com.melrotro.viper.screen.advertisement;

import com.melrotro.viper.manager.AdvertisementManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new AdvertisementPresenter and then sets its @Inject field
 * through AdvertisementPresenter_MembersInjector, from what the provider returns at that moment.
 */
public final class AdvertisementPresenter_Factory implements Factory<AdvertisementPresenter> {
  private final Provider<AdvertisementManager> advertisementManagerProvider;

  public AdvertisementPresenter_Factory(Provider<AdvertisementManager> advertisementManagerProvider) {
    this.advertisementManagerProvider = advertisementManagerProvider;
  }

  @Override
  public AdvertisementPresenter get() {
    AdvertisementPresenter instance = newInstance();
    AdvertisementPresenter_MembersInjector.injectAdvertisementManager(instance, advertisementManagerProvider.get());
    return instance;
  }

  public static AdvertisementPresenter_Factory create(Provider<AdvertisementManager> advertisementManagerProvider) {
    return new AdvertisementPresenter_Factory(advertisementManagerProvider);
  }

  public static AdvertisementPresenter newInstance() {
    return new AdvertisementPresenter();
  }
}
