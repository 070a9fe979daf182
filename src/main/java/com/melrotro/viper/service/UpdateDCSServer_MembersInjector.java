/*
 * Fills UpdateDCSServer's dcsApi field: injectMembers takes one DcsApi from the provider stored at
 * construction and hands it to injectDcsApi, which assigns it.
 */
package com.melrotro.viper.service;

import com.melrotro.viper.api.rest.DcsApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of UpdateDCSServer. Each injectMembers call takes a new value from every
 * provider.
 */
public final class UpdateDCSServer_MembersInjector implements MembersInjector<UpdateDCSServer> {
  private final Provider<DcsApi> dcsApiProvider;

  public UpdateDCSServer_MembersInjector(
      Provider<DcsApi> dcsApiProvider) {
    this.dcsApiProvider = dcsApiProvider;
  }

  public static MembersInjector<UpdateDCSServer> create(
      Provider<DcsApi> dcsApiProvider) {
    return new UpdateDCSServer_MembersInjector(dcsApiProvider);
  }

  @Override
  public void injectMembers(UpdateDCSServer instance) {
    // Calling injectMembers again replaces the field with whatever the provider returns next.
    injectDcsApi(instance, dcsApiProvider.get());
  }

  public static void injectDcsApi(UpdateDCSServer instance, DcsApi dcsApi) {
    instance.dcsApi = dcsApi;
  }
}
