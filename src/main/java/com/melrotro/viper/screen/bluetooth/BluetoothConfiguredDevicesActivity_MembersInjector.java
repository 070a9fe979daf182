/*
 * Fills BluetoothConfiguredDevicesActivity's presenter field. injectMembers gets one presenter
 * from the stored provider and passes it to the static injectBluetoothConfiguredDevicesPresenter,
 * which assigns it.
 */
package com.melrotro.viper.screen.bluetooth;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of BluetoothConfiguredDevicesActivity. Each injectMembers call takes a
 * new value from every provider.
 */
public final class BluetoothConfiguredDevicesActivity_MembersInjector implements MembersInjector<BluetoothConfiguredDevicesActivity> {
  /**
   * Each injectMembers call asks this provider again, so whether two activities share a presenter
   * depends only on what the provider returns.
   */
  private final Provider<BluetoothConfiguredDevicesPresenter> bluetoothConfiguredDevicesPresenterProvider;

  public BluetoothConfiguredDevicesActivity_MembersInjector(
      Provider<BluetoothConfiguredDevicesPresenter> bluetoothConfiguredDevicesPresenterProvider) {
    this.bluetoothConfiguredDevicesPresenterProvider = bluetoothConfiguredDevicesPresenterProvider;
  }

  public static MembersInjector<BluetoothConfiguredDevicesActivity> create(
      Provider<BluetoothConfiguredDevicesPresenter> bluetoothConfiguredDevicesPresenterProvider) {
    return new BluetoothConfiguredDevicesActivity_MembersInjector(bluetoothConfiguredDevicesPresenterProvider);
  }

  @Override
  public void injectMembers(BluetoothConfiguredDevicesActivity instance) {
    injectBluetoothConfiguredDevicesPresenter(instance, bluetoothConfiguredDevicesPresenterProvider.get());
  }

  /**
   * The parameter is typed, so no cast happens here. The assignment needs the field to be
   * non-private and in this package.
   */
  public static void injectBluetoothConfiguredDevicesPresenter(BluetoothConfiguredDevicesActivity instance, BluetoothConfiguredDevicesPresenter bluetoothConfiguredDevicesPresenter) {
    instance.bluetoothConfiguredDevicesPresenter = bluetoothConfiguredDevicesPresenter;
  }
}
