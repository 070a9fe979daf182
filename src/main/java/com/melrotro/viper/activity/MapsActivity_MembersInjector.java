/*
 * Fills the dependency fields of a MapsActivity from ten javax.inject Providers. The constructor
 * and create only store the providers. injectMembers calls get() on each once, in declaration
 * order. The first six values are set through ViperActivity_MembersInjector's static setters. The
 * command manager, the ColtErrorDialog, the FetchPartialPowerSportStatusUseCase and the
 * SharedPreferences go through this class's own static setters, each a plain field assignment.
 */
package com.melrotro.viper.activity;

import android.content.SharedPreferences;

import com.melrotro.viper.activity.viper.ViperActivity_MembersInjector;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.powersport.FetchPartialPowerSportStatusUseCase;
import com.melrotro.viper.manager.AdvertisementManager;
import com.melrotro.viper.manager.BluetoothManager;
import com.melrotro.viper.manager.CommandManager;
import com.melrotro.viper.manager.GlobalBluetoothManager;
import com.melrotro.viper.manager.RssiManager;
import com.melrotro.viper.manager.SessionManager;
import com.melrotro.viper.manager.VehicleManager;
import com.melrotro.viper.presentation.dialog.ColtErrorDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Unlike DashboardBaseActivity_MembersInjector, each provider here is read exactly once per
 * injection.
 */
public final class MapsActivity_MembersInjector implements MembersInjector<MapsActivity> {
  private final Provider<VehicleManager> vehicleManagerProvider;

  private final Provider<RssiManager> rssiManagerProvider;

  private final Provider<AdvertisementManager> advertisementManagerProvider;

  private final Provider<GlobalBluetoothManager> globalBluetoothManagerProvider;

  private final Provider<BluetoothManager> bluetoothManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<CommandManager> commandManagerProvider;

  private final Provider<ColtErrorDialog> coltErrorDialogProvider;

  private final Provider<FetchPartialPowerSportStatusUseCase> fetchPartialPowerSportStatusUseCaseProvider;

  /**
   * Whatever SharedPreferences instance the component binds is handed over as is; this class does
   * not choose which preferences file it is.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  /**
   * Providers are stored without null checks, so a null one surfaces only as a
   * NullPointerException on its get() call.
   */
  public MapsActivity_MembersInjector(
      Provider<VehicleManager> vehicleManagerProvider,
      Provider<RssiManager> rssiManagerProvider,
      Provider<AdvertisementManager> advertisementManagerProvider,
      Provider<GlobalBluetoothManager> globalBluetoothManagerProvider,
      Provider<BluetoothManager> bluetoothManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<CommandManager> commandManagerProvider,
      Provider<ColtErrorDialog> coltErrorDialogProvider,
      Provider<FetchPartialPowerSportStatusUseCase> fetchPartialPowerSportStatusUseCaseProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.vehicleManagerProvider = vehicleManagerProvider;
    this.rssiManagerProvider = rssiManagerProvider;
    this.advertisementManagerProvider = advertisementManagerProvider;
    this.globalBluetoothManagerProvider = globalBluetoothManagerProvider;
    this.bluetoothManagerProvider = bluetoothManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.commandManagerProvider = commandManagerProvider;
    this.coltErrorDialogProvider = coltErrorDialogProvider;
    this.fetchPartialPowerSportStatusUseCaseProvider = fetchPartialPowerSportStatusUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Forwards all ten providers in unchanged order to the constructor. Every provider type is
   * distinct, so the compiler rejects a misordered call.
   */
  public static MembersInjector<MapsActivity> create(
      Provider<VehicleManager> vehicleManagerProvider,
      Provider<RssiManager> rssiManagerProvider,
      Provider<AdvertisementManager> advertisementManagerProvider,
      Provider<GlobalBluetoothManager> globalBluetoothManagerProvider,
      Provider<BluetoothManager> bluetoothManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<CommandManager> commandManagerProvider,
      Provider<ColtErrorDialog> coltErrorDialogProvider,
      Provider<FetchPartialPowerSportStatusUseCase> fetchPartialPowerSportStatusUseCaseProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new MapsActivity_MembersInjector(
        vehicleManagerProvider,
        rssiManagerProvider,
        advertisementManagerProvider,
        globalBluetoothManagerProvider,
        bluetoothManagerProvider,
        sessionManagerProvider,
        commandManagerProvider,
        coltErrorDialogProvider,
        fetchPartialPowerSportStatusUseCaseProvider,
        preferencesProvider);
  }

  /**
   * Setter calls run in a fixed order. If a get() throws, the activity is left with the earlier
   * fields set and the later ones untouched.
   */
  @Override
  public void injectMembers(MapsActivity instance) {
    // These six setters belong to ViperActivity_MembersInjector and fill the fields that
    // MapsActivity shares with the ViperActivity injection.
    ViperActivity_MembersInjector.injectVehicleManager(instance, vehicleManagerProvider.get());
    ViperActivity_MembersInjector.injectRssiManager(instance, rssiManagerProvider.get());
    ViperActivity_MembersInjector.injectAdvertisementManager(
        instance, advertisementManagerProvider.get());
    ViperActivity_MembersInjector.injectGlobalBluetoothManager(
        instance, globalBluetoothManagerProvider.get());
    ViperActivity_MembersInjector.injectBluetoothManager(
        instance, bluetoothManagerProvider.get());
    ViperActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    // From here on, the static setters of this class fill the fields specific to MapsActivity.
    injectCommandManager(instance, commandManagerProvider.get());
    injectColtErrorDialog(instance, coltErrorDialogProvider.get());
    injectFetchPartialPowerSportStatusUseCase(instance, fetchPartialPowerSportStatusUseCaseProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * This is a direct assignment with no null check. Since the setter is public and static, one
   * field can be set without a Provider.
   */
  public static void injectCommandManager(MapsActivity instance, CommandManager commandManager) {
    instance.commandManager = commandManager;
  }

  /**
   * A ColtErrorDialog object is injected the same way as the managers. It is stored, not shown.
   */
  public static void injectColtErrorDialog(MapsActivity instance,
      ColtErrorDialog coltErrorDialog) {
    instance.coltErrorDialog = coltErrorDialog;
  }

  public static void injectFetchPartialPowerSportStatusUseCase(MapsActivity instance,
      FetchPartialPowerSportStatusUseCase fetchPartialPowerSportStatusUseCase) {
    instance.fetchPartialPowerSportStatusUseCase = fetchPartialPowerSportStatusUseCase;
  }

  /**
   * The given SharedPreferences instance is assigned to the activity's preferences field.
   */
  public static void injectPreferences(MapsActivity instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }
}
