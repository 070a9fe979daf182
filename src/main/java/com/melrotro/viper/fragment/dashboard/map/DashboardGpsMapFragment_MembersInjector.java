/*
 * Dagger members injector that fills DashboardGpsMapFragment's @Inject fields from providers.
 * injectMembers calls get() on each of the eight providers once per injection. It first sets the
 * two base-class fields through the base classes' own injectors, then the six fields declared on
 * the fragment. The constructor and create take the providers in the same order, and that order
 * must match the fields the providers are assigned to.
 */
package com.melrotro.viper.fragment.dashboard.map;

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

public final class DashboardGpsMapFragment_MembersInjector
        implements MembersInjector<DashboardGpsMapFragment> {
  /**
   * Each field holds a provider, not an instance, so a fresh get() happens on every injectMembers
   * call.
   */
  private final Provider<ReactiveLocationProvider> reactiveLocationProvider;
  private final Provider<VehicleManager> vehicleManagerProvider;
  private final Provider<CommandManager> commandManagerProvider;
  private final Provider<SettingsManager> settingsManagerProvider;
  private final Provider<StringProvider> stringProvider;
  private final Provider<ColtErrorDialog> coltErrorDialogProvider;
  private final Provider<ApiManager> apiManagerProvider;
  private final Provider<FetchPartialPowerSportStatusUseCase>
          fetchPartialPowerSportStatusUseCaseProvider;

  public DashboardGpsMapFragment_MembersInjector(
      Provider<ReactiveLocationProvider> reactiveLocationProvider,
      Provider<VehicleManager> vehicleManagerProvider,
      Provider<CommandManager> commandManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StringProvider> stringProvider,
      Provider<ColtErrorDialog> coltErrorDialogProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<FetchPartialPowerSportStatusUseCase> fetchPartialPowerSportStatusUseCaseProvider
   ) {
      this.reactiveLocationProvider = reactiveLocationProvider;
      this.vehicleManagerProvider = vehicleManagerProvider;
      this.commandManagerProvider = commandManagerProvider;
      this.settingsManagerProvider = settingsManagerProvider;
      this.stringProvider = stringProvider;
      this.coltErrorDialogProvider = coltErrorDialogProvider;
      this.apiManagerProvider = apiManagerProvider;
      this.fetchPartialPowerSportStatusUseCaseProvider = fetchPartialPowerSportStatusUseCaseProvider;
  }

  /**
   * Static factory that does the same as the constructor, with the same parameter order.
   */
  public static MembersInjector<DashboardGpsMapFragment> create(
      Provider<ReactiveLocationProvider> reactiveLocationProvider,
      Provider<VehicleManager> vehicleManagerProvider,
      Provider<CommandManager> commandManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StringProvider> stringProvider,
      Provider<ColtErrorDialog> coltErrorDialogProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<FetchPartialPowerSportStatusUseCase> fetchPartialPowerSportStatusUseCaseProvider) {
    return new DashboardGpsMapFragment_MembersInjector(
        reactiveLocationProvider,
        vehicleManagerProvider,
        commandManagerProvider,
        settingsManagerProvider,
        stringProvider,
        coltErrorDialogProvider,
            apiManagerProvider,
            fetchPartialPowerSportStatusUseCaseProvider);
  }

  @Override
  public void injectMembers(DashboardGpsMapFragment instance) {
    // The fields declared on MapBaseFragment and DashboardMapBaseFragment are set through those
    // classes' injectors before the fragment's own fields.
    MapBaseFragment_MembersInjector.injectReactiveLocationProvider(
        instance, reactiveLocationProvider.get());
    DashboardMapBaseFragment_MembersInjector.injectVehicleManager(
        instance, vehicleManagerProvider.get());
    // These assign the six fields the fragment declares with @Inject, in the order the fields are
    // declared.
    injectCommandManager(instance, commandManagerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectStringProvider(instance, stringProvider.get());
    injectColtErrorDialog(instance, coltErrorDialogProvider.get());
      injectApiManager(instance, apiManagerProvider.get());
      injectFetchPartialPowerSportStatusUseCase(instance, fetchPartialPowerSportStatusUseCaseProvider.get());
  }

  public static void injectCommandManager(
      DashboardGpsMapFragment instance, CommandManager commandManager) {
    instance.commandManager = commandManager;
  }

  public static void injectSettingsManager(
      DashboardGpsMapFragment instance, SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectStringProvider(
      DashboardGpsMapFragment instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void injectColtErrorDialog(
      DashboardGpsMapFragment instance, ColtErrorDialog coltErrorDialog) {
    instance.coltErrorDialog = coltErrorDialog;
  }

  /**
   * Each static injector can also be called on its own to set a single dependency on an existing
   * fragment instance.
   */
  public static void injectApiManager(
          DashboardGpsMapFragment instance, ApiManager apiManager) {
      instance.apiManager = apiManager;
  }

  public static void injectFetchPartialPowerSportStatusUseCase(
          DashboardGpsMapFragment instance, FetchPartialPowerSportStatusUseCase fetchPartialPowerSportStatusUseCase) {
      instance.fetchPartialPowerSportStatusUseCase = fetchPartialPowerSportStatusUseCase;
  }
}
