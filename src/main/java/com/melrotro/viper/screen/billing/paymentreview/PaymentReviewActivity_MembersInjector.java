package com.melrotro.viper.screen.billing.paymentreview;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of PaymentReviewActivity. Each injectMembers call takes a new value from
 * every provider.
 */
public final class PaymentReviewActivity_MembersInjector implements MembersInjector<PaymentReviewActivity> {
  private final Provider<PaymentReviewPresenter> presenterProvider;

  public PaymentReviewActivity_MembersInjector(
      Provider<PaymentReviewPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PaymentReviewActivity> create(
      Provider<PaymentReviewPresenter> presenterProvider) {
    return new PaymentReviewActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PaymentReviewActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Takes Object, as the component hands over the value from a raw Provider, and casts it to
   * the field's type.
   */
  public static void injectPresenter(PaymentReviewActivity instance, Object presenter) {
    instance.presenter = (PaymentReviewPresenter) presenter;
  }
}
