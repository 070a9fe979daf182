/*
 * Fills four fields of an ExistingDs4SelectorFragment from four providers. The constructor and
 * create take the providers in the same order: installation, Bluetooth status helper, global
 * Bluetooth manager, presenter. Their types all differ, so passing them in the wrong order will
 * not compile. injectMembers calls get() once per provider for each fragment it fills.
 */
package com.melrotro.viper.fragment.viperconnect;

import com.melrotro.viper.bluetooth.helper.BluetoothStatusHelper;
import com.melrotro.viper.fragment.viperconnect.presenter.ExistingDs4SelectorPresenter;
import com.melrotro.viper.manager.GlobalBluetoothManager;
import com.melrotro.viper.model.ViperConnectInstallationModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of ExistingDs4SelectorFragment: first the ones it inherits, through
 * BaseBluetoothCheckFragment_MembersInjector, then its own. Each injectMembers call takes a new
 * value from every provider.
 */
public final class ExistingDs4SelectorFragment_MembersInjector implements MembersInjector<ExistingDs4SelectorFragment> {
  /**
   * Read only inside injectMembers; the value from get() goes straight to a setter and is not
   * cached.
   */
  private final Provider<ViperConnectInstallationModel> installationProvider;

  private final Provider<BluetoothStatusHelper> bluetoothStatusHelperProvider;

  private final Provider<GlobalBluetoothManager> globalBluetoothManagerProvider;

  private final Provider<ExistingDs4SelectorPresenter> existingDs4SelectorPresenterProvider;

  public ExistingDs4SelectorFragment_MembersInjector(
      Provider<ViperConnectInstallationModel> installationProvider,
      Provider<BluetoothStatusHelper> bluetoothStatusHelperProvider,
      Provider<GlobalBluetoothManager> globalBluetoothManagerProvider,
      Provider<ExistingDs4SelectorPresenter> existingDs4SelectorPresenterProvider) {
    this.installationProvider = installationProvider;
    this.bluetoothStatusHelperProvider = bluetoothStatusHelperProvider;
    this.globalBluetoothManagerProvider = globalBluetoothManagerProvider;
    this.existingDs4SelectorPresenterProvider = existingDs4SelectorPresenterProvider;
  }

  public static MembersInjector<ExistingDs4SelectorFragment> create(
      Provider<ViperConnectInstallationModel> installationProvider,
      Provider<BluetoothStatusHelper> bluetoothStatusHelperProvider,
      Provider<GlobalBluetoothManager> globalBluetoothManagerProvider,
      Provider<ExistingDs4SelectorPresenter> existingDs4SelectorPresenterProvider) {
    // Static factory with the same effect as the constructor; every call returns a new injector.
    return new ExistingDs4SelectorFragment_MembersInjector(installationProvider, bluetoothStatusHelperProvider, globalBluetoothManagerProvider, existingDs4SelectorPresenterProvider);
  }

  @Override
  public void injectMembers(ExistingDs4SelectorFragment instance) {
    // Reuses the setter that BaseBluetoothCheckFragment_MembersInjector uses for the installation
    // field, so this class has no setter of its own for it.
    BaseBluetoothCheckFragment_MembersInjector.injectInstallation(instance, installationProvider.get());
    BaseBluetoothCheckFragment_MembersInjector.injectBluetoothStatusHelper(instance, bluetoothStatusHelperProvider.get());
    // The global Bluetooth manager is set before the presenter, so both Bluetooth fields are
    // filled by the time the presenter field is written.
    BaseBluetoothCheckFragment_MembersInjector.injectGlobalBluetoothManager(instance, globalBluetoothManagerProvider.get());
    injectExistingDs4SelectorPresenter(instance, existingDs4SelectorPresenterProvider.get());
  }

  public static void injectExistingDs4SelectorPresenter(ExistingDs4SelectorFragment instance, ExistingDs4SelectorPresenter existingDs4SelectorPresenter) {
    // This is a direct field write, so the field has to be visible from this package, and a null
    // argument is stored as it is.
    instance.existingDs4SelectorPresenter = existingDs4SelectorPresenter;
  }
}
