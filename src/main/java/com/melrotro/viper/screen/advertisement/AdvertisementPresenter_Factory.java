package com.melrotro.viper.screen.advertisement;

import dagger.internal.Factory;

/**
 * Dagger factory for AdvertisementPresenter, which takes nothing: every get() returns a new
 * instance.
 */
public final class AdvertisementPresenter_Factory implements Factory<AdvertisementPresenter> {
  private static final AdvertisementPresenter_Factory INSTANCE = new AdvertisementPresenter_Factory();

  @Override
  public AdvertisementPresenter get() {
    return newInstance();
  }

  public static AdvertisementPresenter_Factory create() {
    return INSTANCE;
  }

  public static AdvertisementPresenter newInstance() {
    return new AdvertisementPresenter();
  }
}
