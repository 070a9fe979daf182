/*
 * Dagger injector that fills six manager fields of a ViperActivity. The six providers are given at
 * construction, in the same order create takes them; injectMembers then asks each provider for a
 * value and hands it to the matching static inject method, each of which writes exactly one field
 * and nothing else.
 */
package com.melrotro.viper.activity.viper;

import com.melrotro.viper.manager.AdvertisementManager;
import com.melrotro.viper.manager.BluetoothManager;
import com.melrotro.viper.manager.GlobalBluetoothManager;
import com.melrotro.viper.manager.RssiManager;
import com.melrotro.viper.manager.SessionManager;
import com.melrotro.viper.manager.VehicleManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of ViperActivity. Each injectMembers call takes a new value from every
 * provider.
 */
public final class ViperActivity_MembersInjector implements MembersInjector<ViperActivity> {
  /**
   * Each provider field feeds exactly one inject method and one ViperActivity field.
   */
  private final Provider<VehicleManager> vehicleManagerProvider;

  private final Provider<RssiManager> rssiManagerProvider;

  private final Provider<AdvertisementManager> advertisementManagerProvider;

  private final Provider<GlobalBluetoothManager> globalBluetoothManagerProvider;

  private final Provider<BluetoothManager> bluetoothManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Each parameter has a distinct type, so the compiler rejects arguments passed in the wrong
   * order.
   */
  public ViperActivity_MembersInjector(
      Provider<VehicleManager> vehicleManagerProvider,
      Provider<RssiManager> rssiManagerProvider,
      Provider<AdvertisementManager> advertisementManagerProvider,
      Provider<GlobalBluetoothManager> globalBluetoothManagerProvider,
      Provider<BluetoothManager> bluetoothManagerProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.vehicleManagerProvider = vehicleManagerProvider;
    this.rssiManagerProvider = rssiManagerProvider;
    this.advertisementManagerProvider = advertisementManagerProvider;
    this.globalBluetoothManagerProvider = globalBluetoothManagerProvider;
    this.bluetoothManagerProvider = bluetoothManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  /**
   * Forwards the providers unchanged and in the same order to the constructor.
   */
  public static MembersInjector<ViperActivity> create(
      Provider<VehicleManager> vehicleManagerProvider,
      Provider<RssiManager> rssiManagerProvider,
      Provider<AdvertisementManager> advertisementManagerProvider,
      Provider<GlobalBluetoothManager> globalBluetoothManagerProvider,
      Provider<BluetoothManager> bluetoothManagerProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new ViperActivity_MembersInjector(vehicleManagerProvider, rssiManagerProvider, advertisementManagerProvider, globalBluetoothManagerProvider, bluetoothManagerProvider, sessionManagerProvider);
  }

  @Override
  public void injectMembers(ViperActivity instance) {
    // Fields are set in this fixed order, vehicle manager first and session manager last; if a
    // provider's get throws, the fields after it stay unset.
    injectVehicleManager(instance, vehicleManagerProvider.get());
    injectRssiManager(instance, rssiManagerProvider.get());
    injectAdvertisementManager(instance, advertisementManagerProvider.get());
    injectGlobalBluetoothManager(instance, globalBluetoothManagerProvider.get());
    injectBluetoothManager(instance, bluetoothManagerProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  /**
   * Each static setter writes one field only, so a caller can set a single manager without having
   * the other five providers.
   */
  public static void injectVehicleManager(ViperActivity instance, VehicleManager vehicleManager) {
    instance.vehicleManager = vehicleManager;
  }

  public static void injectRssiManager(ViperActivity instance, RssiManager rssiManager) {
    instance.rssiManager = rssiManager;
  }

  public static void injectAdvertisementManager(ViperActivity instance, AdvertisementManager advertisementManager) {
    instance.advertisementManager = advertisementManager;
  }

  public static void injectGlobalBluetoothManager(ViperActivity instance, GlobalBluetoothManager globalBluetoothManager) {
    // GlobalBluetoothManager and BluetoothManager are separate types and go into separate fields;
    // this setter takes the global one.
    instance.globalBluetoothManager = globalBluetoothManager;
  }

  public static void injectBluetoothManager(ViperActivity instance, BluetoothManager bluetoothManager) {
    instance.bluetoothManager = bluetoothManager;
  }

  public static void injectSessionManager(ViperActivity instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
