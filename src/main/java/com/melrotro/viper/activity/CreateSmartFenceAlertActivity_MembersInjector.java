/*
 * Fills the dependency fields of a CreateSmartFenceAlertActivity from Dagger providers. The
 * constructor or the create factory stores one javax.inject Provider per dependency. injectMembers
 * then asks each provider for an instance and passes it to a static setter that writes the
 * activity field directly. The settings manager goes through the base schedule activity's injector
 * helper. The other seven go through this class's own setters, which can also be called on their
 * own to set a single field.
 */
package com.melrotro.viper.activity;

import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.powersport.FetchPartialPowerSportStatusUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.smartfence.EnableSmartFenceAlwaysUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.smartfence.EnableSmartFenceScheduledUseCase;
import com.melrotro.viper.manager.MapManager;
import com.melrotro.viper.manager.SettingsManager;
import com.melrotro.viper.presentation.dialog.ColtErrorDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

public final class CreateSmartFenceAlertActivity_MembersInjector implements MembersInjector<CreateSmartFenceAlertActivity> {
  /**
   * Providers are held rather than instances, so each injectMembers call fetches its values
   * through get(). Whether that returns a new or a shared object depends on how the provider is
   * bound.
   */
  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<MapManager> mapManagerProvider;

  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<EnableSmartFenceAlwaysUseCase> enableSmartFenceAlwaysUseCaseProvider;

  private final Provider<EnableSmartFenceScheduledUseCase> enableSmartFenceScheduledUseCaseProvider;

  private final Provider<FetchPartialPowerSportStatusUseCase> fetchPartialPowerSportStatusUseCaseProvider;

  private final Provider<ReactiveLocationProvider> reactiveLocationProvider;

  private final Provider<ColtErrorDialog> coltErrorDialogProvider;

  /**
   * Only stores the eight providers. Nothing is fetched until injectMembers runs, so building the
   * injector creates no dependency.
   */
  public CreateSmartFenceAlertActivity_MembersInjector(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<MapManager> mapManagerProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<EnableSmartFenceAlwaysUseCase> enableSmartFenceAlwaysUseCaseProvider,
      Provider<EnableSmartFenceScheduledUseCase> enableSmartFenceScheduledUseCaseProvider,
      Provider<FetchPartialPowerSportStatusUseCase> fetchPartialPowerSportStatusUseCaseProvider,
      Provider<ReactiveLocationProvider> reactiveLocationProvider,
      Provider<ColtErrorDialog> coltErrorDialogProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
    this.mapManagerProvider = mapManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.enableSmartFenceAlwaysUseCaseProvider = enableSmartFenceAlwaysUseCaseProvider;
    this.enableSmartFenceScheduledUseCaseProvider = enableSmartFenceScheduledUseCaseProvider;
    this.fetchPartialPowerSportStatusUseCaseProvider = fetchPartialPowerSportStatusUseCaseProvider;
    this.reactiveLocationProvider = reactiveLocationProvider;
    this.coltErrorDialogProvider = coltErrorDialogProvider;
  }

  /**
   * Returns the same injector the constructor builds, but typed as MembersInjector, so callers
   * depend only on the interface. Its argument order must match the constructor's.
   */
  public static MembersInjector<CreateSmartFenceAlertActivity> create(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<MapManager> mapManagerProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<EnableSmartFenceAlwaysUseCase> enableSmartFenceAlwaysUseCaseProvider,
      Provider<EnableSmartFenceScheduledUseCase> enableSmartFenceScheduledUseCaseProvider,
      Provider<FetchPartialPowerSportStatusUseCase> fetchPartialPowerSportStatusUseCaseProvider,
      Provider<ReactiveLocationProvider> reactiveLocationProvider,
      Provider<ColtErrorDialog> coltErrorDialogProvider) {
    return new CreateSmartFenceAlertActivity_MembersInjector(
        settingsManagerProvider,
        mapManagerProvider,
        apiManagerProvider,
        enableSmartFenceAlwaysUseCaseProvider,
        enableSmartFenceScheduledUseCaseProvider,
        fetchPartialPowerSportStatusUseCaseProvider,
        reactiveLocationProvider,
        coltErrorDialogProvider);
  }

  /**
   * Calls get() once per provider and assigns the results in this order. A provider that throws
   * stops the sequence and leaves the later fields unset, so the activity must not read these
   * fields before this call completes.
   */
  @Override
  public void injectMembers(CreateSmartFenceAlertActivity instance) {
    // settingsManager is set through the helper of
    // AbstractCreateAlertScheduleActivity_MembersInjector, since this class declares no
    // injectSettingsManager of its own.
    AbstractCreateAlertScheduleActivity_MembersInjector.injectSettingsManager(
        instance, settingsManagerProvider.get());
    injectMapManager(instance, mapManagerProvider.get());
    injectApiManager(instance, apiManagerProvider.get());
    injectEnableSmartFenceAlwaysUseCase(instance, enableSmartFenceAlwaysUseCaseProvider.get());
    injectEnableSmartFenceScheduledUseCase(
        instance, enableSmartFenceScheduledUseCaseProvider.get());
    injectFetchPartialPowerSportStatusUseCase(
        instance, fetchPartialPowerSportStatusUseCaseProvider.get());
    // The Provider field shares its name with the dependency. The value passed on is the location
    // provider obtained from get(), not the Provider itself.
    injectReactiveLocationProvider(instance, reactiveLocationProvider.get());
    injectColtErrorDialog(instance, coltErrorDialogProvider.get());
  }

  /**
   * Each static setter writes straight to a field of the activity, so those fields must stay
   * visible to this package. Making one private would stop this class compiling.
   */
  public static void injectMapManager(CreateSmartFenceAlertActivity instance, MapManager mapManager) {
    instance.mapManager = mapManager;
  }

  public static void injectApiManager(CreateSmartFenceAlertActivity instance, ApiManager apiManager) {
    instance.apiManager = apiManager;
  }

  public static void injectEnableSmartFenceAlwaysUseCase(CreateSmartFenceAlertActivity instance,
      EnableSmartFenceAlwaysUseCase enableSmartFenceAlwaysUseCase) {
    instance.enableSmartFenceAlwaysUseCase = enableSmartFenceAlwaysUseCase;
  }

  public static void injectEnableSmartFenceScheduledUseCase(CreateSmartFenceAlertActivity instance,
      EnableSmartFenceScheduledUseCase enableSmartFenceScheduledUseCase) {
    instance.enableSmartFenceScheduledUseCase = enableSmartFenceScheduledUseCase;
  }

  public static void injectFetchPartialPowerSportStatusUseCase(
      CreateSmartFenceAlertActivity instance,
      FetchPartialPowerSportStatusUseCase fetchPartialPowerSportStatusUseCase) {
    instance.fetchPartialPowerSportStatusUseCase = fetchPartialPowerSportStatusUseCase;
  }

  public static void injectReactiveLocationProvider(CreateSmartFenceAlertActivity instance,
      ReactiveLocationProvider reactiveLocationProvider) {
    instance.reactiveLocationProvider = reactiveLocationProvider;
  }

  public static void injectColtErrorDialog(CreateSmartFenceAlertActivity instance,
      ColtErrorDialog coltErrorDialog) {
    instance.coltErrorDialog = coltErrorDialog;
  }
}
