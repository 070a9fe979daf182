/*
 * Supplies AccountInformationPresenter objects, which have no dependencies: get() delegates to
 * newInstance(), which runs the empty constructor.
 */
package com.melrotro.viper.screen.billing.accountinformation;

import dagger.internal.Factory;

/**
 * Dagger factory for AccountInformationPresenter, which takes nothing: every get() returns a new
 * instance.
 */
public final class AccountInformationPresenter_Factory implements Factory<AccountInformationPresenter> {
  private static final AccountInformationPresenter_Factory INSTANCE = new AccountInformationPresenter_Factory();

  @Override
  public AccountInformationPresenter get() {
    return newInstance();
  }

  /**
   * The factory holds no state, so create() returns the one shared INSTANCE instead of allocating
   * a new factory.
   */
  public static AccountInformationPresenter_Factory create() {
    return INSTANCE;
  }

  public static AccountInformationPresenter newInstance() {
    return new AccountInformationPresenter();
  }
}
