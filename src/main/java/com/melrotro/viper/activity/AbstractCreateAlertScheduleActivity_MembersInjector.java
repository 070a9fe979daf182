/*
 * Sets the settings manager field of an alert-schedule screen. injectMembers asks the provider for
 * one value per call and hands it to the static setter, which can also be called directly to set
 * the same field without a provider.
 */
package com.melrotro.viper.activity;

import com.melrotro.viper.manager.SettingsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of AbstractCreateAlertScheduleActivity. Each injectMembers call takes a
 * new value from every provider.
 */
public final class AbstractCreateAlertScheduleActivity_MembersInjector implements MembersInjector<AbstractCreateAlertScheduleActivity> {
  /**
   * Only asked for a value inside injectMembers, so whether screens share one manager depends on
   * how the provider is scoped.
   */
  private final Provider<SettingsManager> settingsManagerProvider;

  public AbstractCreateAlertScheduleActivity_MembersInjector(
      Provider<SettingsManager> settingsManagerProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
  }

  public static MembersInjector<AbstractCreateAlertScheduleActivity> create(
      Provider<SettingsManager> settingsManagerProvider) {
    return new AbstractCreateAlertScheduleActivity_MembersInjector(settingsManagerProvider);
  }

  @Override
  public void injectMembers(AbstractCreateAlertScheduleActivity instance) {
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  /**
   * A plain field write with no null check; the field must be visible in this package for the
   * assignment to compile.
   */
  public static void injectSettingsManager(AbstractCreateAlertScheduleActivity instance, SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
