/*
 * Supplies PaymentConfirmationPresenter objects, which take no arguments: get() goes through
 * newInstance(), which calls the empty constructor each time.
 */
package com.melrotro.viper.screen.billing.paymentconfirmation;

import dagger.internal.Factory;

/**
 * Dagger factory for PaymentConfirmationPresenter, which takes nothing: every get() returns a new
 * instance.
 */
public final class PaymentConfirmationPresenter_Factory implements Factory<PaymentConfirmationPresenter> {
  private static final PaymentConfirmationPresenter_Factory INSTANCE = new PaymentConfirmationPresenter_Factory();

  @Override
  public PaymentConfirmationPresenter get() {
    return newInstance();
  }

  /**
   * There are no fields to differ between factories, so create() gives every caller the same
   * static INSTANCE.
   */
  public static PaymentConfirmationPresenter_Factory create() {
    return INSTANCE;
  }

  public static PaymentConfirmationPresenter newInstance() {
    return new PaymentConfirmationPresenter();
  }
}
