/*
 * Each start reads a VehicleCommand from its intent extras, takes the currently selected vehicle
 * once from VehicleManager, and has CommandManager send the command to that vehicle. Progress and
 * results are reported two ways: explicit broadcasts to ViperWidgetProvider with the command and
 * the vehicle's device id, and one-byte messages to connected wearable nodes. Every send
 * subscription goes into one CompositeSubscription, which onDestroy clears. Each run ends with
 * stopSelf for its own start id.
 */
package com.melrotro.viper.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.f2prateek.dart.Dart;
import com.f2prateek.dart.InjectExtra;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.melrotro.viper.R;
import com.melrotro.viper.manager.CommandManager;
import com.melrotro.viper.manager.VehicleManager;
import com.melrotro.viper.manager.command.VehicleCommand;
import com.melrotro.viper.shared.SharedConstants;
import com.melrotro.viper.widget.ViperWidgetProvider;

import dagger.android.AndroidInjection;

import java.util.EnumMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

/**
 * Sends a command to the selected vehicle from outside the app's screens (the widget and the
 * watch). Started as a foreground service, it shows a notification while the command runs, tells
 * the widget of its progress and result, and stops when it is done.
 */
public class CommandService extends Service {
    private static final String CHANNEL_ID = "command_service";
    /**
     * startForeground requires this id to be nonzero. Every start uses the same id, so there is
     * only ever one notification.
     */
    private static final int NOTIFICATION_ID = 4101;
    /**
     * These three actions tell ViperWidgetProvider which stage a command has reached. Each
     * broadcast carries the same command and device id extras.
     */
    private static final String ACTION_COMMAND_EXECUTING = "com.directed.android.smartstart.intent.action.COMMAND_EXECUTING";
    private static final String ACTION_COMMAND_SENT_SUCCESS = "com.directed.android.smartstart.intent.action.COMMAND_SENT_SUCCESS";
    private static final String ACTION_COMMAND_SENT_FAIL = "com.directed.android.smartstart.intent.action.COMMAND_SENT_FAIL";
    /** The byte a watch knows each command by (SharedConstants.VehicleCommand). */
    private static final Map<VehicleCommand, Byte> WATCH_COMMANDS = new EnumMap<>(VehicleCommand.class);
    static {
        WATCH_COMMANDS.put(VehicleCommand.START, SharedConstants.VehicleCommand.START);
        WATCH_COMMANDS.put(VehicleCommand.LOCK, SharedConstants.VehicleCommand.LOCK);
        WATCH_COMMANDS.put(VehicleCommand.UNLOCK, SharedConstants.VehicleCommand.UNLOCK);
        WATCH_COMMANDS.put(VehicleCommand.PANIC, SharedConstants.VehicleCommand.PANIC);
        WATCH_COMMANDS.put(VehicleCommand.TRUNK, SharedConstants.VehicleCommand.TRUNK);
        WATCH_COMMANDS.put(VehicleCommand.AUX1, SharedConstants.VehicleCommand.AUX1);
        WATCH_COMMANDS.put(VehicleCommand.AUX2, SharedConstants.VehicleCommand.AUX2);
    }

    @InjectExtra
    VehicleCommand vehicleCommand;

    @Inject
    VehicleManager vehicleManager;

