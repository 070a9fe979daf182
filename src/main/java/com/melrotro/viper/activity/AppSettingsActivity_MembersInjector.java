/*
 * Fills AppSettingsActivity's one injected field, settingsManager, with a value taken from the
 * stored Provider each time injectMembers runs. create builds the injector, and the static
 * injectSettingsManager sets the field without any provider.
 */
package com.melrotro.viper.activity;

import com.melrotro.viper.manager.SettingsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of AppSettingsActivity. Each injectMembers call takes a new value from
 * every provider.
 */
public final class AppSettingsActivity_MembersInjector implements MembersInjector<AppSettingsActivity> {
  private final Provider<SettingsManager> settingsManagerProvider;

  public AppSettingsActivity_MembersInjector(
      Provider<SettingsManager> settingsManagerProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
  }

  public static MembersInjector<AppSettingsActivity> create(
      Provider<SettingsManager> settingsManagerProvider) {
    return new AppSettingsActivity_MembersInjector(settingsManagerProvider);
  }

  @Override
  public void injectMembers(AppSettingsActivity instance) {
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  public static void injectSettingsManager(AppSettingsActivity instance, SettingsManager settingsManager) {
    // The direct write needs the field to stay non-private and visible in this package.
    instance.settingsManager = settingsManager;
  }
}
