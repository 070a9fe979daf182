/*
 * Fills AlertLocationActivity's single injected field, mapManager, from a Provider given at
 * construction. create is a static factory for the constructor, and injectMapManager can be called
 * on its own to set the field directly.
 */
package com.melrotro.viper.activity;

import com.melrotro.viper.manager.MapManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of AlertLocationActivity. Each injectMembers call takes a new value from
 * every provider.
 */
public final class AlertLocationActivity_MembersInjector implements MembersInjector<AlertLocationActivity> {
  private final Provider<MapManager> mapManagerProvider;

  public AlertLocationActivity_MembersInjector(
      Provider<MapManager> mapManagerProvider) {
    this.mapManagerProvider = mapManagerProvider;
  }

  public static MembersInjector<AlertLocationActivity> create(
      Provider<MapManager> mapManagerProvider) {
    return new AlertLocationActivity_MembersInjector(mapManagerProvider);
  }

  @Override
  public void injectMembers(AlertLocationActivity instance) {
    injectMapManager(instance, mapManagerProvider.get());
  }

  public static void injectMapManager(AlertLocationActivity instance, MapManager mapManager) {
    // The field is written directly, so it must stay non-private and visible in this package.
    instance.mapManager = mapManager;
  }
}
