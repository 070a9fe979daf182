/*
 * Fills four injected fields of a SetSmartScheduleActivity: the map, settings and smart schedule
 * managers, and a ReactiveLocationProvider. The constructor or create only stores the providers.
 * injectMembers asks them in field order and passes each result to a public static setter that
 * writes the matching field. The setters can also be called on their own to set a single field.
 */
package com.melrotro.viper.activity;

import com.melrotro.viper.manager.MapManager;
import com.melrotro.viper.manager.SettingsManager;
import com.melrotro.viper.manager.SmartScheduleManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

/**
 * Sets the @Inject fields of SetSmartScheduleActivity. Each injectMembers call takes a new value
 * from every provider.
 */
public final class SetSmartScheduleActivity_MembersInjector implements MembersInjector<SetSmartScheduleActivity> {
  /**
   * Stored without a null check. A null provider throws only when injectMembers calls get().
   */
  private final Provider<MapManager> mapManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<SmartScheduleManager> smartScheduleManagerProvider;

  /**
   * This provider supplies a ReactiveLocationProvider instance. It is not itself the location
   * provider.
   */
  private final Provider<ReactiveLocationProvider> reactiveLocationProviderProvider;

  /**
   * All four parameters have different types, so passing them in the wrong order does not compile.
   */
  public SetSmartScheduleActivity_MembersInjector(
      Provider<MapManager> mapManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<SmartScheduleManager> smartScheduleManagerProvider,
      Provider<ReactiveLocationProvider> reactiveLocationProviderProvider) {
    this.mapManagerProvider = mapManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.smartScheduleManagerProvider = smartScheduleManagerProvider;
    this.reactiveLocationProviderProvider = reactiveLocationProviderProvider;
  }

  public static MembersInjector<SetSmartScheduleActivity> create(
      Provider<MapManager> mapManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<SmartScheduleManager> smartScheduleManagerProvider,
      Provider<ReactiveLocationProvider> reactiveLocationProviderProvider) {
    return new SetSmartScheduleActivity_MembersInjector(mapManagerProvider, settingsManagerProvider, smartScheduleManagerProvider, reactiveLocationProviderProvider);
  }

  /**
   * Calling this again on the same activity overwrites all four fields with whatever the providers
   * return then.
   */
  @Override
  public void injectMembers(SetSmartScheduleActivity instance) {
    injectMapManager(instance, mapManagerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectSmartScheduleManager(instance, smartScheduleManagerProvider.get());
    // This field is set last. If any earlier provider throws, it keeps its earlier value.
    injectReactiveLocationProvider(instance, reactiveLocationProviderProvider.get());
  }

  public static void injectMapManager(SetSmartScheduleActivity instance, MapManager mapManager) {
    instance.mapManager = mapManager;
  }

  public static void injectSettingsManager(SetSmartScheduleActivity instance, SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectSmartScheduleManager(SetSmartScheduleActivity instance, SmartScheduleManager smartScheduleManager) {
    instance.smartScheduleManager = smartScheduleManager;
  }

  /**
   * Writes the field directly, so SetSmartScheduleActivity must keep it non-private. A null value
   * is stored as is.
   */
  public static void injectReactiveLocationProvider(SetSmartScheduleActivity instance, ReactiveLocationProvider reactiveLocationProvider) {
    instance.reactiveLocationProvider = reactiveLocationProvider;
  }
}
