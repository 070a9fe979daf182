package com.melrotro.viper.bluetooth.helper;

import android.content.Context;

import com.melrotro.viper.manager.BluetoothStatus;
import com.melrotro.viper.manager.GlobalBluetoothManager;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.utils.bluetooth.BluetoothUtilsKt;

/**
 * Tells whether a command can go to a vehicle over Bluetooth now, and if not, why.
 */
public class BluetoothStatusHelper {
    private final GlobalBluetoothManager globalBluetoothManager;

    public BluetoothStatusHelper(GlobalBluetoothManager globalBluetoothManager) {
        this.globalBluetoothManager = globalBluetoothManager;
    }

    /**
     * Checks, in order: the phone's Bluetooth, the app's Bluetooth switch, the vehicle's
     * Bluetooth setting and, for a legacy module, the link to it.
     */
    public BluetoothStatus getBluetoothStatus(Context context, Vehicle vehicle) {
        if (BluetoothUtilsKt.isPhoneBluetoothOff()) {
            return BluetoothStatus.PHONE_BLUETOOTH_DISABLED;
        }
        if (!globalBluetoothManager.isAppBluetoothEnabled()) {
            return BluetoothStatus.APP_BLUETOOTH_DISABLED;
        }
        if (!vehicle.isBluetoothEnabled()) {
            return BluetoothStatus.VEHICLE_BLUETOOTH_DISABLED;
        }
        if (vehicle.isLegacyBluetoothDevice() && !GlobalBluetoothManager.getRemoteBluetoothService().isConnected()) {
            return BluetoothStatus.CONNECTION_ERROR;
        }
        return BluetoothStatus.OK;
    }
}
