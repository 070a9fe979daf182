/*
 * Fills a DashboardStandardBaseFragment's dependency fields from fourteen javax.inject Providers,
 * as a dagger MembersInjector. The static create factory and the constructor only store the
 * providers, and nothing is obtained from them until injectMembers runs. injectMembers then calls
 * get() on every provider once, in a fixed order. It passes the first ten results to static
 * setters on DashboardBaseFragment_MembersInjector and the last four to this class's own static
 * setters, which write fields of the fragment directly. The fragment must be injected before code
 * that reads those fields runs, because each field keeps its prior value until then.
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

public final class DashboardStandardBaseFragment_MembersInjector implements MembersInjector<DashboardStandardBaseFragment> {
  /**
   * Each provider field is final and set once in the constructor. The injector keeps providers
   * rather than values, so every injectMembers call asks for a fresh get(), and the provider
   * decides whether that returns a shared object or a new one.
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

  private final Provider<PhoneLocationManager> phoneLocationManagerProvider;

  private final Provider<WeatherManager> weatherManagerProvider;

  private final Provider<TemperatureCachePreference> temperatureCachePreferenceProvider;

  private final Provider<GetAlertsForVehiclesCounterUseCase> getAlertsForVehiclesCounterUseCaseProvider;

  /**
   * Only stores the fourteen providers and calls none of them, so building this injector creates
   * no dependencies. No null check is made here, so a null provider fails only later, with a
   * NullPointerException inside injectMembers.
   */
  public DashboardStandardBaseFragment_MembersInjector(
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
   * Static factory that takes the same parameters in the same order as the constructor. Every
   * parameter has a distinct Provider type, so passing two of them in swapped order does not
   * compile.
   */
  public static MembersInjector<DashboardStandardBaseFragment> create(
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
    return new DashboardStandardBaseFragment_MembersInjector(feedbackManagerProvider, settingsManagerProvider, commandManagerProvider, lastCommandManagerProvider, engineStatusManagerProvider, coltErrorDialogProvider, fetchCompletePowerSportStatusUseCaseProvider, deleteSchedulesForAssetsUseCaseProvider, createPowerSportScheduleUseCaseProvider, apiManagerProvider, phoneLocationManagerProvider, weatherManagerProvider, temperatureCachePreferenceProvider, getAlertsForVehiclesCounterUseCaseProvider);
  }

  /**
   * Assigns all fourteen fields in the order written, with one get() call per provider on each
   * call of this method. Injecting the same fragment twice calls each provider again and
   * overwrites the fields. If a get() throws, fields set by earlier lines stay assigned and later
   * fields keep their old values.
   */
  @Override
  public void injectMembers(DashboardStandardBaseFragment instance) {
    // The first ten values go through DashboardBaseFragment_MembersInjector's static setters, the
    // same ones EmptyCommandControlsDashboardFragment_MembersInjector calls, so those fields are
    // set in one shared place.
    DashboardBaseFragment_MembersInjector.injectFeedbackManager(instance, feedbackManagerProvider.get());
    DashboardBaseFragment_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    DashboardBaseFragment_MembersInjector.injectCommandManager(instance, commandManagerProvider.get());
    DashboardBaseFragment_MembersInjector.injectLastCommandManager(instance, lastCommandManagerProvider.get());
    DashboardBaseFragment_MembersInjector.injectEngineStatusManager(instance, engineStatusManagerProvider.get());
    DashboardBaseFragment_MembersInjector.injectColtErrorDialog(instance, coltErrorDialogProvider.get());
    DashboardBaseFragment_MembersInjector.injectFetchCompletePowerSportStatusUseCase(instance, fetchCompletePowerSportStatusUseCaseProvider.get());
    DashboardBaseFragment_MembersInjector.injectDeleteSchedulesForAssetsUseCase(instance, deleteSchedulesForAssetsUseCaseProvider.get());
    DashboardBaseFragment_MembersInjector.injectCreatePowerSportScheduleUseCase(instance, createPowerSportScheduleUseCaseProvider.get());
    DashboardBaseFragment_MembersInjector.injectApiManager(instance, apiManagerProvider.get());
    // The last four fields are set through this class's own static setters below, which
    // EmptyCommandControlsDashboardFragment_MembersInjector does not call.
    injectPhoneLocationManager(instance, phoneLocationManagerProvider.get());
    injectWeatherManager(instance, weatherManagerProvider.get());
    injectTemperatureCachePreference(instance, temperatureCachePreferenceProvider.get());
    injectGetAlertsForVehiclesCounterUseCase(instance, getAlertsForVehiclesCounterUseCaseProvider.get());
  }

  /**
   * Public and static, so a caller can set this one field without building the injector. The value
   * is assigned as given, with no null check, and replaces any earlier one.
   */
  public static void injectPhoneLocationManager(DashboardStandardBaseFragment instance,
      PhoneLocationManager phoneLocationManager) {
    instance.phoneLocationManager = phoneLocationManager;
  }

  /**
   * Follows the same pattern as injectPhoneLocationManager: a direct field write with no check on
   * the value, so passing null clears the fragment's weatherManager.
   */
  public static void injectWeatherManager(DashboardStandardBaseFragment instance,
      WeatherManager weatherManager) {
    instance.weatherManager = weatherManager;
  }

  /**
   * Writes the fragment's temperatureCachePreference field directly, so the fragment keeps
   * whatever object the provider returned. injectMembers calls this after the weather manager is
   * set.
   */
  public static void injectTemperatureCachePreference(DashboardStandardBaseFragment instance,
      TemperatureCachePreference temperatureCachePreference) {
    instance.temperatureCachePreference = temperatureCachePreference;
  }

  /**
   * Last step of injectMembers; after this write, all fourteen fields hold the values fetched in
   * that call.
   */
  public static void injectGetAlertsForVehiclesCounterUseCase(
      DashboardStandardBaseFragment instance,
      GetAlertsForVehiclesCounterUseCase getAlertsForVehiclesCounterUseCase) {
    instance.getAlertsForVehiclesCounterUseCase = getAlertsForVehiclesCounterUseCase;
  }
}
