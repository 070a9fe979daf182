/*
 * Fills the dependency fields of a DashboardBaseActivity from thirteen javax.inject Providers. The
 * constructor and the static create factory take the providers in one fixed order and only store
 * them, so no provider is read until injectMembers runs. injectMembers then calls get() on each
 * provider and writes the result into the activity. The first six values go through
 * ViperActivity_MembersInjector's static setters. The rest go through the static setters declared
 * below, each of which is a single field assignment with no checks.
 */
package com.melrotro.viper.activity;

import com.melrotro.viper.activity.viper.ViperActivity_MembersInjector;
import com.melrotro.viper.bluetooth.helper.BluetoothStatusHelper;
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

public final class DashboardBaseActivity_MembersInjector implements MembersInjector<DashboardBaseActivity> {
  /**
   * The providers are final and are read only inside injectMembers, so every injection asks each
   * provider afresh instead of reusing a value captured at construction time.
   */
  private final Provider<VehicleManager> vehicleManagerProvider;

  private final Provider<RssiManager> rssiManagerProvider;

  private final Provider<AdvertisementManager> advertisementManagerProvider;

  private final Provider<GlobalBluetoothManager> globalBluetoothManagerProvider;

  private final Provider<BluetoothManager> bluetoothManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DashboardPreferenceRepository> dashboardPreferenceRepositoryProvider;

  private final Provider<DashboardPopupPreferenceRepository> dashboardPopupPreferenceRepositoryProvider;

  private final Provider<GlobalSettingsChangedPreferenceRepository> globalSettingsChangedPreferenceRepositoryProvider;

  private final Provider<LastCommandManager> lastCommandManagerProvider;

  private final Provider<CommandManager> commandManagerProvider;

  private final Provider<BluetoothStatusHelper> bluetoothStatusHelperProvider;

  /**
   * Each parameter is stored unchanged, null included, so a null provider only fails later with a
   * NullPointerException when injectMembers calls get() on it.
   */
  public DashboardBaseActivity_MembersInjector(
      Provider<VehicleManager> vehicleManagerProvider,
      Provider<RssiManager> rssiManagerProvider,
      Provider<AdvertisementManager> advertisementManagerProvider,
      Provider<GlobalBluetoothManager> globalBluetoothManagerProvider,
      Provider<BluetoothManager> bluetoothManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DashboardPreferenceRepository> dashboardPreferenceRepositoryProvider,
      Provider<DashboardPopupPreferenceRepository> dashboardPopupPreferenceRepositoryProvider,
      Provider<GlobalSettingsChangedPreferenceRepository> globalSettingsChangedPreferenceRepositoryProvider,
      Provider<LastCommandManager> lastCommandManagerProvider,
      Provider<CommandManager> commandManagerProvider,
      Provider<BluetoothStatusHelper> bluetoothStatusHelperProvider) {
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
  }

  /**
   * Passes its arguments straight to the constructor in the same order and returns the result
   * typed as the Dagger MembersInjector interface. All thirteen provider types differ, so swapping
   * two arguments fails to compile instead of crossing wires.
   */
  public static MembersInjector<DashboardBaseActivity> create(
      Provider<VehicleManager> vehicleManagerProvider,
      Provider<RssiManager> rssiManagerProvider,
      Provider<AdvertisementManager> advertisementManagerProvider,
      Provider<GlobalBluetoothManager> globalBluetoothManagerProvider,
      Provider<BluetoothManager> bluetoothManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DashboardPreferenceRepository> dashboardPreferenceRepositoryProvider,
      Provider<DashboardPopupPreferenceRepository> dashboardPopupPreferenceRepositoryProvider,
      Provider<GlobalSettingsChangedPreferenceRepository> globalSettingsChangedPreferenceRepositoryProvider,
      Provider<LastCommandManager> lastCommandManagerProvider,
      Provider<CommandManager> commandManagerProvider,
      Provider<BluetoothStatusHelper> bluetoothStatusHelperProvider) {
    return new DashboardBaseActivity_MembersInjector(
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
        bluetoothStatusHelperProvider);
  }

