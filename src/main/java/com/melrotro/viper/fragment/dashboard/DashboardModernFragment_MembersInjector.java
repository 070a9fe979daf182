/*
 * Fills a DashboardModernFragment's injected fields from fourteen Dagger providers through the
 * MembersInjector contract. The constructor, or the static create factory that forwards to it,
 * stores one Provider per dependency. Nothing is resolved at that point. When injectMembers runs,
 * it calls get() on each provider in turn. It passes each value to a static setter on one of two
 * superclass injectors: the first ten go through DashboardBaseFragment_MembersInjector and the
 * last four through DashboardStandardBaseFragment_MembersInjector. Until injectMembers has run on
 * an instance, every field it covers on that fragment is still unset.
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

public final class DashboardModernFragment_MembersInjector
    implements MembersInjector<DashboardModernFragment> {
  /**
   * Each provider field is final, assigned once in the constructor and read only inside
   * injectMembers. Whether a later get() yields a fresh object or a shared one depends on how the
   * provider is bound, not on this class.
   */
  private final Provider<FeedbackManager> feedbackManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<CommandManager> commandManagerProvider;

  private final Provider<LastCommandManager> lastCommandManagerProvider;

  private final Provider<EngineStatusManager> engineStatusManagerProvider;

  private final Provider<ColtErrorDialog> coltErrorDialogProvider;

  private final Provider<FetchCompletePowerSportStatusUseCase>
      fetchCompletePowerSportStatusUseCaseProvider;

  private final Provider<DeleteSchedulesForAssetsUseCase>
      deleteSchedulesForAssetsUseCaseProvider;

  private final Provider<CreatePowerSportScheduleUseCase>
      createPowerSportScheduleUseCaseProvider;

  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<PhoneLocationManager> phoneLocationManagerProvider;

  private final Provider<WeatherManager> weatherManagerProvider;

  private final Provider<TemperatureCachePreference>
      temperatureCachePreferenceProvider;

  private final Provider<GetAlertsForVehiclesCounterUseCase>
      getAlertsForVehiclesCounterUseCaseProvider;

  /**
   * Every parameter has a distinct Provider type, so passing arguments in the wrong order fails to
   * compile rather than injecting the wrong object into a field.
   */
  public DashboardModernFragment_MembersInjector(
      Provider<FeedbackManager> feedbackManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<CommandManager> commandManagerProvider,
      Provider<LastCommandManager> lastCommandManagerProvider,
      Provider<EngineStatusManager> engineStatusManagerProvider,
      Provider<ColtErrorDialog> coltErrorDialogProvider,
      Provider<FetchCompletePowerSportStatusUseCase>
          fetchCompletePowerSportStatusUseCaseProvider,
      Provider<DeleteSchedulesForAssetsUseCase>
          deleteSchedulesForAssetsUseCaseProvider,
      Provider<CreatePowerSportScheduleUseCase>
          createPowerSportScheduleUseCaseProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<PhoneLocationManager> phoneLocationManagerProvider,
      Provider<WeatherManager> weatherManagerProvider,
      Provider<TemperatureCachePreference> temperatureCachePreferenceProvider,
      Provider<GetAlertsForVehiclesCounterUseCase>
          getAlertsForVehiclesCounterUseCaseProvider) {
    this.feedbackManagerProvider = feedbackManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.commandManagerProvider = commandManagerProvider;
    this.lastCommandManagerProvider = lastCommandManagerProvider;
    this.engineStatusManagerProvider = engineStatusManagerProvider;
    this.coltErrorDialogProvider = coltErrorDialogProvider;
    this.fetchCompletePowerSportStatusUseCaseProvider =
        fetchCompletePowerSportStatusUseCaseProvider;
    this.deleteSchedulesForAssetsUseCaseProvider = deleteSchedulesForAssetsUseCaseProvider;
    this.createPowerSportScheduleUseCaseProvider = createPowerSportScheduleUseCaseProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.phoneLocationManagerProvider = phoneLocationManagerProvider;
    this.weatherManagerProvider = weatherManagerProvider;
    this.temperatureCachePreferenceProvider = temperatureCachePreferenceProvider;
    this.getAlertsForVehiclesCounterUseCaseProvider = getAlertsForVehiclesCounterUseCaseProvider;
  }

  /**
   * Forwards the same fourteen providers, in the same order, to the constructor and returns the
   * result as the MembersInjector interface type.
   */
  public static MembersInjector<DashboardModernFragment> create(
      Provider<FeedbackManager> feedbackManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<CommandManager> commandManagerProvider,
      Provider<LastCommandManager> lastCommandManagerProvider,
      Provider<EngineStatusManager> engineStatusManagerProvider,
      Provider<ColtErrorDialog> coltErrorDialogProvider,
      Provider<FetchCompletePowerSportStatusUseCase>
          fetchCompletePowerSportStatusUseCaseProvider,
      Provider<DeleteSchedulesForAssetsUseCase>
          deleteSchedulesForAssetsUseCaseProvider,
      Provider<CreatePowerSportScheduleUseCase>
          createPowerSportScheduleUseCaseProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<PhoneLocationManager> phoneLocationManagerProvider,
      Provider<WeatherManager> weatherManagerProvider,
      Provider<TemperatureCachePreference> temperatureCachePreferenceProvider,
      Provider<GetAlertsForVehiclesCounterUseCase>
          getAlertsForVehiclesCounterUseCaseProvider) {
    return new DashboardModernFragment_MembersInjector(
        feedbackManagerProvider,
        settingsManagerProvider,
        commandManagerProvider,
        lastCommandManagerProvider,
        engineStatusManagerProvider,
        coltErrorDialogProvider,
        fetchCompletePowerSportStatusUseCaseProvider,
        deleteSchedulesForAssetsUseCaseProvider,
        createPowerSportScheduleUseCaseProvider,
        apiManagerProvider,
        phoneLocationManagerProvider,
        weatherManagerProvider,
        temperatureCachePreferenceProvider,
        getAlertsForVehiclesCounterUseCaseProvider);
  }

  /**
   * Providers are resolved one by one in the order written here. If a get() throws, the fields set
   * by earlier calls stay filled and the later ones stay unset on this instance.
   */
  @Override
  public void injectMembers(DashboardModernFragment instance) {
    // The first ten dependencies, from feedbackManager through apiManager, are handed to the
    // static inject methods of DashboardBaseFragment_MembersInjector. This class does not assign
    // those fields itself.
    DashboardBaseFragment_MembersInjector.injectFeedbackManager(
        instance, feedbackManagerProvider.get());
    DashboardBaseFragment_MembersInjector.injectSettingsManager(
        instance, settingsManagerProvider.get());
    DashboardBaseFragment_MembersInjector.injectCommandManager(
        instance, commandManagerProvider.get());
    DashboardBaseFragment_MembersInjector.injectLastCommandManager(
        instance, lastCommandManagerProvider.get());
    DashboardBaseFragment_MembersInjector.injectEngineStatusManager(
        instance, engineStatusManagerProvider.get());
    DashboardBaseFragment_MembersInjector.injectColtErrorDialog(
        instance, coltErrorDialogProvider.get());
    DashboardBaseFragment_MembersInjector
        .injectFetchCompletePowerSportStatusUseCase(
            instance, fetchCompletePowerSportStatusUseCaseProvider.get());
    DashboardBaseFragment_MembersInjector.injectDeleteSchedulesForAssetsUseCase(
        instance, deleteSchedulesForAssetsUseCaseProvider.get());
    DashboardBaseFragment_MembersInjector.injectCreatePowerSportScheduleUseCase(
        instance, createPowerSportScheduleUseCaseProvider.get());
    // ApiManager is the last value routed through the DashboardBaseFragment injector. The calls
    // after it switch to the standard-base injector.
    DashboardBaseFragment_MembersInjector.injectApiManager(instance, apiManagerProvider.get());
    // The last four values match the @Inject fields phoneLocationManager, weatherManager,
    // temperatureCachePreference and getAlertsForVehiclesCounterUseCase declared in
    // DashboardStandardBaseFragment. The lifecycle code there dereferences them in onResume, so
    // injection has to happen before the fragment resumes.
    DashboardStandardBaseFragment_MembersInjector.injectPhoneLocationManager(
        instance, phoneLocationManagerProvider.get());
    DashboardStandardBaseFragment_MembersInjector.injectWeatherManager(
        instance, weatherManagerProvider.get());
    DashboardStandardBaseFragment_MembersInjector.injectTemperatureCachePreference(
        instance, temperatureCachePreferenceProvider.get());
    DashboardStandardBaseFragment_MembersInjector
        .injectGetAlertsForVehiclesCounterUseCase(
            instance, getAlertsForVehiclesCounterUseCaseProvider.get());
  }
}