    @Inject
    CommandManager commandManager;

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate so both @Inject managers are set before any start
        // can use them.
        AndroidInjection.inject(this);
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Going to the foreground before the extras check puts the notification up on every path,
        // including the early stop just below.
        startForeground(NOTIFICATION_ID, createNotification(this));
        // Without extras there is no command to read, so this start ends at once. START_NOT_STICKY
        // means the system does not recreate the service after killing it unless it is started
        // again.
        if (intent == null || intent.getExtras() == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // Throws IllegalStateException if vehicleCommand is missing from the extras.
        Dart.inject(this, intent.getExtras());
        // Every start shares the field, so the lambdas capture this local copy. A later start that
        // overwrites the field does not change the command this one reports.
        final VehicleCommand command = vehicleCommand;
        Timber.d("Command service sending [%s] to the selected vehicle.", command);

        // take(1) uses only the vehicle selected at this moment and completes after one send, so
        // later changes to the selection do not resend the command.
        Subscription subscription = vehicleManager.getSelectedVehicle()
                .take(1)
                .doOnNext(vehicle -> tellWatches(SharedConstants.Viper.COMMAND_EXECUTING, command))
                .flatMap(vehicle -> commandManager.sendVehicleCommand(this, command, vehicle)
                        .doOnSubscribe(() -> notifyWidget(ACTION_COMMAND_EXECUTING, command, vehicle.getDeviceId()))
                        .doOnNext(response -> notifyWidget(response.isSuccessful()
                                ? ACTION_COMMAND_SENT_SUCCESS : ACTION_COMMAND_SENT_FAIL, command, vehicle.getDeviceId()))
                        .doOnError(error -> notifyWidget(ACTION_COMMAND_SENT_FAIL, command, vehicle.getDeviceId())))
                .subscribe(response -> {
                            Timber.d("Command service got [%s].", response);
                            // A response that arrives but is not successful counts as a failure
                            // for the watch, the same way the widget gets the FAIL action.
                            tellWatches(response.isSuccessful() ? SharedConstants.Viper.COMMAND_SUCCESS
                                    : SharedConstants.Viper.COMMAND_FAILED, command);
                        },
                        error -> {
                            Timber.e(error, "Command service failed to send [%s].", command);
                            tellWatches(SharedConstants.Viper.COMMAND_FAILED, command);
                            // With this start id, stopSelf stops the service only if no later
                            // start has arrived; otherwise the newer command keeps running.
                            stopSelf(startId);
                        },
                        () -> stopSelf(startId));
        subscriptions.add(subscription);
        return START_NOT_STICKY;
    }

    /**
     * A connected watch shows the command's progress and result on its button for the command's
     * byte; commands a watch has no button for are not told.
     */
    private void tellWatches(String path, VehicleCommand command) {
        final Byte watchCommand = WATCH_COMMANDS.get(command);
        if (watchCommand == null) {
            return;
        }
        // Both lookups are asynchronous, so the messages go out after this method returns. A
        // failure to list the nodes is only logged, and send results are not checked.
        Wearable.getNodeClient(this).getConnectedNodes()
                .addOnSuccessListener(nodes -> {
                    for (Node node : nodes) {
                        Wearable.getMessageClient(this).sendMessage(node.getId(), path, new byte[]{watchCommand});
                    }
                })
                .addOnFailureListener(e -> Timber.e(e, "Could not tell the watches [%s].", path));
    }

    @Override
    public void onDestroy() {
        // Unsubscribes every held send, so its doOn and subscribe callbacks no longer run.
        subscriptions.clear();
        stopForeground(true);
        super.onDestroy();
    }

    /** Tells the home-screen widget how the command it started is going. */
    private void notifyWidget(String action, VehicleCommand command, String deviceId) {
        // setClass makes the broadcast explicit, so only ViperWidgetProvider receives it.
        sendBroadcast(new Intent(action)
                .setClass(this, ViperWidgetProvider.class)
                .putExtra("com.directed.android.smartstart.intent.extra.VEHICLE_COMMAND", command)
                .putExtra("com.directed.android.smartstart.intent.extra.VEHICLE_DEVICE_ID", deviceId));
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private static Notification createNotification(Context context) {
        // Notification channels exist only from Android O; on earlier versions NotificationCompat
        // ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel is created only when it does not exist yet, so later starts reuse the
            // first one and its settings.
            if (notificationManager != null && notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
                notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        context.getString(R.string.working), NotificationManager.IMPORTANCE_LOW));
            }
        }
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.pending_notifications)
                .setContentTitle(context.getString(R.string.working))
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .build();
    }
}
