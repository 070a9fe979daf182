/*
 * Fills the injected fields of a SettingsActivity from eight providers. The first six go through
 * the static setters of ViperActivity_MembersInjector, which cover what SettingsActivity inherits.
 * The last two fill the sessionManager and vehicleManager that SettingsActivity declares itself.
 * Because SettingsActivity declares these two names itself, its own methods read the values from
 * sessionManagerProvider2 and vehicleManagerProvider2, whatever the inherited setters were given.
 * The providers are stored at construction and read only in injectMembers.
 */
package com.melrotro.viper.activity;

import com.melrotro.viper.activity.viper.ViperActivity_MembersInjector;
import com.melrotro.viper.manager.AdvertisementManager;
import com.melrotro.viper.manager.BluetoothManager;
import com.melrotro.viper.manager.GlobalBluetoothManager;
import com.melrotro.viper.manager.RssiManager;
import com.melrotro.viper.manager.SessionManager;
import com.melrotro.viper.manager.VehicleManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of SettingsActivity: first the ones it inherits, through
 * ViperActivity_MembersInjector, then its own. Each injectMembers call takes a new value from every
 * provider.
 */
public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  /**
   * Feeds the inherited setter, not SettingsActivity's own vehicleManager. That field comes from
   * vehicleManagerProvider2.
   */
  private final Provider<VehicleManager> vehicleManagerProvider;

  private final Provider<RssiManager> rssiManagerProvider;

  private final Provider<AdvertisementManager> advertisementManagerProvider;

  private final Provider<GlobalBluetoothManager> globalBluetoothManagerProvider;

  private final Provider<BluetoothManager> bluetoothManagerProvider;

  /**
   * This and sessionManagerProvider2 are separate providers with separate get() calls. The two
   * targets hold the same object only if both calls return it.
   */
  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Feeds the sessionManager that SettingsActivity declares. onActivityResult reads that field to
   * look up the account's devices.
   */
  private final Provider<SessionManager> sessionManagerProvider2;

  /**
   * Feeds the vehicleManager that SettingsActivity declares. onActivityResult reads it for the
   * selected vehicle's device id.
   */
  private final Provider<VehicleManager> vehicleManagerProvider2;

  /**
   * The argument order must follow the field order. Two pairs share a type, so swapping
   * vehicleManagerProvider with vehicleManagerProvider2, or the two SessionManager providers,
   * still compiles. It then sends each value to the other field.
   */
  public SettingsActivity_MembersInjector(
      Provider<VehicleManager> vehicleManagerProvider,
      Provider<RssiManager> rssiManagerProvider,
      Provider<AdvertisementManager> advertisementManagerProvider,
      Provider<GlobalBluetoothManager> globalBluetoothManagerProvider,
      Provider<BluetoothManager> bluetoothManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SessionManager> sessionManagerProvider2,
      Provider<VehicleManager> vehicleManagerProvider2) {
    this.vehicleManagerProvider = vehicleManagerProvider;
    this.rssiManagerProvider = rssiManagerProvider;
    this.advertisementManagerProvider = advertisementManagerProvider;
    this.globalBluetoothManagerProvider = globalBluetoothManagerProvider;
    this.bluetoothManagerProvider = bluetoothManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.sessionManagerProvider2 = sessionManagerProvider2;
    this.vehicleManagerProvider2 = vehicleManagerProvider2;
  }

  /**
   * Takes the same eight providers in the same order as the constructor, and returns the
   * MembersInjector interface.
   */
  public static MembersInjector<SettingsActivity> create(
      Provider<VehicleManager> vehicleManagerProvider,
      Provider<RssiManager> rssiManagerProvider,
      Provider<AdvertisementManager> advertisementManagerProvider,
      Provider<GlobalBluetoothManager> globalBluetoothManagerProvider,
      Provider<BluetoothManager> bluetoothManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SessionManager> sessionManagerProvider2,
      Provider<VehicleManager> vehicleManagerProvider2) {
    return new SettingsActivity_MembersInjector(vehicleManagerProvider, rssiManagerProvider, advertisementManagerProvider, globalBluetoothManagerProvider, bluetoothManagerProvider, sessionManagerProvider, sessionManagerProvider2, vehicleManagerProvider2);
  }

  /**
   * The inherited fields are set first, then the activity's own fields. A provider that throws
   * leaves every field after it unchanged.
   */
  @Override
  public void injectMembers(SettingsActivity instance) {
    ViperActivity_MembersInjector.injectVehicleManager(instance, vehicleManagerProvider.get());
    ViperActivity_MembersInjector.injectRssiManager(instance, rssiManagerProvider.get());
    ViperActivity_MembersInjector.injectAdvertisementManager(instance, advertisementManagerProvider.get());
    ViperActivity_MembersInjector.injectGlobalBluetoothManager(instance, globalBluetoothManagerProvider.get());
    ViperActivity_MembersInjector.injectBluetoothManager(instance, bluetoothManagerProvider.get());
    ViperActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    // These last two calls resolve to this class's own static setters. The ones above go to
    // ViperActivity_MembersInjector.
    injectSessionManager(instance, sessionManagerProvider2.get());
    injectVehicleManager(instance, vehicleManagerProvider2.get());
  }

  /**
   * Writes SettingsActivity's own field directly, so that field must stay non-private. A null
   * value is stored as is.
   */
  public static void injectSessionManager(SettingsActivity instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  /**
   * If this writes null, onActivityResult fails on the VEHICLE_SETTINGS result when it asks for
   * the selected device id.
   */
  public static void injectVehicleManager(SettingsActivity instance, VehicleManager vehicleManager) {
    instance.vehicleManager = vehicleManager;
  }
}
