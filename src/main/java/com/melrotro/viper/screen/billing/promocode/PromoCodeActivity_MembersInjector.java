package com.melrotro.viper.screen.billing.promocode;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of PromoCodeActivity. Each injectMembers call takes a new value from
 * every provider.
 */
public final class PromoCodeActivity_MembersInjector implements MembersInjector<PromoCodeActivity> {
  private final Provider<PromoCodePresenter> presenterProvider;

  public PromoCodeActivity_MembersInjector(
      Provider<PromoCodePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PromoCodeActivity> create(
      Provider<PromoCodePresenter> presenterProvider) {
    return new PromoCodeActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PromoCodeActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Takes Object, as the component hands over the value from a raw Provider, and casts it to
   * the field's type.
   */
  public static void injectPresenter(PromoCodeActivity instance, Object presenter) {
    instance.presenter = (PromoCodePresenter) presenter;
  }
}
