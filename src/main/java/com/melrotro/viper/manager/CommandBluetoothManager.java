/*
 * Turns a vehicle command into one Bluetooth status per subscription. sendCommand registers a
 * local-broadcast receiver, writes the command's name to the shared legacy Bluetooth service, and
 * waits for the first reply broadcast. toStatus then maps that reply to a status. The receiver is
 * the one piece of shared state; it is held in resultReceiver under the instance lock, and
 * stopListeningToBluetoothResults clears and unregisters it. A new subscription, a reply, a failed
 * write or an unsubscribe each stop the listener.
 */
package com.melrotro.viper.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.melrotro.viper.activity.vehicle.settings.bluetooth.SmartKeyResponse;
import com.melrotro.viper.constants.AppConstants;
import com.melrotro.viper.manager.command.VehicleCommand;
import com.melrotro.viper.model.object.Vehicle;

import java.util.Locale;

import rx.Observable;
import timber.log.Timber;

/**
 * Sends vehicle commands over the legacy Bluetooth link and turns the module's reply into a
 * {@link BluetoothStatus}. One command is listened for at a time.
 */
public class CommandBluetoothManager {
    private final GlobalBluetoothManager globalBluetoothManager;
    /**
     * The receiver waiting for the current command's reply, or null; read and written only under
     * the lock on this.
     */
    private BroadcastReceiver resultReceiver;

    public CommandBluetoothManager(GlobalBluetoothManager globalBluetoothManager) {
        this.globalBluetoothManager = globalBluetoothManager;
    }

    /**
     * Emits the status of the module's first reply, or CONNECTION_ERROR when the command could
     * not be written. The command is written as its lower-case name ("lock", "start", ...).
     */
    public Observable<BluetoothStatus> sendCommand(Context context, VehicleCommand command, Vehicle vehicle) {
        // Nothing is registered or written until someone subscribes, and each new subscription
        // repeats the whole exchange.
        return Observable.<BluetoothStatus>create(subscriber -> {
            // Drops any receiver still waiting from an earlier command, so that subscriber gets no
            // reply from this point on.
            stopListeningToBluetoothResults(context);
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context receiverContext, Intent intent) {
                    // The extra may be absent; toStatus maps a null reply to INVALID_RESPONSE.
                    String reply = intent.getStringExtra(RemoteBluetoothService.EXTRA_INPUT);
                    Timber.d("Legacy bluetooth reply [%s] to [%s] for [%s].", reply, command, vehicle);
                    // Unregisters before emitting, so a second broadcast cannot call onNext after
                    // onCompleted.
                    stopListeningToBluetoothResults(context);
                    subscriber.onNext(toStatus(reply, command));
                    subscriber.onCompleted();
                }
            };
            // Storing under the lock keeps this from interleaving with
            // stopListeningToBluetoothResults on another thread.
            synchronized (this) {
                resultReceiver = receiver;
            }
            // Registered before the write, so a reply that comes right after the write is not
            // missed.
            LocalBroadcastManager.getInstance(context)
                    .registerReceiver(receiver, new IntentFilter(AppConstants.INPUT_BROADCAST));

            // The enum name in lower case, e.g. START becomes "start".
            String text = command.name().toLowerCase(Locale.US);
            // A false result means the text was not written; the receiver is removed and
            // CONNECTION_ERROR is emitted without waiting.
            if (!GlobalBluetoothManager.getRemoteBluetoothService().write(text)) {
                stopListeningToBluetoothResults(context);
                subscriber.onNext(BluetoothStatus.CONNECTION_ERROR);
                subscriber.onCompleted();
            }
        }).doOnUnsubscribe(() -> stopListeningToBluetoothResults(context));
    }

    /**
     * Takes and clears the field under the lock, then unregisters outside it; a second call finds
     * null and does nothing.
     */
    public void stopListeningToBluetoothResults(Context context) {
        BroadcastReceiver receiver;
        synchronized (this) {
            receiver = resultReceiver;
            resultReceiver = null;
        }
        if (receiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        }
    }

    /**
     * Trims the reply and compares it to the OK and ERROR responses, ignoring letter case. ERROR
     * becomes SMARTSTART_ERROR for START and COMMAND_ERROR for any other command. Any other text,
     * including an empty string, gives INVALID_RESPONSE.
     */
    private static BluetoothStatus toStatus(String reply, VehicleCommand command) {
        if (reply == null) {
            return BluetoothStatus.INVALID_RESPONSE;
        }
        String text = reply.trim();
        if (SmartKeyResponse.OK.getResponse().equalsIgnoreCase(text)) {
            return BluetoothStatus.OK;
        }
        if (SmartKeyResponse.ERROR.getResponse().equalsIgnoreCase(text)) {
            return command == VehicleCommand.START ? BluetoothStatus.SMARTSTART_ERROR : BluetoothStatus.COMMAND_ERROR;
        }
        return BluetoothStatus.INVALID_RESPONSE;
    }
}
