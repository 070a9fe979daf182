/*
 * Dagger MembersInjector that fills the @Inject fields of a DashboardActivity from providers
 * stored at construction. injectMembers runs in three stages: it first applies
 * ViperActivity_MembersInjector, then DashboardBaseActivity_MembersInjector, and finally sets
 * DashboardActivity's own fields. Each assignment makes its own get() call, so providers used at
 * several stages are queried once per stage. The static inject methods each set a single field and
 * can be called on their own.
 */
package com.melrotro.viper.activity;

import com.melrotro.viper.activity.viper.ViperActivity_MembersInjector;
import com.melrotro.viper.bluetooth.helper.BluetoothStatusHelper;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.GetAlertsForVehiclesCounterUseCase;
import com.melrotro.viper.manager.AdvertisementManager;
import com.melrotro.viper.manager.BluetoothManager;
import com.melrotro.viper.manager.CommandManager;
import com.melrotro.viper.manager.GlobalBluetoothManager;
import com.melrotro.viper.manager.LastCommandManager;
import com.melrotro.viper.manager.RssiManager;
import com.melrotro.viper.manager.SessionManager;
import com.melrotro.viper.manager.SettingsManager;
import com.melrotro.viper.manager.VehicleManager;
import com.melrotro.viper.repository.preferences.DashboardPopupPreferenceRepository;
import com.melrotro.viper.repository.preferences.DashboardPreferenceRepository;
import com.melrotro.viper.repository.preferences.GlobalSettingsChangedPreferenceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Final and holds no mutable state, so one instance can inject any number of activities.
 */
public final class DashboardActivity_MembersInjector implements MembersInjector<DashboardActivity> {
  /**
   * Each provider is used for one dependency type. Several of them feed fields at more than one
   * stage of injectMembers.
   */
  private final Provider<VehicleManager> vehicleManagerProvider;

  private final Provider<RssiManager> rssiManagerProvider;

  private final Provider<AdvertisementManager> advertisementManagerProvider;

  private final Provider<GlobalBluetoothManager> globalBluetoothManagerProvider;

  private final Provider<BluetoothManager> bluetoothManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DashboardPreferenceRepository> dashboardPreferenceRepositoryProvider;

  private final Provider<DashboardPopupPreferenceRepository>
      dashboardPopupPreferenceRepositoryProvider;

  private final Provider<GlobalSettingsChangedPreferenceRepository>
      globalSettingsChangedPreferenceRepositoryProvider;

  private final Provider<LastCommandManager> lastCommandManagerProvider;

  private final Provider<CommandManager> commandManagerProvider;

  private final Provider<BluetoothStatusHelper> bluetoothStatusHelperProvider;

  private final Provider<GetAlertsForVehiclesCounterUseCase>
      getAlertsForVehiclesCounterUseCaseProvider;

  /**
   * Only stores the providers. Nothing is fetched until injectMembers, so each binding's scope
   * decides whether stages share an instance.
   */
  public DashboardActivity_MembersInjector(
      Provider<VehicleManager> vehicleManagerProvider,
      Provider<RssiManager> rssiManagerProvider,
      Provider<AdvertisementManager> advertisementManagerProvider,
      Provider<GlobalBluetoothManager> globalBluetoothManagerProvider,
      Provider<BluetoothManager> bluetoothManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DashboardPreferenceRepository> dashboardPreferenceRepositoryProvider,
      Provider<DashboardPopupPreferenceRepository> dashboardPopupPreferenceRepositoryProvider,
      Provider<GlobalSettingsChangedPreferenceRepository>
          globalSettingsChangedPreferenceRepositoryProvider,
      Provider<LastCommandManager> lastCommandManagerProvider,
      Provider<CommandManager> commandManagerProvider,
      Provider<BluetoothStatusHelper> bluetoothStatusHelperProvider,
      Provider<GetAlertsForVehiclesCounterUseCase> getAlertsForVehiclesCounterUseCaseProvider) {
    this.vehicleManagerProvider = vehicleManagerProvider;
    this.rssiManagerProvider = rssiManagerProvider;
    this.advertisementManagerProvider = advertisementManagerProvider;
    this.globalBluetoothManagerProvider = globalBluetoothManagerProvider;
    this.bluetoothManagerProvider = bluetoothManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dashboardPreferenceRepositoryProvider = dashboardPreferenceRepositoryProvider;
    this.dashboardPopupPreferenceRepositoryProvider = dashboardPopupPreferenceRepositoryProvider;
    this.globalSettingsChangedPreferenceRepositoryProvider =
        globalSettingsChangedPreferenceRepositoryProvider;
    this.lastCommandManagerProvider = lastCommandManagerProvider;
    this.commandManagerProvider = commandManagerProvider;
    this.bluetoothStatusHelperProvider = bluetoothStatusHelperProvider;
    this.getAlertsForVehiclesCounterUseCaseProvider = getAlertsForVehiclesCounterUseCaseProvider;
  }

