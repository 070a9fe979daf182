/*
 * Handles the system's Bluetooth adapter state broadcasts. Each delivery first fills the three
 * manager fields through dagger.android and drops any other action. It then turns the new adapter
 * state into a guarded reconnect call or a stop call on GlobalBluetoothManager.
 */
package com.melrotro.viper.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.melrotro.viper.manager.BluetoothManager;
import com.melrotro.viper.manager.GlobalBluetoothManager;
import com.melrotro.viper.manager.VehicleManager;
import com.melrotro.viper.model.object.Vehicle;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import timber.log.Timber;

/**
 * Follows the phone's Bluetooth switch: when it comes on, the link to the selected vehicle's
 * legacy module is made again; when it goes off, the link is dropped.
 */
public class BluetoothReceiver extends BroadcastReceiver {
    /**
     * These fields are set by AndroidInjection at the top of onReceive and stay null until then,
     * so no code may use a manager before that call.
     */
    @Inject GlobalBluetoothManager globalBluetoothManager;
    @Inject BluetoothManager bluetoothManager;
    @Inject VehicleManager vehicleManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        AndroidInjection.inject(this, context);
        if (!BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
            return;
        }
        // If the extra is missing, the value is ERROR, which matches neither branch, so the
        // broadcast is dropped. STATE_TURNING_ON is dropped the same way.
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        if (state == BluetoothAdapter.STATE_ON) {
            reconnect();
        } else if (state == BluetoothAdapter.STATE_TURNING_OFF || state == BluetoothAdapter.STATE_OFF) {
            // Both TURNING_OFF and OFF reach this line, so one switch-off that delivers both
            // states calls stopBluetoothService twice.
            Timber.d("Phone bluetooth turned off, stopping legacy bluetooth service.");
            globalBluetoothManager.stopBluetoothService();
        }
    }

    private void reconnect() {
        String address = bluetoothManager.getSelectedVehicleAddress();
        Vehicle vehicle = GlobalBluetoothManager.getVehicle();
        // Reconnects only when every check passes: an address is stored, a cached vehicle exists,
        // it uses the legacy module, it is the vehicle selected in VehicleManager, and the manager
        // says the remote service should start. For example, a cached vehicle whose device id
        // differs from the selected one returns here.
        if (TextUtils.isEmpty(address) || vehicle == null || !vehicle.isLegacyBluetoothDevice()
                || !vehicle.getDeviceId().equals(vehicleManager.getSelectedVehicleDeviceId())
                || !globalBluetoothManager.shouldStartRemoteBluetoothService()) {
            return;
        }
        Timber.d("Phone bluetooth turned on, reconnecting legacy bluetooth to [%s].", address);
        globalBluetoothManager.reconnectLegacyBluetooth(address);
    }
}
