package com.melrotro.viper.screen.linkage;

import dagger.internal.Factory;

/**
 * Dagger factory for LinkVehiclePresenter, which takes nothing: every get() returns a new instance.
 */
public final class LinkVehiclePresenter_Factory implements Factory<LinkVehiclePresenter> {
  private static final LinkVehiclePresenter_Factory INSTANCE = new LinkVehiclePresenter_Factory();

  @Override
  public LinkVehiclePresenter get() {
    return newInstance();
  }

  public static LinkVehiclePresenter_Factory create() {
    return INSTANCE;
  }

  public static LinkVehiclePresenter newInstance() {
    return new LinkVehiclePresenter();
  }
}
