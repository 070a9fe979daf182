/*
 * Fills a MapDashboardFragment's dependency fields through Dagger's MembersInjector contract. The
 * thirteen providers are captured when the injector is built, either directly or through the
 * static create factory, and none of them is asked for a value until injectMembers runs.
 * injectMembers first fills the fields declared on DashboardBaseFragment by delegating to
 * DashboardBaseFragment_MembersInjector. It then fills the four fields of MapDashboardFragment
 * itself through the public static setters at the bottom. Those setters can also be called on
 * their own to set a single field without building the whole injector.
 */
package com.melrotro.viper.fragment.dashboard;

import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.interactor.usecase.backend.colt.FetchPartialPowerSportStatusRegularlyUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.DeleteSchedulesForAssetsUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.powersport.FetchCompletePowerSportStatusUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.powersport.GetDatabasePowerSportStatusUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.smartfence.CreatePowerSportScheduleUseCase;
import com.melrotro.viper.manager.CommandManager;
import com.melrotro.viper.manager.EngineStatusManager;
import com.melrotro.viper.manager.FeedbackManager;
import com.melrotro.viper.manager.LastCommandManager;
import com.melrotro.viper.manager.SettingsManager;
import com.melrotro.viper.presentation.dialog.ColtErrorDialog;
import com.melrotro.viper.repository.preferences.DashboardPreferenceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapDashboardFragment_MembersInjector
    implements MembersInjector<MapDashboardFragment> {
  /**
   * Providers are kept rather than instances, so each injectMembers call asks them afresh. Whether
   * that yields a shared object or a new one is decided by the provider, not by this class.
   */
  private final Provider<FeedbackManager> feedbackManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<CommandManager> commandManagerProvider;

  private final Provider<LastCommandManager> lastCommandManagerProvider;

  private final Provider<EngineStatusManager> engineStatusManagerProvider;

  private final Provider<ColtErrorDialog> coltErrorDialogProvider;

  /**
   * This provider is read twice per injection: once for the base-class field and once for the
   * field of the same type declared on MapDashboardFragment.
   */
  private final Provider<FetchCompletePowerSportStatusUseCase>
      fetchCompletePowerSportStatusUseCaseProvider;

  private final Provider<DeleteSchedulesForAssetsUseCase> deleteSchedulesForAssetsUseCaseProvider;

  private final Provider<CreatePowerSportScheduleUseCase> createPowerSportScheduleUseCaseProvider;

  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<DashboardPreferenceRepository> dashboardPreferenceRepositoryProvider;

  private final Provider<GetDatabasePowerSportStatusUseCase>
      getDatabasePowerSportStatusUseCaseProvider;

  private final Provider<FetchPartialPowerSportStatusRegularlyUseCase>
      fetchPartialPowerSportStatusRegularlyUseCaseProvider;

  /**
   * Only stores the providers and calls get on none of them, so building the injector creates no
   * dependency; the argument order must match the field each provider is meant for.
   */
  public MapDashboardFragment_MembersInjector(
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
      Provider<DashboardPreferenceRepository> dashboardPreferenceRepositoryProvider,
      Provider<GetDatabasePowerSportStatusUseCase> getDatabasePowerSportStatusUseCaseProvider,
      Provider<FetchPartialPowerSportStatusRegularlyUseCase>
          fetchPartialPowerSportStatusRegularlyUseCaseProvider) {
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
    this.dashboardPreferenceRepositoryProvider = dashboardPreferenceRepositoryProvider;
    this.getDatabasePowerSportStatusUseCaseProvider = getDatabasePowerSportStatusUseCaseProvider;
    this.fetchPartialPowerSportStatusRegularlyUseCaseProvider =
        fetchPartialPowerSportStatusRegularlyUseCaseProvider;
  }

  /**
   * Forwards its arguments unchanged to the constructor and returns the result typed as the
   * MembersInjector interface, so callers depend only on that contract.
   */
  public static MembersInjector<MapDashboardFragment> create(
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
      Provider<DashboardPreferenceRepository> dashboardPreferenceRepositoryProvider,
      Provider<GetDatabasePowerSportStatusUseCase> getDatabasePowerSportStatusUseCaseProvider,
      Provider<FetchPartialPowerSportStatusRegularlyUseCase>
          fetchPartialPowerSportStatusRegularlyUseCaseProvider) {
    return new MapDashboardFragment_MembersInjector(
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
        dashboardPreferenceRepositoryProvider,
        getDatabasePowerSportStatusUseCaseProvider,
        fetchPartialPowerSportStatusRegularlyUseCaseProvider);
  }

  /**
   * The ten base-class fields are set before the four fields of MapDashboardFragment, so every
   * inherited dependency is already in place when the subclass fields are assigned. Each get call
   * happens here, one call per field, fourteen in all.
   */
  @Override
  public void injectMembers(MapDashboardFragment instance) {
    // These ten calls delegate to the base class's injector, which owns the setters for fields
    // declared on DashboardBaseFragment.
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
    DashboardBaseFragment_MembersInjector.injectFetchCompletePowerSportStatusUseCase(
        instance, fetchCompletePowerSportStatusUseCaseProvider.get());
    DashboardBaseFragment_MembersInjector.injectDeleteSchedulesForAssetsUseCase(
        instance, deleteSchedulesForAssetsUseCaseProvider.get());
    DashboardBaseFragment_MembersInjector.injectCreatePowerSportScheduleUseCase(
        instance, createPowerSportScheduleUseCaseProvider.get());
    DashboardBaseFragment_MembersInjector.injectApiManager(instance, apiManagerProvider.get());
    // From here on, the fields belong to MapDashboardFragment and are set by this class's own
    // static setters.
    injectDashboardPreferenceRepository(instance, dashboardPreferenceRepositoryProvider.get());
    injectGetDatabasePowerSportStatusUseCase(
        instance, getDatabasePowerSportStatusUseCaseProvider.get());
    // This is a second get on the same provider as the base-class field above. Depending on that
    // provider, the two fields may end up holding the same FetchCompletePowerSportStatusUseCase or
    // two different ones.
    injectFetchCompletePowerSportStatusUseCase(
        instance, fetchCompletePowerSportStatusUseCaseProvider.get());
    injectFetchPartialPowerSportStatusRegularlyUseCase(
        instance, fetchPartialPowerSportStatusRegularlyUseCaseProvider.get());
  }

  /**
   * Plain field assignment with no null check: whatever is passed, null included, replaces the
   * field's previous value.
   */
  public static void injectDashboardPreferenceRepository(
      MapDashboardFragment instance, DashboardPreferenceRepository dashboardPreferenceRepository) {
    instance.dashboardPreferenceRepository = dashboardPreferenceRepository;
  }

  /**
   * Writing the field directly requires it to be visible from this package on
   * MapDashboardFragment, so it cannot be private.
   */
  public static void injectGetDatabasePowerSportStatusUseCase(
      MapDashboardFragment instance,
      GetDatabasePowerSportStatusUseCase getDatabasePowerSportStatusUseCase) {
    instance.getDatabasePowerSportStatusUseCase = getDatabasePowerSportStatusUseCase;
  }

  /**
   * Sets only the MapDashboardFragment field. The base-class field of the same type is set
   * separately, through DashboardBaseFragment_MembersInjector, in injectMembers.
   */
  public static void injectFetchCompletePowerSportStatusUseCase(
      MapDashboardFragment instance,
      FetchCompletePowerSportStatusUseCase fetchCompletePowerSportStatusUseCase) {
    instance.fetchCompletePowerSportStatusUseCase = fetchCompletePowerSportStatusUseCase;
  }

  /**
   * Like the other setters, this overwrites whatever the field held, so running injectMembers
   * again replaces this dependency with a fresh value from its provider.
   */
  public static void injectFetchPartialPowerSportStatusRegularlyUseCase(
      MapDashboardFragment instance,
      FetchPartialPowerSportStatusRegularlyUseCase fetchPartialPowerSportStatusRegularlyUseCase) {
    instance.fetchPartialPowerSportStatusRegularlyUseCase = fetchPartialPowerSportStatusRegularlyUseCase;
  }
}
