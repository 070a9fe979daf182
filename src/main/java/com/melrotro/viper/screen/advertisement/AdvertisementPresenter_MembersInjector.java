/*
 * Gives AdvertisementPresenter its AdvertisementManager. injectMembers asks the stored provider
 * for one manager and hands it to the static injectAdvertisementManager, which writes it straight
 * into the presenter's field.
 */
package com.melrotro.viper.screen.advertisement;

import com.melrotro.viper.manager.AdvertisementManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of AdvertisementPresenter. Each injectMembers call takes a new value from
 * every provider.
 */
public final class AdvertisementPresenter_MembersInjector implements MembersInjector<AdvertisementPresenter> {
  private final Provider<AdvertisementManager> advertisementManagerProvider;

  public AdvertisementPresenter_MembersInjector(
      Provider<AdvertisementManager> advertisementManagerProvider) {
    this.advertisementManagerProvider = advertisementManagerProvider;
  }

  public static MembersInjector<AdvertisementPresenter> create(
      Provider<AdvertisementManager> advertisementManagerProvider) {
    return new AdvertisementPresenter_MembersInjector(advertisementManagerProvider);
  }

  @Override
  public void injectMembers(AdvertisementPresenter instance) {
    injectAdvertisementManager(instance, advertisementManagerProvider.get());
  }

  /**
   * Code that already holds a manager can call this directly, without a provider. It writes the
   * field directly, so the field must stay non-private and in this package. Nothing here checks
   * for null, so a null manager is stored as given.
   */
  public static void injectAdvertisementManager(AdvertisementPresenter instance, AdvertisementManager advertisementManager) {
    instance.advertisementManager = advertisementManager;
  }
}
