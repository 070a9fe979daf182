/*
 * Gives a MotorClubRegisterActivity its ApiManager. The provider passed to create is stored
 * unread, and each injectMembers call fetches an ApiManager from it and assigns it through
 * injectApiManager.
 */
package com.melrotro.viper.activity.motorclub;

import com.melrotro.viper.api.ApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of MotorClubRegisterActivity. Each injectMembers call takes a new value
 * from every provider.
 */
public final class MotorClubRegisterActivity_MembersInjector implements MembersInjector<MotorClubRegisterActivity> {
  private final Provider<ApiManager> apiManagerProvider;

  public MotorClubRegisterActivity_MembersInjector(
      Provider<ApiManager> apiManagerProvider) {
    this.apiManagerProvider = apiManagerProvider;
  }

  public static MembersInjector<MotorClubRegisterActivity> create(
      Provider<ApiManager> apiManagerProvider) {
    return new MotorClubRegisterActivity_MembersInjector(apiManagerProvider);
  }

  @Override
  public void injectMembers(MotorClubRegisterActivity instance) {
    // A null provider is only noticed here, as a NullPointerException from get; injecting twice
    // replaces the earlier ApiManager.
    injectApiManager(instance, apiManagerProvider.get());
  }

  public static void injectApiManager(MotorClubRegisterActivity instance, ApiManager apiManager) {
    instance.apiManager = apiManager;
  }
}
