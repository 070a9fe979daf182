package com.melrotro.viper.screen.billing.paymentconfirmation;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of PaymentConfirmationActivity. Each injectMembers call takes a new value
 * from every provider.
 */
public final class PaymentConfirmationActivity_MembersInjector implements MembersInjector<PaymentConfirmationActivity> {
  private final Provider<PaymentConfirmationPresenter> presenterProvider;

  public PaymentConfirmationActivity_MembersInjector(
      Provider<PaymentConfirmationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PaymentConfirmationActivity> create(
      Provider<PaymentConfirmationPresenter> presenterProvider) {
    return new PaymentConfirmationActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PaymentConfirmationActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Takes Object, as the component hands over the value from a raw Provider, and casts it to
   * the field's type.
   */
  public static void injectPresenter(PaymentConfirmationActivity instance, Object presenter) {
    instance.presenter = (PaymentConfirmationPresenter) presenter;
  }
}
