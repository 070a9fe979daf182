package com.melrotro.viper.screen.billing.accountinformation;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of AccountInformationActivity. Each injectMembers call takes a new value
 * from every provider.
 */
public final class AccountInformationActivity_MembersInjector implements MembersInjector<AccountInformationActivity> {
  private final Provider<AccountInformationPresenter> presenterProvider;

  public AccountInformationActivity_MembersInjector(
      Provider<AccountInformationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AccountInformationActivity> create(
      Provider<AccountInformationPresenter> presenterProvider) {
    return new AccountInformationActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AccountInformationActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Takes Object, as the component hands over the value from a raw Provider, and casts it to
   * the field's type.
   */
  public static void injectPresenter(AccountInformationActivity instance, Object presenter) {
    instance.presenter = (AccountInformationPresenter) presenter;
  }
}
