/*
 * Supplies SmartKeyActivity's bluetoothCommandExecutor field. The provider passed to the
 * constructor or to create is kept, and each injectMembers call fetches one executor from it and
 * passes it to the static setter.
 */
package com.melrotro.viper.activity;

import com.melrotro.viper.activity.vehicle.settings.bluetooth.BluetoothCommandExecutor;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of SmartKeyActivity. Each injectMembers call takes a new value from every
 * provider.
 */
public final class SmartKeyActivity_MembersInjector implements MembersInjector<SmartKeyActivity> {
  private final Provider<BluetoothCommandExecutor> bluetoothCommandExecutorProvider;

  public SmartKeyActivity_MembersInjector(
      Provider<BluetoothCommandExecutor> bluetoothCommandExecutorProvider) {
    this.bluetoothCommandExecutorProvider = bluetoothCommandExecutorProvider;
  }

  /**
   * Does the same as the constructor, but returns the instance typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<SmartKeyActivity> create(
      Provider<BluetoothCommandExecutor> bluetoothCommandExecutorProvider) {
    return new SmartKeyActivity_MembersInjector(bluetoothCommandExecutorProvider);
  }

  @Override
  public void injectMembers(SmartKeyActivity instance) {
    injectBluetoothCommandExecutor(instance, bluetoothCommandExecutorProvider.get());
  }

  /**
   * Assigns the field directly and overwrites any earlier value. It can be called on its own to
   * set a chosen executor.
   */
  public static void injectBluetoothCommandExecutor(SmartKeyActivity instance, BluetoothCommandExecutor bluetoothCommandExecutor) {
    instance.bluetoothCommandExecutor = bluetoothCommandExecutor;
  }
}
