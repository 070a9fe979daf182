/*
 * create() wraps the presenter provider, injectMembers pulls one presenter from it, and the static
 * setter writes that presenter into the activity's field.
 */
package com.melrotro.viper.screen.advertisement;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of AdvertisementActivity. Each injectMembers call takes a new value from
 * every provider.
 */
public final class AdvertisementActivity_MembersInjector implements MembersInjector<AdvertisementActivity> {
  private final Provider<AdvertisementPresenter> advertisementPresenterProvider;

  public AdvertisementActivity_MembersInjector(
      Provider<AdvertisementPresenter> advertisementPresenterProvider) {
    // The provider is kept rather than a presenter, so the provider's scoping decides whether
    // activity instances share one presenter.
    this.advertisementPresenterProvider = advertisementPresenterProvider;
  }

  public static MembersInjector<AdvertisementActivity> create(
      Provider<AdvertisementPresenter> advertisementPresenterProvider) {
    return new AdvertisementActivity_MembersInjector(advertisementPresenterProvider);
  }

  @Override
  public void injectMembers(AdvertisementActivity instance) {
    injectAdvertisementPresenter(instance, advertisementPresenterProvider.get());
  }

  public static void injectAdvertisementPresenter(AdvertisementActivity instance, AdvertisementPresenter advertisementPresenter) {
    // This direct field write needs advertisementPresenter to be visible from this package, so it
    // cannot be private.
    instance.advertisementPresenter = advertisementPresenter;
  }
}
