package com.melrotro.viper.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.melrotro.viper.constants.AppConstants;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.model.store.VehicleStore;

import timber.log.Timber;

/**
 * App-wide Bluetooth switch and owner of the one link to a legacy Bluetooth module. The link
 * runs only while the app's Bluetooth is on and the account has a legacy Bluetooth vehicle.
 */
public class GlobalBluetoothManager {
    private static RemoteBluetoothService remoteBluetoothService;
    private static Vehicle vehicle;

    private final SharedPreferences preferences;

    public GlobalBluetoothManager(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        synchronized (GlobalBluetoothManager.class) {
            if (remoteBluetoothService == null) {
                remoteBluetoothService = new RemoteBluetoothService(context.getApplicationContext());
            }
        }
    }

    public static RemoteBluetoothService getRemoteBluetoothService() {
        return remoteBluetoothService;
    }

    /**
     * The vehicle whose legacy module the link talks to.
     */
    public static void setVehicle(Vehicle selectedVehicle) {
        vehicle = selectedVehicle;
    }

    public static Vehicle getVehicle() {
        return vehicle;
    }

    public boolean isAppBluetoothEnabled() {
        return preferences.getBoolean(AppConstants.IS_APP_BLUETOOTH_ENABLED, true);
    }

    /**
     * The app-wide toggle: off drops the legacy link, on brings it back.
     */
    public void setGlobalBluetoothEnabled(boolean enabled) {
        preferences.edit().putBoolean(AppConstants.IS_APP_BLUETOOTH_ENABLED, enabled).apply();
        if (enabled) {
            startBluetoothService();
        } else {
            stopBluetoothService();
        }
    }

    public boolean shouldStartRemoteBluetoothService() {
        return preferences.getBoolean(AppConstants.SHOULD_START_REMOTE_BLUETOOTH_SERVICE, false);
    }

    /**
     * The link is wanted when any vehicle of the account has a legacy Bluetooth module.
     */
    public void updateShouldStartRemoteBluetoothService(String accountId) {
        boolean hasLegacyVehicle = false;
        for (Vehicle accountVehicle : VehicleStore.getDevicesAll(accountId)) {
            if (accountVehicle.isLegacyBluetoothDevice()) {
                hasLegacyVehicle = true;
                break;
            }
        }
        enableLegacyBluetoothService(hasLegacyVehicle);
    }

    public void enableLegacyBluetoothService(boolean enable) {
        preferences.edit().putBoolean(AppConstants.SHOULD_START_REMOTE_BLUETOOTH_SERVICE, enable).apply();
        if (enable) {
            startBluetoothService();
        } else {
            stopBluetoothService();
        }
    }

    /**
     * Connects to the current vehicle's legacy module unless the link is already up or not wanted.
     */
    public void startBluetoothService() {
        if (!isAppBluetoothEnabled() || !shouldStartRemoteBluetoothService()) {
            Timber.d("Legacy bluetooth service not started.");
            return;
        }
        Vehicle current = vehicle;
        if (current == null || !current.isLegacyBluetoothDevice()) {
            return;
        }
        if (remoteBluetoothService.getState() != RemoteBluetoothService.STATE_NONE
                && current.getBluetoothAddress().equals(remoteBluetoothService.getAddress())) {
            return;
        }
        remoteBluetoothService.connect(current.getBluetoothAddress());
    }

    public void stopBluetoothService() {
        remoteBluetoothService.stop();
    }

    public void reconnectLegacyBluetooth(String bluetoothAddress) {
        if (!isAppBluetoothEnabled() || TextUtils.isEmpty(bluetoothAddress)) {
            return;
        }
        remoteBluetoothService.connect(bluetoothAddress);
    }
}
