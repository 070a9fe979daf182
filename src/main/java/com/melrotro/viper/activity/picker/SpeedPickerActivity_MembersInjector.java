/*
 * Dagger injector that hands a SpeedPickerActivity its SettingsManager: the constructor or create
 * keeps the provider, and injectMembers asks it for a value and passes that to the static
 * injectSettingsManager, which other code can also call directly with a manager it already holds.
 */
package com.melrotro.viper.activity.picker;

import com.melrotro.viper.manager.SettingsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of SpeedPickerActivity. Each injectMembers call takes a new value from
 * every provider.
 */
public final class SpeedPickerActivity_MembersInjector implements MembersInjector<SpeedPickerActivity> {
  private final Provider<SettingsManager> settingsManagerProvider;

  public SpeedPickerActivity_MembersInjector(
      Provider<SettingsManager> settingsManagerProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
  }

  public static MembersInjector<SpeedPickerActivity> create(
      Provider<SettingsManager> settingsManagerProvider) {
    return new SpeedPickerActivity_MembersInjector(settingsManagerProvider);
  }

  @Override
  public void injectMembers(SpeedPickerActivity instance) {
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  /**
   * Whatever is passed, null included, is stored in the field as is.
   */
  public static void injectSettingsManager(SpeedPickerActivity instance, SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
