package com.melrotro.viper.screen.billing.paymentreview;

import dagger.internal.Factory;

/**
 * Dagger factory for PaymentReviewPresenter, which takes nothing: every get() returns a new
 * instance.
 */
public final class PaymentReviewPresenter_Factory implements Factory<PaymentReviewPresenter> {
  private static final PaymentReviewPresenter_Factory INSTANCE = new PaymentReviewPresenter_Factory();

  @Override
  public PaymentReviewPresenter get() {
    return newInstance();
  }

  public static PaymentReviewPresenter_Factory create() {
    return INSTANCE;
  }

  public static PaymentReviewPresenter newInstance() {
    return new PaymentReviewPresenter();
  }
}
