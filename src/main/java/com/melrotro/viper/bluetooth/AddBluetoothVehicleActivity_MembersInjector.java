/*
 * Fills seven fields of AddBluetoothVehicleActivity. The constructor or create stores one provider
 * per field, and injectMembers asks each provider once, in a fixed order. Each value goes to a
 * static setter that assigns its field. Only the activity's own fields are set here, none
 * inherited from a framework base class. The setters can also be called on their own to set a
 * single field.
 */
package com.melrotro.viper.bluetooth;

import com.melrotro.viper.ColorProvider;
import com.melrotro.viper.manager.BluetoothManager;
import com.melrotro.viper.manager.GlobalBluetoothManager;
import com.melrotro.viper.manager.NgmmCommandManager;
import com.melrotro.viper.manager.SessionManager;
import com.melrotro.viper.manager.VehicleManager;
import com.melrotro.viper.repository.preferences.DashboardPreferenceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of AddBluetoothVehicleActivity. Each injectMembers call takes a new value
 * from every provider.
 */
public final class AddBluetoothVehicleActivity_MembersInjector implements MembersInjector<AddBluetoothVehicleActivity> {
  /**
   * One provider per injected field; none is read before injectMembers runs.
   */
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<DashboardPreferenceRepository> dashboardPreferenceRepositoryProvider;

  private final Provider<NgmmCommandManager> ngmmCommandManagerProvider;

  private final Provider<VehicleManager> vehicleManagerProvider;

  private final Provider<GlobalBluetoothManager> globalBluetoothManagerProvider;

  /**
   * This is the BluetoothManager from the manager package, per the import. It is a separate field
   * from GlobalBluetoothManager, and both are set.
   */
  private final Provider<BluetoothManager> bluetoothManagerProvider;

  private final Provider<ColorProvider> colorProviderProvider;

  /**
   * Only stores the providers in parameter order; nothing is fetched here.
   */
  public AddBluetoothVehicleActivity_MembersInjector(
      Provider<SessionManager> sessionManagerProvider,
      Provider<DashboardPreferenceRepository> dashboardPreferenceRepositoryProvider,
      Provider<NgmmCommandManager> ngmmCommandManagerProvider,
      Provider<VehicleManager> vehicleManagerProvider,
      Provider<GlobalBluetoothManager> globalBluetoothManagerProvider,
      Provider<BluetoothManager> bluetoothManagerProvider,
      Provider<ColorProvider> colorProviderProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.dashboardPreferenceRepositoryProvider = dashboardPreferenceRepositoryProvider;
    this.ngmmCommandManagerProvider = ngmmCommandManagerProvider;
    this.vehicleManagerProvider = vehicleManagerProvider;
    this.globalBluetoothManagerProvider = globalBluetoothManagerProvider;
    this.bluetoothManagerProvider = bluetoothManagerProvider;
    this.colorProviderProvider = colorProviderProvider;
  }

  /**
   * Same parameters, in the same order, as the constructor. Each has a distinct type, so swapping
   * two arguments fails to compile.
   */
  public static MembersInjector<AddBluetoothVehicleActivity> create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<DashboardPreferenceRepository> dashboardPreferenceRepositoryProvider,
      Provider<NgmmCommandManager> ngmmCommandManagerProvider,
      Provider<VehicleManager> vehicleManagerProvider,
      Provider<GlobalBluetoothManager> globalBluetoothManagerProvider,
      Provider<BluetoothManager> bluetoothManagerProvider,
      Provider<ColorProvider> colorProviderProvider) {
    return new AddBluetoothVehicleActivity_MembersInjector(sessionManagerProvider, dashboardPreferenceRepositoryProvider, ngmmCommandManagerProvider, vehicleManagerProvider, globalBluetoothManagerProvider, bluetoothManagerProvider, colorProviderProvider);
  }

  /**
   * Each provider's get() runs exactly once per call, in the order below. A second call on the
   * same activity overwrites every field with fresh results.
   */
  @Override
  public void injectMembers(AddBluetoothVehicleActivity instance) {
    // Session and dashboard preferences are set first; the order only matters if a provider
    // depends on what an earlier get() did.
    injectSessionManager(instance, sessionManagerProvider.get());
    injectDashboardPreferenceRepository(instance, dashboardPreferenceRepositoryProvider.get());
    injectNgmmCommandManager(instance, ngmmCommandManagerProvider.get());
    injectVehicleManager(instance, vehicleManagerProvider.get());
    injectGlobalBluetoothManager(instance, globalBluetoothManagerProvider.get());
    injectBluetoothManager(instance, bluetoothManagerProvider.get());
    injectColorProvider(instance, colorProviderProvider.get());
  }

  /**
   * Assigns the field directly, so the field must be visible to this package. A null value is
   * stored as is.
   */
  public static void injectSessionManager(AddBluetoothVehicleActivity instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectDashboardPreferenceRepository(AddBluetoothVehicleActivity instance, DashboardPreferenceRepository dashboardPreferenceRepository) {
    instance.dashboardPreferenceRepository = dashboardPreferenceRepository;
  }

  /**
   * Stores the NgmmCommandManager as given.
   */
  public static void injectNgmmCommandManager(AddBluetoothVehicleActivity instance, NgmmCommandManager ngmmCommandManager) {
    instance.ngmmCommandManager = ngmmCommandManager;
  }

  /**
   * Stores the VehicleManager as given.
   */
  public static void injectVehicleManager(AddBluetoothVehicleActivity instance, VehicleManager vehicleManager) {
    instance.vehicleManager = vehicleManager;
  }

  /**
   * Stores the global Bluetooth manager, separate from the one set by injectBluetoothManager.
   */
  public static void injectGlobalBluetoothManager(AddBluetoothVehicleActivity instance, GlobalBluetoothManager globalBluetoothManager) {
    instance.globalBluetoothManager = globalBluetoothManager;
  }

  /**
   * Stores the manager-package BluetoothManager as given.
   */
  public static void injectBluetoothManager(AddBluetoothVehicleActivity instance, BluetoothManager bluetoothManager) {
    instance.bluetoothManager = bluetoothManager;
  }

  /**
   * Stores the ColorProvider as given; it is the last field set by injectMembers.
   */
  public static void injectColorProvider(AddBluetoothVehicleActivity instance, ColorProvider colorProvider) {
    instance.colorProvider = colorProvider;
  }
}
