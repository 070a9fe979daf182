/*
 * Supplies PaymentInformationPresenter objects, which need no inputs: get() forwards to
 * newInstance(), which calls the constructor with no arguments.
 */
package com.melrotro.viper.screen.billing.paymentinformation;

import dagger.internal.Factory;

/**
 * Dagger factory for PaymentInformationPresenter, which takes nothing: every get() returns a new
 * instance.
 */
public final class PaymentInformationPresenter_Factory implements Factory<PaymentInformationPresenter> {
  private static final PaymentInformationPresenter_Factory INSTANCE = new PaymentInformationPresenter_Factory();

  @Override
  public PaymentInformationPresenter get() {
    return newInstance();
  }

  /**
   * Because the factory carries no state, create() always returns the single static INSTANCE
   * rather than a fresh factory.
   */
  public static PaymentInformationPresenter_Factory create() {
    return INSTANCE;
  }

  public static PaymentInformationPresenter newInstance() {
    return new PaymentInformationPresenter();
  }
}
