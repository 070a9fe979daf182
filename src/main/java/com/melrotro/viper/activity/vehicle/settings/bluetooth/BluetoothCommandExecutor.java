package com.melrotro.viper.activity.vehicle.settings.bluetooth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.melrotro.viper.R;
import com.melrotro.viper.constants.AppConstants;
import com.melrotro.viper.manager.GlobalBluetoothManager;
import com.melrotro.viper.manager.RemoteBluetoothService;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.utils.bluetooth.BluetoothUtilsKt;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.PublishSubject;

import timber.log.Timber;

/**
 * Sends the smart-key, smart-lock and sleep commands over the legacy Bluetooth link and publishes
 * the module's answers (OK, ON, OFF or ERR) while the receiver is registered.
 */
public class BluetoothCommandExecutor {

    @Inject
    GlobalBluetoothManager globalBluetoothManager;

    private final PublishSubject<SmartKeyResponse> responses = PublishSubject.create();

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String input = intent.getStringExtra(RemoteBluetoothService.EXTRA_INPUT);
            final SmartKeyResponse response = toResponse(input);
            Timber.d("Legacy bluetooth answer [%s] read as [%s].", input, response);
            // Lines that are none of the answers (module banners, echoes) are skipped.
            if (response != null) {
                responses.onNext(response);
            }
        }
    };

    @Inject
    public BluetoothCommandExecutor() {
    }

    public void registerReceiver(Context context) {
        LocalBroadcastManager.getInstance(context)
                .registerReceiver(receiver, new IntentFilter(AppConstants.INPUT_BROADCAST));
    }

    public void unregisterReceiver(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    /**
     * Writes the command's text to the module. When the phone's Bluetooth is off, the app's
     * Bluetooth is off or the module is not connected, the user is told and nothing is sent.
     *
     * @return true when the command was written
     */
    public boolean sendLegacyBluetoothCommand(Context context, SmartKeyCommand command, Vehicle vehicle) {
        if (BluetoothUtilsKt.isPhoneBluetoothOff()) {
            BluetoothDialogHelper.showAlert(context, R.string.activate_bluetooth_message);
            return false;
        }
        if (!globalBluetoothManager.isAppBluetoothEnabled()) {
            BluetoothDialogHelper.showAlert(context, R.string.app_bluetooth_disabled_error);
            return false;
        }
        final RemoteBluetoothService service = GlobalBluetoothManager.getRemoteBluetoothService();
        if (service == null || !service.isConnected()) {
            Timber.w("Legacy bluetooth of [%s] not connected, [%s] not sent.", vehicle, command);
            BluetoothDialogHelper.displayAlertDialog(context);
            return false;
        }
        Timber.d("Sending [%s] to [%s].", command.getCommand(), vehicle);
        return service.write(command.getCommand());
    }

    public Observable<SmartKeyResponse> getBluetoothResponses() {
        return responses.asObservable();
    }

    /**
     * The answer a line stands for, e.g. " OK\r" gives OK; null for any other line.
     */
    static SmartKeyResponse toResponse(String input) {
        if (input == null) {
            return null;
        }
        final String text = input.trim();
        for (SmartKeyResponse response : SmartKeyResponse.values()) {
            if (response.getResponse().equalsIgnoreCase(text)) {
                return response;
            }
        }
        return null;
    }
}
