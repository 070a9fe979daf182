/*
 * Fills the three injected fields of a LinkVehicleActivity, each from its own provider. The
 * constructor or create only stores the providers. injectMembers asks them in field order and
 * hands each result to a public static setter that writes the matching field. Those setters can
 * also be called on their own to set a single field, the way SettingsActivity_MembersInjector
 * calls the setters of ViperActivity_MembersInjector.
 */
package com.melrotro.viper.activity;

import com.melrotro.viper.bluetooth.helper.BluetoothStatusHelper;
import com.melrotro.viper.manager.GlobalBluetoothManager;
import com.melrotro.viper.screen.linkage.LinkVehiclePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of LinkVehicleActivity. Each injectMembers call takes a new value from
 * every provider.
 */
public final class LinkVehicleActivity_MembersInjector implements MembersInjector<LinkVehicleActivity> {
  /**
   * Stored as given with no null check, so a null provider only fails, with NullPointerException,
   * when injectMembers calls get().
   */
  private final Provider<GlobalBluetoothManager> globalBluetoothManagerProvider;

  private final Provider<BluetoothStatusHelper> bluetoothStatusHelperProvider;

  private final Provider<LinkVehiclePresenter> linkVehiclePresenterProvider;

  public LinkVehicleActivity_MembersInjector(
      Provider<GlobalBluetoothManager> globalBluetoothManagerProvider,
      Provider<BluetoothStatusHelper> bluetoothStatusHelperProvider,
      Provider<LinkVehiclePresenter> linkVehiclePresenterProvider) {
    this.globalBluetoothManagerProvider = globalBluetoothManagerProvider;
    this.bluetoothStatusHelperProvider = bluetoothStatusHelperProvider;
    this.linkVehiclePresenterProvider = linkVehiclePresenterProvider;
  }

  /**
   * Does the same as the constructor but returns the MembersInjector interface, so callers never
   * name this class.
   */
  public static MembersInjector<LinkVehicleActivity> create(
      Provider<GlobalBluetoothManager> globalBluetoothManagerProvider,
      Provider<BluetoothStatusHelper> bluetoothStatusHelperProvider,
      Provider<LinkVehiclePresenter> linkVehiclePresenterProvider) {
    return new LinkVehicleActivity_MembersInjector(globalBluetoothManagerProvider, bluetoothStatusHelperProvider, linkVehiclePresenterProvider);
  }

  @Override
  public void injectMembers(LinkVehicleActivity instance) {
    // The providers are asked in this order. If one throws, the fields after it keep whatever they
    // held before.
    injectGlobalBluetoothManager(instance, globalBluetoothManagerProvider.get());
    injectBluetoothStatusHelper(instance, bluetoothStatusHelperProvider.get());
    injectLinkVehiclePresenter(instance, linkVehiclePresenterProvider.get());
  }

  /**
   * Writes the field directly, so LinkVehicleActivity must not declare it private. A null value is
   * stored as is.
   */
  public static void injectGlobalBluetoothManager(LinkVehicleActivity instance, GlobalBluetoothManager globalBluetoothManager) {
    instance.globalBluetoothManager = globalBluetoothManager;
  }

  public static void injectBluetoothStatusHelper(LinkVehicleActivity instance, BluetoothStatusHelper bluetoothStatusHelper) {
    instance.bluetoothStatusHelper = bluetoothStatusHelper;
  }

  public static void injectLinkVehiclePresenter(LinkVehicleActivity instance, LinkVehiclePresenter linkVehiclePresenter) {
    instance.linkVehiclePresenter = linkVehiclePresenter;
  }
}
