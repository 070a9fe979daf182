/*
 * Fills the injectable fields of a DashboardBaseFragment from ten Providers that are held since
 * construction. The constructor and the static create factory only store the providers, and
 * nothing is resolved until injectMembers runs. injectMembers then calls get on each provider
 * once, in a fixed order, and passes each result to a public static setter that writes one field
 * of the fragment. Because the setters are static, subclass injectors such as
 * DashboardClassicFragment_MembersInjector call them directly to fill the same base fields without
 * creating this injector.
 */
package com.melrotro.viper.fragment.dashboard;

import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.DeleteSchedulesForAssetsUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.powersport.FetchCompletePowerSportStatusUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.smartfence.CreatePowerSportScheduleUseCase;
import com.melrotro.viper.manager.CommandManager;
import com.melrotro.viper.manager.EngineStatusManager;
import com.melrotro.viper.manager.FeedbackManager;
import com.melrotro.viper.manager.LastCommandManager;
import com.melrotro.viper.manager.SettingsManager;
import com.melrotro.viper.presentation.dialog.ColtErrorDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashboardBaseFragment_MembersInjector implements MembersInjector<DashboardBaseFragment> {
  /**
   * Providers are kept instead of values, so each injectMembers call fetches fresh results from
   * them. Whether those results are new or shared instances is up to the provider, not this class.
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
   * Only stores the ten providers and calls get on none of them, so building an injector resolves
   * no dependency.
   */
  public DashboardBaseFragment_MembersInjector(
      Provider<FeedbackManager> feedbackManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<CommandManager> commandManagerProvider,
      Provider<LastCommandManager> lastCommandManagerProvider,
      Provider<EngineStatusManager> engineStatusManagerProvider,
      Provider<ColtErrorDialog> coltErrorDialogProvider,
      Provider<FetchCompletePowerSportStatusUseCase> fetchCompletePowerSportStatusUseCaseProvider,
      Provider<DeleteSchedulesForAssetsUseCase> deleteSchedulesForAssetsUseCaseProvider,
      Provider<CreatePowerSportScheduleUseCase> createPowerSportScheduleUseCaseProvider,
      Provider<ApiManager> apiManagerProvider) {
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
  }

  /**
   * Static factory that passes its arguments straight to the constructor and returns the injector
   * typed as MembersInjector, so callers depend only on that interface.
   */
  public static MembersInjector<DashboardBaseFragment> create(
      Provider<FeedbackManager> feedbackManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<CommandManager> commandManagerProvider,
      Provider<LastCommandManager> lastCommandManagerProvider,
      Provider<EngineStatusManager> engineStatusManagerProvider,
      Provider<ColtErrorDialog> coltErrorDialogProvider,
      Provider<FetchCompletePowerSportStatusUseCase> fetchCompletePowerSportStatusUseCaseProvider,
      Provider<DeleteSchedulesForAssetsUseCase> deleteSchedulesForAssetsUseCaseProvider,
      Provider<CreatePowerSportScheduleUseCase> createPowerSportScheduleUseCaseProvider,
      Provider<ApiManager> apiManagerProvider) {
    return new DashboardBaseFragment_MembersInjector(feedbackManagerProvider, settingsManagerProvider, commandManagerProvider, lastCommandManagerProvider, engineStatusManagerProvider, coltErrorDialogProvider, fetchCompletePowerSportStatusUseCaseProvider, deleteSchedulesForAssetsUseCaseProvider, createPowerSportScheduleUseCaseProvider, apiManagerProvider);
  }

  @Override
  public void injectMembers(DashboardBaseFragment instance) {
    // Fields are set one after another in this order. If any provider's get throws, the fields set
    // before it stay filled and the remaining ones keep whatever values they had.
    injectFeedbackManager(instance, feedbackManagerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectCommandManager(instance, commandManagerProvider.get());
    injectLastCommandManager(instance, lastCommandManagerProvider.get());
    injectEngineStatusManager(instance, engineStatusManagerProvider.get());
    injectColtErrorDialog(instance, coltErrorDialogProvider.get());
    injectFetchCompletePowerSportStatusUseCase(instance, fetchCompletePowerSportStatusUseCaseProvider.get());
    injectDeleteSchedulesForAssetsUseCase(instance, deleteSchedulesForAssetsUseCaseProvider.get());
    injectCreatePowerSportScheduleUseCase(instance, createPowerSportScheduleUseCaseProvider.get());
    injectApiManager(instance, apiManagerProvider.get());
  }

  /**
   * Writes straight into the fragment's field, so that field must be visible from this package. It
   * is static so subclass injectors can reuse it with any DashboardBaseFragment, subclasses
   * included. No null check is made, so a null argument leaves the field null.
   */
  public static void injectFeedbackManager(DashboardBaseFragment instance,
      FeedbackManager feedbackManager) {
    instance.feedbackManager = feedbackManager;
  }

  public static void injectSettingsManager(DashboardBaseFragment instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectCommandManager(DashboardBaseFragment instance,
      CommandManager commandManager) {
    instance.commandManager = commandManager;
  }

  public static void injectLastCommandManager(DashboardBaseFragment instance,
      LastCommandManager lastCommandManager) {
    instance.lastCommandManager = lastCommandManager;
  }

  public static void injectEngineStatusManager(DashboardBaseFragment instance,
      EngineStatusManager engineStatusManager) {
    instance.engineStatusManager = engineStatusManager;
  }

  /**
   * Same pattern as the other setters: a single field assignment with no check, here for the
   * dialog instance the provider returned.
   */
  public static void injectColtErrorDialog(DashboardBaseFragment instance,
      ColtErrorDialog coltErrorDialog) {
    instance.coltErrorDialog = coltErrorDialog;
  }

  public static void injectFetchCompletePowerSportStatusUseCase(DashboardBaseFragment instance,
      FetchCompletePowerSportStatusUseCase fetchCompletePowerSportStatusUseCase) {
    instance.fetchCompletePowerSportStatusUseCase = fetchCompletePowerSportStatusUseCase;
  }

  public static void injectDeleteSchedulesForAssetsUseCase(DashboardBaseFragment instance,
      DeleteSchedulesForAssetsUseCase deleteSchedulesForAssetsUseCase) {
    instance.deleteSchedulesForAssetsUseCase = deleteSchedulesForAssetsUseCase;
  }

  public static void injectCreatePowerSportScheduleUseCase(DashboardBaseFragment instance,
      CreatePowerSportScheduleUseCase createPowerSportScheduleUseCase) {
    instance.createPowerSportScheduleUseCase = createPowerSportScheduleUseCase;
  }

  /**
   * This is the last field that injectMembers writes. Called on its own, this setter touches only
   * this field and leaves the others as they were.
   */
  public static void injectApiManager(DashboardBaseFragment instance, ApiManager apiManager) {
    instance.apiManager = apiManager;
  }
}
