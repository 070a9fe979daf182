package com.melrotro.viper.screen.billing.paymentinformation;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of PaymentInformationActivity. Each injectMembers call takes a new value
 * from every provider.
 */
public final class PaymentInformationActivity_MembersInjector implements MembersInjector<PaymentInformationActivity> {
  private final Provider<PaymentInformationPresenter> presenterProvider;

  public PaymentInformationActivity_MembersInjector(
      Provider<PaymentInformationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PaymentInformationActivity> create(
      Provider<PaymentInformationPresenter> presenterProvider) {
    return new PaymentInformationActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PaymentInformationActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Takes Object, as the component hands over the value from a raw Provider, and casts it to
   * the field's type.
   */
  public static void injectPresenter(PaymentInformationActivity instance, Object presenter) {
    instance.presenter = (PaymentInformationPresenter) presenter;
  }
}
