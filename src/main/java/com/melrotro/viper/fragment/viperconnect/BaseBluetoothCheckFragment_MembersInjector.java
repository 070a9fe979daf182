/*
 * Supplies BaseBluetoothCheckFragment with an installation model, a Bluetooth status helper and a
 * GlobalBluetoothManager. injectMembers pulls from the three providers in that order and passes
 * each value to its static setter. Because the setters are public and static, subclass injectors
 * can fill these inherited fields; Ds4ConfirmationFragment's injector calls all three before
 * setting its own presenter.
 */
package com.melrotro.viper.fragment.viperconnect;

import com.melrotro.viper.bluetooth.helper.BluetoothStatusHelper;
import com.melrotro.viper.manager.GlobalBluetoothManager;
import com.melrotro.viper.model.ViperConnectInstallationModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of BaseBluetoothCheckFragment. Each injectMembers call takes a new value
 * from every provider.
 */
public final class BaseBluetoothCheckFragment_MembersInjector implements MembersInjector<BaseBluetoothCheckFragment> {
  /**
   * Only providers are kept, so nothing is resolved until injectMembers runs.
   */
  private final Provider<ViperConnectInstallationModel> installationProvider;

  private final Provider<BluetoothStatusHelper> bluetoothStatusHelperProvider;

  private final Provider<GlobalBluetoothManager> globalBluetoothManagerProvider;

  public BaseBluetoothCheckFragment_MembersInjector(
      Provider<ViperConnectInstallationModel> installationProvider,
      Provider<BluetoothStatusHelper> bluetoothStatusHelperProvider,
      Provider<GlobalBluetoothManager> globalBluetoothManagerProvider) {
    this.installationProvider = installationProvider;
    this.bluetoothStatusHelperProvider = bluetoothStatusHelperProvider;
    this.globalBluetoothManagerProvider = globalBluetoothManagerProvider;
  }

  /**
   * The constructor and create take the providers in the same order as the fields.
   */
  public static MembersInjector<BaseBluetoothCheckFragment> create(
      Provider<ViperConnectInstallationModel> installationProvider,
      Provider<BluetoothStatusHelper> bluetoothStatusHelperProvider,
      Provider<GlobalBluetoothManager> globalBluetoothManagerProvider) {
    return new BaseBluetoothCheckFragment_MembersInjector(installationProvider, bluetoothStatusHelperProvider, globalBluetoothManagerProvider);
  }

  @Override
  public void injectMembers(BaseBluetoothCheckFragment instance) {
    // A provider that throws ends the sequence, and the fields after it stay unset.
    injectInstallation(instance, installationProvider.get());
    injectBluetoothStatusHelper(instance, bluetoothStatusHelperProvider.get());
    injectGlobalBluetoothManager(instance, globalBluetoothManagerProvider.get());
  }

  public static void injectInstallation(BaseBluetoothCheckFragment instance, ViperConnectInstallationModel installation) {
    instance.installation = installation;
  }

  public static void injectBluetoothStatusHelper(BaseBluetoothCheckFragment instance, BluetoothStatusHelper bluetoothStatusHelper) {
    instance.bluetoothStatusHelper = bluetoothStatusHelper;
  }

  /**
   * Assigns whatever is passed, with no null check and no check for an earlier value, so calling
   * it again replaces the manager.
   */
  public static void injectGlobalBluetoothManager(BaseBluetoothCheckFragment instance, GlobalBluetoothManager globalBluetoothManager) {
    instance.globalBluetoothManager = globalBluetoothManager;
  }
}
