/*
 * Fills two fields of a SmartFenceEditLocationActivity. injectMembers asks each stored Provider
 * for a SettingsManager and a ReactiveLocationProvider, then hands each one to a static setter
 * that assigns the field directly. The static setters can also be called alone to set one field
 * without building the injector.
 */
package com.melrotro.viper.activity;

import com.melrotro.viper.manager.SettingsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

public final class SmartFenceEditLocationActivity_MembersInjector implements MembersInjector<SmartFenceEditLocationActivity> {
  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<ReactiveLocationProvider> locationProvider;

  public SmartFenceEditLocationActivity_MembersInjector(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<ReactiveLocationProvider> locationProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
    this.locationProvider = locationProvider;
  }

  public static MembersInjector<SmartFenceEditLocationActivity> create(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<ReactiveLocationProvider> locationProvider) {
    return new SmartFenceEditLocationActivity_MembersInjector(settingsManagerProvider, locationProvider);
  }

  @Override
  public void injectMembers(SmartFenceEditLocationActivity instance) {
    // get() is called on every injection, so the provider's own scope decides whether the activity
    // gets a shared object or a fresh one.
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectLocationProvider(instance, locationProvider.get());
  }

  public static void injectSettingsManager(SmartFenceEditLocationActivity instance,
      SettingsManager settingsManager) {
    // The field is written directly from this class, so it has to be visible within the package
    // and cannot be private.
    instance.settingsManager = settingsManager;
  }

  public static void injectLocationProvider(SmartFenceEditLocationActivity instance,
      ReactiveLocationProvider locationProvider) {
    instance.locationProvider = locationProvider;
  }
}
