/*
 * Injects the smart-schedule manager and the settings manager into SmartScheduleFragment.
 * injectMembers reads both providers in that order and stores each value through a static inject
 * method that can also be called alone.
 */
package com.melrotro.viper.fragment;

import com.melrotro.viper.manager.SettingsManager;
import com.melrotro.viper.manager.SmartScheduleManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of SmartScheduleFragment. Each injectMembers call takes a new value from
 * every provider.
 */
public final class SmartScheduleFragment_MembersInjector implements MembersInjector<SmartScheduleFragment> {
  private final Provider<SmartScheduleManager> smartScheduleManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  public SmartScheduleFragment_MembersInjector(
      Provider<SmartScheduleManager> smartScheduleManagerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    // Providers are kept rather than values, so each injection resolves them again.
    this.smartScheduleManagerProvider = smartScheduleManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  public static MembersInjector<SmartScheduleFragment> create(
      Provider<SmartScheduleManager> smartScheduleManagerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new SmartScheduleFragment_MembersInjector(smartScheduleManagerProvider, settingsManagerProvider);
  }

  @Override
  public void injectMembers(SmartScheduleFragment instance) {
    // If the schedule manager's provider throws, the settings manager is left unset.
    injectSmartScheduleManager(instance, smartScheduleManagerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  public static void injectSmartScheduleManager(SmartScheduleFragment instance, SmartScheduleManager smartScheduleManager) {
    instance.smartScheduleManager = smartScheduleManager;
  }

  public static void injectSettingsManager(SmartScheduleFragment instance, SettingsManager settingsManager) {
    // Assigns without any check, so a null is stored as given.
    instance.settingsManager = settingsManager;
  }
}
