package com.melrotro.viper.screen.billing.promocode;

import dagger.internal.Factory;

/**
 * Dagger factory for PromoCodePresenter, which takes nothing: every get() returns a new instance.
 */
public final class PromoCodePresenter_Factory implements Factory<PromoCodePresenter> {
  private static final PromoCodePresenter_Factory INSTANCE = new PromoCodePresenter_Factory();

  @Override
  public PromoCodePresenter get() {
    return newInstance();
  }

  public static PromoCodePresenter_Factory create() {
    return INSTANCE;
  }

  public static PromoCodePresenter newInstance() {
    return new PromoCodePresenter();
  }
}