  /**
   * Takes the same arguments in the same order as the constructor and simply forwards them to it.
   */
  public static MembersInjector<DashboardActivity> create(
      Provider<VehicleManager> vehicleManagerProvider,
      Provider<RssiManager> rssiManagerProvider,
      Provider<AdvertisementManager> advertisementManagerProvider,
      Provider<GlobalBluetoothManager> globalBluetoothManagerProvider,
      Provider<BluetoothManager> bluetoothManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DashboardPreferenceRepository> dashboardPreferenceRepositoryProvider,
      Provider<DashboardPopupPreferenceRepository> dashboardPopupPreferenceRepositoryProvider,
      Provider<GlobalSettingsChangedPreferenceRepository>
          globalSettingsChangedPreferenceRepositoryProvider,
      Provider<LastCommandManager> lastCommandManagerProvider,
      Provider<CommandManager> commandManagerProvider,
      Provider<BluetoothStatusHelper> bluetoothStatusHelperProvider,
      Provider<GetAlertsForVehiclesCounterUseCase> getAlertsForVehiclesCounterUseCaseProvider) {
    return new DashboardActivity_MembersInjector(
        vehicleManagerProvider,
        rssiManagerProvider,
        advertisementManagerProvider,
        globalBluetoothManagerProvider,
        bluetoothManagerProvider,
        sessionManagerProvider,
        settingsManagerProvider,
        dashboardPreferenceRepositoryProvider,
        dashboardPopupPreferenceRepositoryProvider,
        globalSettingsChangedPreferenceRepositoryProvider,
        lastCommandManagerProvider,
        commandManagerProvider,
        bluetoothStatusHelperProvider,
        getAlertsForVehiclesCounterUseCaseProvider);
  }

  @Override
  public void injectMembers(DashboardActivity instance) {
    // The first stage sets the fields handled by ViperActivity_MembersInjector.
    ViperActivity_MembersInjector.injectVehicleManager(instance, vehicleManagerProvider.get());
    ViperActivity_MembersInjector.injectRssiManager(instance, rssiManagerProvider.get());
    ViperActivity_MembersInjector.injectAdvertisementManager(
        instance, advertisementManagerProvider.get());
    ViperActivity_MembersInjector.injectGlobalBluetoothManager(
        instance, globalBluetoothManagerProvider.get());
    ViperActivity_MembersInjector.injectBluetoothManager(instance, bluetoothManagerProvider.get());
    ViperActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    // The second stage sets the fields handled by DashboardBaseActivity_MembersInjector, some of
    // whose types repeat the first stage.
    DashboardBaseActivity_MembersInjector.injectSettingsManager(
        instance, settingsManagerProvider.get());
    DashboardBaseActivity_MembersInjector.injectDashboardPreferenceRepository(
        instance, dashboardPreferenceRepositoryProvider.get());
    DashboardBaseActivity_MembersInjector.injectDashboardPopupPreferenceRepository(
        instance, dashboardPopupPreferenceRepositoryProvider.get());
    DashboardBaseActivity_MembersInjector.injectGlobalSettingsChangedPreferenceRepository(
        instance, globalSettingsChangedPreferenceRepositoryProvider.get());
    DashboardBaseActivity_MembersInjector.injectLastCommandManager(
        instance, lastCommandManagerProvider.get());
    // The vehicle manager provider is queried here for the second time, and again below for a
    // third time. Whether all three calls return the same object depends on how the binding is
    // scoped.
    DashboardBaseActivity_MembersInjector.injectVehicleManager(instance, vehicleManagerProvider.get());
    DashboardBaseActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    DashboardBaseActivity_MembersInjector.injectCommandManager(instance, commandManagerProvider.get());
    DashboardBaseActivity_MembersInjector.injectGlobalBluetoothManager(
        instance, globalBluetoothManagerProvider.get());
    DashboardBaseActivity_MembersInjector.injectBluetoothStatusHelper(
        instance, bluetoothStatusHelperProvider.get());
    // The last stage sets DashboardActivity's own fields, which the activity reads from onCreate
    // onward.
    injectDashboardPreferenceRepository(instance, dashboardPreferenceRepositoryProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectGlobalBluetoothManager(instance, globalBluetoothManagerProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectVehicleManager(instance, vehicleManagerProvider.get());
    injectGetAlertsForVehiclesCounterUseCase(
        instance, getAlertsForVehiclesCounterUseCaseProvider.get());
  }

  public static void injectDashboardPreferenceRepository(
      DashboardActivity instance, DashboardPreferenceRepository dashboardPreferenceRepository) {
    instance.dashboardPreferenceRepository = dashboardPreferenceRepository;
  }

  /**
   * Writes the activity's own settingsManager field, separate from the call made in the second
   * stage.
   */
  public static void injectSettingsManager(
      DashboardActivity instance, SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectGlobalBluetoothManager(
      DashboardActivity instance, GlobalBluetoothManager globalBluetoothManager) {
    instance.globalBluetoothManager = globalBluetoothManager;
  }

  /**
   * Receives a fresh get() from the session provider, distinct from the earlier stages' calls.
   */
  public static void injectSessionManager(DashboardActivity instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  /**
   * The activity's getContentView uses this field together with the session manager to pick the
   * vehicle.
   */
  public static void injectVehicleManager(DashboardActivity instance, VehicleManager vehicleManager) {
    instance.vehicleManager = vehicleManager;
  }

  /**
   * Sets the use case whose execute() supplies the alert count that the map dashboard subscribes
   * to on resume.
   */
  public static void injectGetAlertsForVehiclesCounterUseCase(
      DashboardActivity instance,
      GetAlertsForVehiclesCounterUseCase getAlertsForVehiclesCounterUseCase) {
    instance.getAlertsForVehiclesCounterUseCase = getAlertsForVehiclesCounterUseCase;
  }
}