  /**
   * Sets the fields handled by ViperActivity_MembersInjector first and this class's own fields
   * afterwards, one get() per setter call. An exception thrown by any get() stops the sequence and
   * leaves the remaining fields unset.
   */
  @Override
  public void injectMembers(DashboardBaseActivity instance) {
    // The vehicle manager, session manager and global Bluetooth manager providers feed a
    // ViperActivity setter here and are read again further down for this class's setters. Whether
    // both assignments hold the same object depends on what the two get() calls return.
    ViperActivity_MembersInjector.injectVehicleManager(instance, vehicleManagerProvider.get());
    ViperActivity_MembersInjector.injectRssiManager(instance, rssiManagerProvider.get());
    ViperActivity_MembersInjector.injectAdvertisementManager(
        instance, advertisementManagerProvider.get());
    ViperActivity_MembersInjector.injectGlobalBluetoothManager(
        instance, globalBluetoothManagerProvider.get());
    ViperActivity_MembersInjector.injectBluetoothManager(
        instance, bluetoothManagerProvider.get());
    ViperActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    // From this line on, the values go through this class's own static setters, which write
    // directly to fields of the DashboardBaseActivity instance.
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectDashboardPreferenceRepository(instance, dashboardPreferenceRepositoryProvider.get());
    injectDashboardPopupPreferenceRepository(
        instance, dashboardPopupPreferenceRepositoryProvider.get());
    injectGlobalSettingsChangedPreferenceRepository(
        instance, globalSettingsChangedPreferenceRepositoryProvider.get());
    injectLastCommandManager(instance, lastCommandManagerProvider.get());
    // This is the second get() on vehicleManagerProvider in this method. Its result is assigned
    // through this class's injectVehicleManager after the ViperActivity setter above already
    // received a value from the same provider.
    injectVehicleManager(instance, vehicleManagerProvider.get());
    // This is the second read of sessionManagerProvider, used for this class's
    // injectSessionManager.
    injectSessionManager(instance, sessionManagerProvider.get());
    injectCommandManager(instance, commandManagerProvider.get());
    // This is the second read of globalBluetoothManagerProvider, matching the ViperActivity setter
    // call near the top of this method.
    injectGlobalBluetoothManager(instance, globalBluetoothManagerProvider.get());
    injectBluetoothStatusHelper(instance, bluetoothStatusHelperProvider.get());
  }

  /**
   * Like every setter below, this plainly assigns the field, with no null check and no check for
   * an earlier value. Because the setter is public and static, a caller can set this one field
   * with an already built value, without a Provider or a full injectMembers pass.
   */
  public static void injectSettingsManager(DashboardBaseActivity instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectDashboardPreferenceRepository(DashboardBaseActivity instance,
      DashboardPreferenceRepository dashboardPreferenceRepository) {
    instance.dashboardPreferenceRepository = dashboardPreferenceRepository;
  }

  public static void injectDashboardPopupPreferenceRepository(DashboardBaseActivity instance,
      DashboardPopupPreferenceRepository dashboardPopupPreferenceRepository) {
    instance.dashboardPopupPreferenceRepository = dashboardPopupPreferenceRepository;
  }

  public static void injectGlobalSettingsChangedPreferenceRepository(
      DashboardBaseActivity instance,
      GlobalSettingsChangedPreferenceRepository globalSettingsChangedPreferenceRepository) {
    instance.globalSettingsChangedPreferenceRepository =
        globalSettingsChangedPreferenceRepository;
  }

  public static void injectLastCommandManager(DashboardBaseActivity instance,
      LastCommandManager lastCommandManager) {
    instance.lastCommandManager = lastCommandManager;
  }

  /**
   * This writes instance.vehicleManager as seen from DashboardBaseActivity. It is distinct from
   * the ViperActivity_MembersInjector setter of the same name, which injectMembers also calls.
   */
  public static void injectVehicleManager(DashboardBaseActivity instance,
      VehicleManager vehicleManager) {
    instance.vehicleManager = vehicleManager;
  }

  public static void injectSessionManager(DashboardBaseActivity instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectCommandManager(DashboardBaseActivity instance,
      CommandManager commandManager) {
    instance.commandManager = commandManager;
  }

  public static void injectGlobalBluetoothManager(DashboardBaseActivity instance,
      GlobalBluetoothManager globalBluetoothManager) {
    instance.globalBluetoothManager = globalBluetoothManager;
  }

  public static void injectBluetoothStatusHelper(DashboardBaseActivity instance,
      BluetoothStatusHelper bluetoothStatusHelper) {
    instance.bluetoothStatusHelper = bluetoothStatusHelper;
  }
}
