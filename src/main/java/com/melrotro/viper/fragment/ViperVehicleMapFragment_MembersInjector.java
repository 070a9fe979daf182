/*
 * Fills the map fragment's injected fields from five providers. injectMembers first sets the
 * ReactiveLocationProvider through the base map fragment's injector, then sets the four fields
 * this fragment declares. get() is called on each provider at injection time. The static inject
 * methods each set one field and can be called on their own.
 */
package com.melrotro.viper.fragment;

import com.melrotro.viper.adapter.AlertsSlidingAdapter;
import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.fragment.map.MapBaseFragment_MembersInjector;
import com.melrotro.viper.manager.SettingsManager;
import com.melrotro.viper.utils.provider.string.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

public final class ViperVehicleMapFragment_MembersInjector implements MembersInjector<ViperVehicleMapFragment> {
  /**
   * Feeds the base class's location field; this fragment does not declare that field itself.
   */
  private final Provider<ReactiveLocationProvider> reactiveLocationProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<AlertsSlidingAdapter> alertsSlidingAdapterProvider;

  private final Provider<ApiManager> apiManagerProvider;

  public ViperVehicleMapFragment_MembersInjector(Provider<ReactiveLocationProvider> reactiveLocationProvider, Provider<StringProvider> stringProvider, Provider<SettingsManager> settingsManagerProvider, Provider<AlertsSlidingAdapter> alertsSlidingAdapterProvider, Provider<ApiManager> apiManagerProvider) {  
    this.reactiveLocationProvider = reactiveLocationProvider;
    this.stringProvider = stringProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.alertsSlidingAdapterProvider = alertsSlidingAdapterProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  /**
   * Wraps the constructor. Arguments must come in the same order: location, string, settings,
   * adapter, api.
   */
  public static MembersInjector<ViperVehicleMapFragment> create(Provider<ReactiveLocationProvider> reactiveLocationProvider, Provider<StringProvider> stringProvider, Provider<SettingsManager> settingsManagerProvider, Provider<AlertsSlidingAdapter> alertsSlidingAdapterProvider, Provider<ApiManager> apiManagerProvider) {  
      return new ViperVehicleMapFragment_MembersInjector(reactiveLocationProvider, stringProvider, settingsManagerProvider, alertsSlidingAdapterProvider, apiManagerProvider);
  }

  @Override
  public void injectMembers(ViperVehicleMapFragment instance) {  
    // The base-class field is set first through its own injector, then this fragment's four
    // fields. Whether each get() returns a shared or a new instance is decided by the provider.
    MapBaseFragment_MembersInjector.injectReactiveLocationProvider(instance, reactiveLocationProvider.get());
    injectStringProvider(instance, stringProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectAlertsSlidingAdapter(instance, alertsSlidingAdapterProvider.get());
    injectApiManager(instance, apiManagerProvider.get());
  }

  public static void injectStringProvider(ViperVehicleMapFragment instance, StringProvider stringProvider) {  
    instance.stringProvider = stringProvider;
  }

  public static void injectSettingsManager(ViperVehicleMapFragment instance, SettingsManager settingsManager) {  
    instance.settingsManager = settingsManager;
  }

  public static void injectAlertsSlidingAdapter(ViperVehicleMapFragment instance, AlertsSlidingAdapter alertsSlidingAdapter) {  
    instance.alertsSlidingAdapter = alertsSlidingAdapter;
  }

  public static void injectApiManager(ViperVehicleMapFragment instance, ApiManager apiManager) {  
    instance.apiManager = apiManager;
  }
}
