/*
 * Fills the one ApiManager field of a ForgotPasswordActivity. create wraps a provider in an
 * injector, and injectMembers pulls one ApiManager from that provider and hands it to the static
 * setter, which writes the field directly.
 */
package com.melrotro.viper.activity.login;

import com.melrotro.viper.api.ApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of ForgotPasswordActivity. Each injectMembers call takes a new value from
 * every provider.
 */
public final class ForgotPasswordActivity_MembersInjector implements MembersInjector<ForgotPasswordActivity> {
  private final Provider<ApiManager> apiManagerProvider;

  public ForgotPasswordActivity_MembersInjector(
      Provider<ApiManager> apiManagerProvider) {
    this.apiManagerProvider = apiManagerProvider;
  }

  public static MembersInjector<ForgotPasswordActivity> create(
      Provider<ApiManager> apiManagerProvider) {
    return new ForgotPasswordActivity_MembersInjector(apiManagerProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordActivity instance) {
    // A null provider is not caught when it is stored, so it fails here with NullPointerException
    // when get is called.
    injectApiManager(instance, apiManagerProvider.get());
  }

  public static void injectApiManager(ForgotPasswordActivity instance, ApiManager apiManager) {
    // Direct assignment works because the field is not private and this class shares the
    // activity's package.
    instance.apiManager = apiManager;
  }
}
