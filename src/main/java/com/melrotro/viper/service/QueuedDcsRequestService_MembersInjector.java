/*
 * Fills QueuedDcsRequestService's dcsApi field. The provider is kept from the constructor or
 * create, and injectMembers asks it for a DcsApi and passes that to injectDcsApi, which assigns
 * the field.
 */
package com.melrotro.viper.service;

import com.melrotro.viper.api.rest.DcsApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of QueuedDcsRequestService. Each injectMembers call takes a new value
 * from every provider.
 */
public final class QueuedDcsRequestService_MembersInjector implements MembersInjector<QueuedDcsRequestService> {
  private final Provider<DcsApi> dcsApiProvider;

  public QueuedDcsRequestService_MembersInjector(
      Provider<DcsApi> dcsApiProvider) {
    this.dcsApiProvider = dcsApiProvider;
  }

  public static MembersInjector<QueuedDcsRequestService> create(
      Provider<DcsApi> dcsApiProvider) {
    return new QueuedDcsRequestService_MembersInjector(dcsApiProvider);
  }

  @Override
  public void injectMembers(QueuedDcsRequestService instance) {
    injectDcsApi(instance, dcsApiProvider.get());
  }

  /**
   * Writes the field directly with no null check, so a null dcsApi is stored as it is.
   */
  public static void injectDcsApi(QueuedDcsRequestService instance, DcsApi dcsApi) {
    instance.dcsApi = dcsApi;
  }
}
