/*
 * Assigns eight fields of BluetoothVehicleSettingsActivity, from the settings-changed repository
 * to the color provider, each from its own Dagger provider. The constructor and create() only
 * store the providers. injectMembers then reads each provider once and passes the value to a
 * static setter, and each setter can also be called alone to set one field. The presenter set here
 * is the object the activity's createPresenter returns, so injection must finish before the
 * activity asks for its presenter.
 */
package com.melrotro.viper.screen.settings.vehicle;

import com.melrotro.viper.ColorProvider;
import com.melrotro.viper.activity.vehicle.settings.bluetooth.BluetoothCommandExecutor;
import com.melrotro.viper.manager.GlobalBluetoothManager;
import com.melrotro.viper.manager.LoginManager;
import com.melrotro.viper.manager.NgmmCommandManager;
import com.melrotro.viper.manager.VehicleManager;
import com.melrotro.viper.repository.preferences.GlobalSettingsChangedPreferenceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of BluetoothVehicleSettingsActivity. Each injectMembers call takes a new
 * value from every provider.
 */
public final class BluetoothVehicleSettingsActivity_MembersInjector implements MembersInjector<BluetoothVehicleSettingsActivity> {
  private final Provider<GlobalSettingsChangedPreferenceRepository> globalSettingsChangedPreferenceRepositoryProvider;

  private final Provider<BluetoothCommandExecutor> bluetoothCommandExecutorProvider;

  private final Provider<NgmmCommandManager> ngmmCommandManagerProvider;

  private final Provider<VehicleManager> vehicleManagerProvider;

  private final Provider<GlobalBluetoothManager> globalBluetoothManagerProvider;

  private final Provider<LoginManager> loginManagerProvider;

  /**
   * Supplies the object that the activity later hands out from createPresenter.
   */
  private final Provider<BluetoothVehicleSettingsPresenter> presenterProvider;

  private final Provider<ColorProvider> colorProviderProvider;

  /**
   * The parameters come in the same order as the fields and as the reads in injectMembers;
   * create() takes the same order.
   */
  public BluetoothVehicleSettingsActivity_MembersInjector(
      Provider<GlobalSettingsChangedPreferenceRepository> globalSettingsChangedPreferenceRepositoryProvider,
      Provider<BluetoothCommandExecutor> bluetoothCommandExecutorProvider,
      Provider<NgmmCommandManager> ngmmCommandManagerProvider,
      Provider<VehicleManager> vehicleManagerProvider,
      Provider<GlobalBluetoothManager> globalBluetoothManagerProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<BluetoothVehicleSettingsPresenter> presenterProvider,
      Provider<ColorProvider> colorProviderProvider) {
    this.globalSettingsChangedPreferenceRepositoryProvider = globalSettingsChangedPreferenceRepositoryProvider;
    this.bluetoothCommandExecutorProvider = bluetoothCommandExecutorProvider;
    this.ngmmCommandManagerProvider = ngmmCommandManagerProvider;
    this.vehicleManagerProvider = vehicleManagerProvider;
    this.globalBluetoothManagerProvider = globalBluetoothManagerProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.presenterProvider = presenterProvider;
    this.colorProviderProvider = colorProviderProvider;
  }

  /**
   * This is the static equivalent of the constructor. No provider is checked for null, so a null
   * one fails only when injectMembers calls get() on it.
   */
  public static MembersInjector<BluetoothVehicleSettingsActivity> create(
      Provider<GlobalSettingsChangedPreferenceRepository> globalSettingsChangedPreferenceRepositoryProvider,
      Provider<BluetoothCommandExecutor> bluetoothCommandExecutorProvider,
      Provider<NgmmCommandManager> ngmmCommandManagerProvider,
      Provider<VehicleManager> vehicleManagerProvider,
      Provider<GlobalBluetoothManager> globalBluetoothManagerProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<BluetoothVehicleSettingsPresenter> presenterProvider,
      Provider<ColorProvider> colorProviderProvider) {
    return new BluetoothVehicleSettingsActivity_MembersInjector(globalSettingsChangedPreferenceRepositoryProvider, bluetoothCommandExecutorProvider, ngmmCommandManagerProvider, vehicleManagerProvider, globalBluetoothManagerProvider, loginManagerProvider, presenterProvider, colorProviderProvider);
  }

  @Override
  public void injectMembers(BluetoothVehicleSettingsActivity instance) {
    // The reads run one after another. If any get() throws, its field and every later one stay
    // unset on the instance.
    injectGlobalSettingsChangedPreferenceRepository(instance, globalSettingsChangedPreferenceRepositoryProvider.get());
    injectBluetoothCommandExecutor(instance, bluetoothCommandExecutorProvider.get());
    injectNgmmCommandManager(instance, ngmmCommandManagerProvider.get());
    injectVehicleManager(instance, vehicleManagerProvider.get());
    injectGlobalBluetoothManager(instance, globalBluetoothManagerProvider.get());
    injectLoginManager(instance, loginManagerProvider.get());
    // Sets the field that the activity's createPresenter returns.
    injectPresenter(instance, presenterProvider.get());
    injectColorProvider(instance, colorProviderProvider.get());
  }

  /**
   * Each static setter assigns directly with no null check, so passing null leaves the field null.
   */
  public static void injectGlobalSettingsChangedPreferenceRepository(BluetoothVehicleSettingsActivity instance, GlobalSettingsChangedPreferenceRepository globalSettingsChangedPreferenceRepository) {
    instance.globalSettingsChangedPreferenceRepository = globalSettingsChangedPreferenceRepository;
  }

  public static void injectBluetoothCommandExecutor(BluetoothVehicleSettingsActivity instance, BluetoothCommandExecutor bluetoothCommandExecutor) {
    instance.bluetoothCommandExecutor = bluetoothCommandExecutor;
  }

  public static void injectNgmmCommandManager(BluetoothVehicleSettingsActivity instance, NgmmCommandManager ngmmCommandManager) {
    instance.ngmmCommandManager = ngmmCommandManager;
  }

  public static void injectVehicleManager(BluetoothVehicleSettingsActivity instance, VehicleManager vehicleManager) {
    instance.vehicleManager = vehicleManager;
  }

  public static void injectGlobalBluetoothManager(BluetoothVehicleSettingsActivity instance, GlobalBluetoothManager globalBluetoothManager) {
    instance.globalBluetoothManager = globalBluetoothManager;
  }

  public static void injectLoginManager(BluetoothVehicleSettingsActivity instance, LoginManager loginManager) {
    instance.loginManager = loginManager;
  }

  public static void injectPresenter(BluetoothVehicleSettingsActivity instance, BluetoothVehicleSettingsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectColorProvider(BluetoothVehicleSettingsActivity instance, ColorProvider colorProvider) {
    instance.colorProvider = colorProvider;
  }
}
