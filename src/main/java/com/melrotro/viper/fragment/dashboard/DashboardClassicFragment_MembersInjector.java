/*
 * Fills every injectable field of a DashboardClassicFragment from fourteen Providers held since
 * construction. The first ten fields belong to DashboardBaseFragment and are written through the
 * static setters of DashboardBaseFragment_MembersInjector. The last four go through
 * DashboardStandardBaseFragment_MembersInjector. injectMembers calls get on each provider once,
 * base fields first, so the fragment gets the same base values the base injector would give it,
 * plus the four extra fields. This injector sets no field declared in DashboardClassicFragment
 * itself.
 */
package com.melrotro.viper.fragment.dashboard;

import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.DeleteSchedulesForAssetsUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.GetAlertsForVehiclesCounterUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.powersport.FetchCompletePowerSportStatusUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.smartfence.CreatePowerSportScheduleUseCase;
import com.melrotro.viper.manager.CommandManager;
import com.melrotro.viper.manager.EngineStatusManager;
import com.melrotro.viper.manager.FeedbackManager;
import com.melrotro.viper.manager.LastCommandManager;
import com.melrotro.viper.manager.PhoneLocationManager;
import com.melrotro.viper.manager.SettingsManager;
import com.melrotro.viper.manager.WeatherManager;
import com.melrotro.viper.presentation.dialog.ColtErrorDialog;
import com.melrotro.viper.repository.preferences.TemperatureCachePreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashboardClassicFragment_MembersInjector implements MembersInjector<DashboardClassicFragment> {
  /**
   * The first ten providers match those of DashboardBaseFragment_MembersInjector one for one and
   * feed the same base fields.
   */
  private final Provider<FeedbackManager> feedbackManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<CommandManager> commandManagerProvider;

  private final Provider<LastCommandManager> lastCommandManagerProvider;

  private final Provider<EngineStatusManager> engineStatusManagerProvider;

  private final Provider<ColtErrorDialog> coltErrorDialogProvider;

  private final Provider<FetchCompletePowerSportStatusUseCase> fetchCompletePowerSportStatusUseCaseProvider;

  private final Provider<DeleteSchedulesForAssetsUseCase> deleteSchedulesForAssetsUseCaseProvider;

  private final Provider<CreatePowerSportScheduleUseCase> createPowerSportScheduleUseCaseProvider;

  private final Provider<ApiManager> apiManagerProvider;

  /**
   * From here on, the providers serve the four fields that
   * DashboardStandardBaseFragment_MembersInjector writes.
   */
  private final Provider<PhoneLocationManager> phoneLocationManagerProvider;

  private final Provider<WeatherManager> weatherManagerProvider;

  private final Provider<TemperatureCachePreference> temperatureCachePreferenceProvider;

  private final Provider<GetAlertsForVehiclesCounterUseCase> getAlertsForVehiclesCounterUseCaseProvider;

  /**
   * Stores all fourteen providers without calling them, so no dependency is built until
   * injectMembers runs.
   */
  public DashboardClassicFragment_MembersInjector(
      Provider<FeedbackManager> feedbackManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<CommandManager> commandManagerProvider,
      Provider<LastCommandManager> lastCommandManagerProvider,
      Provider<EngineStatusManager> engineStatusManagerProvider,
      Provider<ColtErrorDialog> coltErrorDialogProvider,
      Provider<FetchCompletePowerSportStatusUseCase> fetchCompletePowerSportStatusUseCaseProvider,
      Provider<DeleteSchedulesForAssetsUseCase> deleteSchedulesForAssetsUseCaseProvider,
      Provider<CreatePowerSportScheduleUseCase> createPowerSportScheduleUseCaseProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<PhoneLocationManager> phoneLocationManagerProvider,
      Provider<WeatherManager> weatherManagerProvider,
      Provider<TemperatureCachePreference> temperatureCachePreferenceProvider,
      Provider<GetAlertsForVehiclesCounterUseCase> getAlertsForVehiclesCounterUseCaseProvider) {
    this.feedbackManagerProvider = feedbackManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.commandManagerProvider = commandManagerProvider;
    this.lastCommandManagerProvider = lastCommandManagerProvider;
    this.engineStatusManagerProvider = engineStatusManagerProvider;
    this.coltErrorDialogProvider = coltErrorDialogProvider;
    this.fetchCompletePowerSportStatusUseCaseProvider = fetchCompletePowerSportStatusUseCaseProvider;
    this.deleteSchedulesForAssetsUseCaseProvider = deleteSchedulesForAssetsUseCaseProvider;
    this.createPowerSportScheduleUseCaseProvider = createPowerSportScheduleUseCaseProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.phoneLocationManagerProvider = phoneLocationManagerProvider;
    this.weatherManagerProvider = weatherManagerProvider;
    this.temperatureCachePreferenceProvider = temperatureCachePreferenceProvider;
    this.getAlertsForVehiclesCounterUseCaseProvider = getAlertsForVehiclesCounterUseCaseProvider;
  }

  /**
   * Static factory that forwards its arguments unchanged to the constructor and returns the
   * injector as a MembersInjector.
   */
  public static MembersInjector<DashboardClassicFragment> create(
      Provider<FeedbackManager> feedbackManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<CommandManager> commandManagerProvider,
      Provider<LastCommandManager> lastCommandManagerProvider,
      Provider<EngineStatusManager> engineStatusManagerProvider,
      Provider<ColtErrorDialog> coltErrorDialogProvider,
      Provider<FetchCompletePowerSportStatusUseCase> fetchCompletePowerSportStatusUseCaseProvider,
      Provider<DeleteSchedulesForAssetsUseCase> deleteSchedulesForAssetsUseCaseProvider,
      Provider<CreatePowerSportScheduleUseCase> createPowerSportScheduleUseCaseProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<PhoneLocationManager> phoneLocationManagerProvider,
      Provider<WeatherManager> weatherManagerProvider,
      Provider<TemperatureCachePreference> temperatureCachePreferenceProvider,
      Provider<GetAlertsForVehiclesCounterUseCase> getAlertsForVehiclesCounterUseCaseProvider) {
    return new DashboardClassicFragment_MembersInjector(feedbackManagerProvider, settingsManagerProvider, commandManagerProvider, lastCommandManagerProvider, engineStatusManagerProvider, coltErrorDialogProvider, fetchCompletePowerSportStatusUseCaseProvider, deleteSchedulesForAssetsUseCaseProvider, createPowerSportScheduleUseCaseProvider, apiManagerProvider, phoneLocationManagerProvider, weatherManagerProvider, temperatureCachePreferenceProvider, getAlertsForVehiclesCounterUseCaseProvider);
  }

  @Override
  public void injectMembers(DashboardClassicFragment instance) {
    // Base fields are filled first, in the same order as
    // DashboardBaseFragment_MembersInjector.injectMembers. A failing get leaves the later fields,
    // including the four below, with their previous values.
    DashboardBaseFragment_MembersInjector.injectFeedbackManager(instance, feedbackManagerProvider.get());
    DashboardBaseFragment_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    DashboardBaseFragment_MembersInjector.injectCommandManager(instance, commandManagerProvider.get());
    DashboardBaseFragment_MembersInjector.injectLastCommandManager(instance, lastCommandManagerProvider.get());
    DashboardBaseFragment_MembersInjector.injectEngineStatusManager(instance, engineStatusManagerProvider.get());
    DashboardBaseFragment_MembersInjector.injectColtErrorDialog(instance, coltErrorDialogProvider.get());
    DashboardBaseFragment_MembersInjector.injectFetchCompletePowerSportStatusUseCase(instance, fetchCompletePowerSportStatusUseCaseProvider.get());
    DashboardBaseFragment_MembersInjector.injectDeleteSchedulesForAssetsUseCase(instance, deleteSchedulesForAssetsUseCaseProvider.get());
    DashboardBaseFragment_MembersInjector.injectCreatePowerSportScheduleUseCase(instance, createPowerSportScheduleUseCaseProvider.get());
    // Last of the base fields. After this line, every field that the base injector would set has
    // been filled.
    DashboardBaseFragment_MembersInjector.injectApiManager(instance, apiManagerProvider.get());
    // The four remaining setters take a DashboardStandardBaseFragment, and this instance qualifies
    // because DashboardClassicFragment extends that class.
    DashboardStandardBaseFragment_MembersInjector.injectPhoneLocationManager(instance, phoneLocationManagerProvider.get());
    DashboardStandardBaseFragment_MembersInjector.injectWeatherManager(instance, weatherManagerProvider.get());
    DashboardStandardBaseFragment_MembersInjector.injectTemperatureCachePreference(instance, temperatureCachePreferenceProvider.get());
    // Final field written. Injection is complete once this returns, and nothing else in the
    // fragment is set here.
    DashboardStandardBaseFragment_MembersInjector.injectGetAlertsForVehiclesCounterUseCase(instance, getAlertsForVehiclesCounterUseCaseProvider.get());
  }
}
