/*
 * Supplies a VehicleSettingsActivity with eight dependencies: VehicleManager, ApiManager,
 * AwsManager, FetchPartialPowerSportStatusUseCase, SendAlertCommand and three preference
 * repositories. The injector holds a Provider for each, taken at construction. injectMembers asks
 * every provider for an instance and passes it to a matching static setter, which assigns the
 * activity's field directly. The setters are public and static, so a single field can be set
 * without building the injector.
 */
package com.melrotro.viper.activity;

import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.SendAlertCommand;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.powersport.FetchPartialPowerSportStatusUseCase;
import com.melrotro.viper.manager.AwsManager;
import com.melrotro.viper.manager.VehicleManager;
import com.melrotro.viper.repository.preferences.DashboardPopupPreferenceRepository;
import com.melrotro.viper.repository.preferences.DashboardPreferenceRepository;
import com.melrotro.viper.repository.preferences.GlobalSettingsChangedPreferenceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VehicleSettingsActivity_MembersInjector implements MembersInjector<VehicleSettingsActivity> {
  /**
   * Providers are stored instead of instances, so nothing is obtained until injectMembers runs,
   * and each run asks the providers again.
   */
  private final Provider<VehicleManager> vehicleManagerProvider;

  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<AwsManager> awsManagerProvider;

  private final Provider<FetchPartialPowerSportStatusUseCase> fetchPartialPowerSportStatusUseCaseProvider;

  private final Provider<SendAlertCommand> sendAlertCommandProvider;

  private final Provider<DashboardPreferenceRepository> dashboardPreferenceRepositoryProvider;

  private final Provider<DashboardPopupPreferenceRepository> dashboardPopupPreferenceRepositoryProvider;

  private final Provider<GlobalSettingsChangedPreferenceRepository> globalSettingsChangedPreferenceRepositoryProvider;

  /**
   * All eight parameters have distinct types, so passing providers in the wrong order does not
   * compile.
   */
  public VehicleSettingsActivity_MembersInjector(
      Provider<VehicleManager> vehicleManagerProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<AwsManager> awsManagerProvider,
      Provider<FetchPartialPowerSportStatusUseCase> fetchPartialPowerSportStatusUseCaseProvider,
      Provider<SendAlertCommand> sendAlertCommandProvider,
      Provider<DashboardPreferenceRepository> dashboardPreferenceRepositoryProvider,
      Provider<DashboardPopupPreferenceRepository> dashboardPopupPreferenceRepositoryProvider,
      Provider<GlobalSettingsChangedPreferenceRepository> globalSettingsChangedPreferenceRepositoryProvider) {
    this.vehicleManagerProvider = vehicleManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.awsManagerProvider = awsManagerProvider;
    this.fetchPartialPowerSportStatusUseCaseProvider = fetchPartialPowerSportStatusUseCaseProvider;
    this.sendAlertCommandProvider = sendAlertCommandProvider;
    this.dashboardPreferenceRepositoryProvider = dashboardPreferenceRepositoryProvider;
    this.dashboardPopupPreferenceRepositoryProvider = dashboardPopupPreferenceRepositoryProvider;
    this.globalSettingsChangedPreferenceRepositoryProvider = globalSettingsChangedPreferenceRepositoryProvider;
  }

  /**
   * Takes the same arguments in the same order as the constructor, but returns them behind the
   * MembersInjector interface.
   */
  public static MembersInjector<VehicleSettingsActivity> create(
      Provider<VehicleManager> vehicleManagerProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<AwsManager> awsManagerProvider,
      Provider<FetchPartialPowerSportStatusUseCase> fetchPartialPowerSportStatusUseCaseProvider,
      Provider<SendAlertCommand> sendAlertCommandProvider,
      Provider<DashboardPreferenceRepository> dashboardPreferenceRepositoryProvider,
      Provider<DashboardPopupPreferenceRepository> dashboardPopupPreferenceRepositoryProvider,
      Provider<GlobalSettingsChangedPreferenceRepository> globalSettingsChangedPreferenceRepositoryProvider) {
    return new VehicleSettingsActivity_MembersInjector(vehicleManagerProvider, apiManagerProvider, awsManagerProvider, fetchPartialPowerSportStatusUseCaseProvider, sendAlertCommandProvider, dashboardPreferenceRepositoryProvider, dashboardPopupPreferenceRepositoryProvider, globalSettingsChangedPreferenceRepositoryProvider);
  }

  /**
   * Fields are filled in declaration order with one get() each. If any provider throws, the fields
   * before it stay assigned and the ones after it stay unset.
   */
  @Override
  public void injectMembers(VehicleSettingsActivity instance) {
    injectVehicleManager(instance, vehicleManagerProvider.get());
    injectApiManager(instance, apiManagerProvider.get());
    injectAwsManager(instance, awsManagerProvider.get());
    // The use case and the alert command are fetched on every injection like the managers, so the
    // binding's scope decides whether the activity shares them with other users.
    injectFetchPartialPowerSportStatusUseCase(instance, fetchPartialPowerSportStatusUseCaseProvider.get());
    injectSendAlertCommand(instance, sendAlertCommandProvider.get());
    injectDashboardPreferenceRepository(instance, dashboardPreferenceRepositoryProvider.get());
    injectDashboardPopupPreferenceRepository(instance, dashboardPopupPreferenceRepositoryProvider.get());
    injectGlobalSettingsChangedPreferenceRepository(instance, globalSettingsChangedPreferenceRepositoryProvider.get());
  }

  public static void injectVehicleManager(VehicleSettingsActivity instance,
      VehicleManager vehicleManager) {
    // The field is written directly, so it must be visible from this package and cannot be
    // private.
    instance.vehicleManager = vehicleManager;
  }

  public static void injectApiManager(VehicleSettingsActivity instance,
      ApiManager apiManager) {
    instance.apiManager = apiManager;
  }

  public static void injectAwsManager(VehicleSettingsActivity instance,
      AwsManager awsManager) {
    instance.awsManager = awsManager;
  }

  public static void injectFetchPartialPowerSportStatusUseCase(VehicleSettingsActivity instance,
      FetchPartialPowerSportStatusUseCase fetchPartialPowerSportStatusUseCase) {
    instance.fetchPartialPowerSportStatusUseCase = fetchPartialPowerSportStatusUseCase;
  }

  public static void injectSendAlertCommand(VehicleSettingsActivity instance,
      SendAlertCommand sendAlertCommand) {
    instance.sendAlertCommand = sendAlertCommand;
  }

  public static void injectDashboardPreferenceRepository(VehicleSettingsActivity instance,
      DashboardPreferenceRepository dashboardPreferenceRepository) {
    instance.dashboardPreferenceRepository = dashboardPreferenceRepository;
  }

  public static void injectDashboardPopupPreferenceRepository(VehicleSettingsActivity instance,
      DashboardPopupPreferenceRepository dashboardPopupPreferenceRepository) {
    instance.dashboardPopupPreferenceRepository = dashboardPopupPreferenceRepository;
  }

  /**
   * Like the other setters, this does no null check: whatever the provider returned, null
   * included, is written to the field as is.
   */
  public static void injectGlobalSettingsChangedPreferenceRepository(
      VehicleSettingsActivity instance,
      GlobalSettingsChangedPreferenceRepository globalSettingsChangedPreferenceRepository) {
    instance.globalSettingsChangedPreferenceRepository = globalSettingsChangedPreferenceRepository;
  }
}
