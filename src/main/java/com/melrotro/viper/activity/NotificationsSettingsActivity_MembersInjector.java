/*
 * Supplies NotificationsSettingsActivity with its ApiManager: create wraps a provider, and
 * injectMembers takes one value from it per call and hands it to injectApiManager. That method
 * assigns the activity's field directly, which is why the field cannot be private.
 */
package com.melrotro.viper.activity;

import com.melrotro.viper.api.ApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationsSettingsActivity_MembersInjector implements MembersInjector<NotificationsSettingsActivity> {
  private final Provider<ApiManager> apiManagerProvider;

  public NotificationsSettingsActivity_MembersInjector(Provider<ApiManager> apiManagerProvider) {  
    this.apiManagerProvider = apiManagerProvider;
  }

  public static MembersInjector<NotificationsSettingsActivity> create(Provider<ApiManager> apiManagerProvider) {  
    return new NotificationsSettingsActivity_MembersInjector(apiManagerProvider);
  }

  @Override
  public void injectMembers(NotificationsSettingsActivity instance) {  
    injectApiManager(instance, apiManagerProvider.get());
  }

  public static void injectApiManager(NotificationsSettingsActivity instance, ApiManager apiManager) {  
    instance.apiManager = apiManager;
  }
}
