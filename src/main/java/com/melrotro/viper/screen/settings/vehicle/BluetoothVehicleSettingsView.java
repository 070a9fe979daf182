package com.melrotro.viper.screen.settings.vehicle;

import com.melrotro.viper.mvp.BaseView;

/**
 * Contract the presenter drives. BluetoothVehicleSettingsActivity implements it.
 */
public interface BluetoothVehicleSettingsView extends BaseView {

  void showRemovingProgress();

  void hideRemovingProgress();

  /**
   * The module must be reachable to remove this phone from its trusted devices first.
   */
  void showVehicleOutOfRange();

  void showErrorRemovingVehicle();

  void vehicleRemoved(boolean hasVehiclesLeft);
}
