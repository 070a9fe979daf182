/*
 * Fills the injected fields of a dashboard map fragment from nine providers, one for each
 * dependency. injectMembers calls the other injectors' static setters in a fixed order. The map
 * base injector sets the location provider, the dashboard map base injector sets the vehicle
 * manager, and the GPS map injector sets six more managers and helpers. Only the alerts adapter
 * field is set here. Each provider's get is called once per injection, and whether that returns a
 * shared or a fresh instance depends on the binding behind the provider.
 */
package com.melrotro.viper.fragment.dashboard.map;

import com.melrotro.viper.adapter.AlertsSlidingAdapter;
import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.fragment.map.MapBaseFragment_MembersInjector;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.powersport.FetchPartialPowerSportStatusUseCase;
import com.melrotro.viper.manager.CommandManager;
import com.melrotro.viper.manager.SettingsManager;
import com.melrotro.viper.manager.VehicleManager;
import com.melrotro.viper.presentation.dialog.ColtErrorDialog;
import com.melrotro.viper.utils.provider.string.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

public final class DashboardViperConnectMapFragment_MembersInjector implements MembersInjector<DashboardViperConnectMapFragment> {
  private final Provider<ReactiveLocationProvider> reactiveLocationProvider;

  private final Provider<VehicleManager> vehicleManagerProvider;

  private final Provider<CommandManager> commandManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<ColtErrorDialog> coltErrorDialogProvider;

  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<FetchPartialPowerSportStatusUseCase> fetchPartialPowerSportStatusUseCaseProvider;

  private final Provider<AlertsSlidingAdapter> alertsSlidingAdapterProvider;

  /**
   * Stores the providers without resolving them; nothing is fetched until injectMembers runs.
   */
  public DashboardViperConnectMapFragment_MembersInjector(
      Provider<ReactiveLocationProvider> reactiveLocationProvider,
      Provider<VehicleManager> vehicleManagerProvider,
      Provider<CommandManager> commandManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StringProvider> stringProvider,
      Provider<ColtErrorDialog> coltErrorDialogProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<FetchPartialPowerSportStatusUseCase> fetchPartialPowerSportStatusUseCaseProvider,
      Provider<AlertsSlidingAdapter> alertsSlidingAdapterProvider) {
    this.reactiveLocationProvider = reactiveLocationProvider;
    this.vehicleManagerProvider = vehicleManagerProvider;
    this.commandManagerProvider = commandManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.stringProvider = stringProvider;
    this.coltErrorDialogProvider = coltErrorDialogProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.fetchPartialPowerSportStatusUseCaseProvider = fetchPartialPowerSportStatusUseCaseProvider;
    this.alertsSlidingAdapterProvider = alertsSlidingAdapterProvider;
  }

  /**
   * A static factory with the same arguments, in the same order, as the constructor.
   */
  public static MembersInjector<DashboardViperConnectMapFragment> create(
      Provider<ReactiveLocationProvider> reactiveLocationProvider,
      Provider<VehicleManager> vehicleManagerProvider,
      Provider<CommandManager> commandManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StringProvider> stringProvider,
      Provider<ColtErrorDialog> coltErrorDialogProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<FetchPartialPowerSportStatusUseCase> fetchPartialPowerSportStatusUseCaseProvider,
      Provider<AlertsSlidingAdapter> alertsSlidingAdapterProvider) {
    return new DashboardViperConnectMapFragment_MembersInjector(reactiveLocationProvider, vehicleManagerProvider, commandManagerProvider, settingsManagerProvider, stringProvider, coltErrorDialogProvider, apiManagerProvider, fetchPartialPowerSportStatusUseCaseProvider, alertsSlidingAdapterProvider);
  }

  @Override
  public void injectMembers(DashboardViperConnectMapFragment instance) {
    // Base fields come first. The whole call must finish before onAttach, because the dashboard
    // base reads vehicleManager there.
    MapBaseFragment_MembersInjector.injectReactiveLocationProvider(instance, reactiveLocationProvider.get());
    DashboardMapBaseFragment_MembersInjector.injectVehicleManager(instance, vehicleManagerProvider.get());
    DashboardGpsMapFragment_MembersInjector.injectCommandManager(instance, commandManagerProvider.get());
    DashboardGpsMapFragment_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    DashboardGpsMapFragment_MembersInjector.injectStringProvider(instance, stringProvider.get());
    DashboardGpsMapFragment_MembersInjector.injectColtErrorDialog(instance, coltErrorDialogProvider.get());
    DashboardGpsMapFragment_MembersInjector.injectApiManager(instance, apiManagerProvider.get());
    DashboardGpsMapFragment_MembersInjector.injectFetchPartialPowerSportStatusUseCase(instance, fetchPartialPowerSportStatusUseCaseProvider.get());
    injectAlertsSlidingAdapter(instance, alertsSlidingAdapterProvider.get());
  }

  /**
   * Static so that other injectors can set this field on their own instances; it writes the field
   * directly, so the field must be visible within this package.
   */
  public static void injectAlertsSlidingAdapter(
      DashboardViperConnectMapFragment instance, AlertsSlidingAdapter alertsSlidingAdapter) {
    instance.alertsSlidingAdapter = alertsSlidingAdapter;
  }
}
