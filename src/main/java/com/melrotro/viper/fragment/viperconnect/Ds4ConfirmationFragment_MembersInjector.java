/*
 * Fills the four injected fields of the DS4 confirmation screen from four providers. The
 * installation model, status helper and Bluetooth manager go through BaseBluetoothCheckFragment's
 * static setters, so the rules of the base injector hold for them unchanged. Only the presenter is
 * written by a setter of this class.
 */
package com.melrotro.viper.fragment.viperconnect;

import com.melrotro.viper.bluetooth.helper.BluetoothStatusHelper;
import com.melrotro.viper.fragment.viperconnect.presenter.Ds4ConfirmationPresenter;
import com.melrotro.viper.manager.GlobalBluetoothManager;
import com.melrotro.viper.model.ViperConnectInstallationModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of Ds4ConfirmationFragment: first the ones it inherits, through
 * BaseBluetoothCheckFragment_MembersInjector, then its own. Each injectMembers call takes a new
 * value from every provider.
 */
public final class Ds4ConfirmationFragment_MembersInjector implements MembersInjector<Ds4ConfirmationFragment> {
  /**
   * These providers stand in for the base injector's own, since the base injector is only reached
   * through its static setters; each one has to be passed in here.
   */
  private final Provider<ViperConnectInstallationModel> installationProvider;

  private final Provider<BluetoothStatusHelper> bluetoothStatusHelperProvider;

  private final Provider<GlobalBluetoothManager> globalBluetoothManagerProvider;

  private final Provider<Ds4ConfirmationPresenter> ds4ConfirmationPresenterProvider;

  public Ds4ConfirmationFragment_MembersInjector(
      Provider<ViperConnectInstallationModel> installationProvider,
      Provider<BluetoothStatusHelper> bluetoothStatusHelperProvider,
      Provider<GlobalBluetoothManager> globalBluetoothManagerProvider,
      Provider<Ds4ConfirmationPresenter> ds4ConfirmationPresenterProvider) {
    this.installationProvider = installationProvider;
    this.bluetoothStatusHelperProvider = bluetoothStatusHelperProvider;
    this.globalBluetoothManagerProvider = globalBluetoothManagerProvider;
    this.ds4ConfirmationPresenterProvider = ds4ConfirmationPresenterProvider;
  }

  /**
   * Order of the providers: installation, status helper, Bluetooth manager, presenter, the same as
   * the fields.
   */
  public static MembersInjector<Ds4ConfirmationFragment> create(
      Provider<ViperConnectInstallationModel> installationProvider,
      Provider<BluetoothStatusHelper> bluetoothStatusHelperProvider,
      Provider<GlobalBluetoothManager> globalBluetoothManagerProvider,
      Provider<Ds4ConfirmationPresenter> ds4ConfirmationPresenterProvider) {
    return new Ds4ConfirmationFragment_MembersInjector(installationProvider, bluetoothStatusHelperProvider, globalBluetoothManagerProvider, ds4ConfirmationPresenterProvider);
  }

  @Override
  public void injectMembers(Ds4ConfirmationFragment instance) {
    // The base fields are set before the presenter, and a throwing provider stops the rest,
    // leaving the later fields unset.
    BaseBluetoothCheckFragment_MembersInjector.injectInstallation(instance, installationProvider.get());
    BaseBluetoothCheckFragment_MembersInjector.injectBluetoothStatusHelper(instance, bluetoothStatusHelperProvider.get());
    BaseBluetoothCheckFragment_MembersInjector.injectGlobalBluetoothManager(instance, globalBluetoothManagerProvider.get());
    injectDs4ConfirmationPresenter(instance, ds4ConfirmationPresenterProvider.get());
  }

  /**
   * Writes the presenter with no null check, replacing any earlier one.
   */
  public static void injectDs4ConfirmationPresenter(Ds4ConfirmationFragment instance, Ds4ConfirmationPresenter ds4ConfirmationPresenter) {
    instance.ds4ConfirmationPresenter = ds4ConfirmationPresenter;
  }
}
