/*
 * Receives messages from the paired wearable and answers them. An open-app request launches the
 * splash screen when no task of this package is found. A login check replies with a status byte,
 * vehicle flags and the vehicle name. An AUX check syncs a data item. Any other path is looked up
 * as a vehicle command and run by a foreground command service. Replies go as messages to every
 * node connected at reply time, and the handlers rely on the managers injected in onCreate.
 */
package com.melrotro.viper.wearable.listener;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;
import com.melrotro.viper.manager.SessionManager;
import com.melrotro.viper.manager.VehicleManager;
import com.melrotro.viper.manager.command.VehicleCommand;
import com.melrotro.viper.model.object.User;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.model.store.UserStore;
import com.melrotro.viper.model.store.VehicleStore;
import com.melrotro.viper.navigation.Henson;
import com.melrotro.viper.wearable.WearablePutDataRequest;

import dagger.android.AndroidInjection;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Service extended by Data Layer should be register for handling messages or data item
 * changes from the wearable. Only overriding {@link #onMessageReceived(MessageEvent)}
 * since we only are working with messages.
 *
 */

public class MobileStartCarListenerService extends WearableListenerService {

    @Inject VehicleManager vehicleManager;
    @Inject SessionManager sessionManager;
    /**
     * Bit flags OR-ed into the second byte of the logged-in reply; with both set the byte is 3.
     */
    private static final byte FLAG_POWER_SPORT = 1;
    private static final byte FLAG_ONE_WAY_PLAN = 2;
    /**
     * Maps wearable message paths to vehicle commands. Paths missing from the map are ignored by
     * sendDashCommandCall.
     */
    private static final Map<String, VehicleCommand> vehicleCommandMap = new HashMap<>();
    static {
        vehicleCommandMap.put("/start-car-smart-start",  VehicleCommand.START);
        vehicleCommandMap.put("/start-car-lock",         VehicleCommand.LOCK);
        vehicleCommandMap.put("/start-car-unlock",       VehicleCommand.UNLOCK);
        vehicleCommandMap.put("/start-car-trunk",        VehicleCommand.TRUNK);
        vehicleCommandMap.put("/start-car-panic",        VehicleCommand.PANIC);
        vehicleCommandMap.put("/start-car-aux-one",      VehicleCommand.AUX1);
        vehicleCommandMap.put("/start-car-aux-two",      VehicleCommand.AUX2);
    }

    @Override
    public void onCreate() {

        // Injection runs before super.onCreate, so vehicleManager and sessionManager are set
        // before the service handles any message.
        AndroidInjection.inject(this);
        super.onCreate();
    }

    @Override
    public void onMessageReceived(final MessageEvent messageEvent) {
        super.onMessageReceived(messageEvent);
        Timber.d("Message received [%s].", messageEvent.getPath());

        // Check to see if the message is to start the activity.
        switch(messageEvent.getPath()) {
            // Check if mobile app is running.
            case "/start-car-open-mobile":
                // The app is launched only when no task with this package as its base activity is
                // found. The reply is sent in both cases, so the wearable always gets an answer to
                // this path.
                if(!isRunning(getApplicationContext())) {
                    final Intent intent = Henson.with(this)
                            .gotoSplashScreenActivity()
                            .build();
                    // This allows the activity to be started from a SERVICE call.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }

                // Send a response to the wearable.
                sendResponse("/start-car-open-mobile", null);
                break;
            case "/viper-check-if_user-logged-in":
                sendLoggedInMessage();
                break;
            case "/viper-check-enable-aux-buttons":
                checkEnableAUX();
                break;
            default:
                Timber.d("Send dash command call.");
                sendDashCommandCall(messageEvent.getPath());
                break;
        }
    }

    /**
     * Scans the running tasks for one whose base activity belongs to this package, comparing
     * package names without regard to case. It returns false when no such task is listed.
     */
    private boolean isRunning(Context ctx) {
        ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(Integer.MAX_VALUE);

        for (ActivityManager.RunningTaskInfo task : tasks) {
            if (ctx.getPackageName().equalsIgnoreCase(task.baseActivity.getPackageName())) {
                Timber.d("Mobile app is running.");
                return true;
            }
        }
        Timber.d("Mobile app is NOT running.");
        return false;
    }

    /**
     * Send a message, to the wearable, stating if the user is logged in or not.
     */
    private void sendLoggedInMessage() {

        // Figure out the selected vehicle, last vehicle used, or ''.
        String vehicleName = "";
        boolean isVehiclePowerSport = false, isVehicleOneWayPlan = false;
        // If the selected device ID has no stored vehicle, this falls back to the first vehicle of
        // the last logged-in account. If neither exists, the name stays empty and both flags stay
        // false.
        final Vehicle currentVehicle = VehicleStore.getDeviceById(vehicleManager.getSelectedVehicleDeviceId());
        if(currentVehicle != null) {
            vehicleName = currentVehicle.getName();
            isVehiclePowerSport = currentVehicle.isPowerSport();
            isVehicleOneWayPlan = currentVehicle.isOneWayPlan();
        } else {

            final String lastUserLoggedInAccountId = sessionManager.getLastUserLoggedInAccountId();
            if(!TextUtils.isEmpty(lastUserLoggedInAccountId)) {
                final List<Vehicle> vehicleList = VehicleStore.getDevicesAll(lastUserLoggedInAccountId);
                if(vehicleList != null && !vehicleList.isEmpty()) {
                    Timber.e(new IllegalStateException(), "It should never reach this part of the code. Vehicle manager has an invalid device ID.");
                    vehicleName = vehicleList.get(0).getName();
                    isVehiclePowerSport = vehicleList.get(0).isPowerSport();
                    isVehicleOneWayPlan = vehicleList.get(0).isOneWayPlan();
                } else {
                    Timber.e(new IllegalStateException(), "It should never reach this part of the code. User has no vehicles.");
                }
            }
        }

        // When a user is logged in, the reply is: byte 0 = 1, byte 1 = behavior flags, then the
        // vehicle name bytes. Otherwise the reply is the single byte 0. For a power-sport vehicle
        // named "Car" the payload is 5 bytes: 1, 1, then the three name bytes.
        int responseCode = 0;

        byte[] extraData = new byte[]{0};
        // Check for the extra data.
        final User user = UserStore.getInstance().get();
        // Expects UserStore to return a user object. An id of -1 means nobody is logged in.
        if(user.getId() != -1) {
            Timber.d("User is logged in.");
            responseCode = 1;

            // Determine the vehicle flags.
            byte behaviorFlags = 0;

            if(isVehiclePowerSport)
                behaviorFlags |= FLAG_POWER_SPORT;
            if(isVehicleOneWayPlan)
                behaviorFlags |= FLAG_ONE_WAY_PLAN;

            // getBytes uses the platform default charset, so a non-ASCII name can take more bytes
            // than it has characters.
            final byte[] vehicleNameBytes = vehicleName.getBytes();
            int vehicleNameBytesLength = vehicleNameBytes.length;

            extraData = new byte[vehicleNameBytesLength + 2];
            extraData[0] = (byte)responseCode;
            extraData[1] = behaviorFlags;
            for(int i= 0; i < vehicleNameBytesLength; i++) {
                extraData[i + 2] = vehicleNameBytes[i];
            }
        } else {
            Timber.d("User is not logged in.");
        }

        sendResponse("/viper-check-if_user-logged-in", extraData);
    }

    /**
     * Reads the selected vehicle, which may be absent, and pushes an urgent data item with the AUX
     * state code. This path answers by data item rather than by message.
     */
    private void checkEnableAUX() {

        Vehicle vehicle = VehicleStore.getDeviceById(vehicleManager.getSelectedVehicleDeviceId());
        PutDataRequest putDataRequest = WearablePutDataRequest.getAuxPutRequest(vehicle);
        syncDataItem(putDataRequest);
    }

    /**
     * Unknown paths are dropped without any reply. A known path starts the command service in the
     * foreground with the mapped command.
     */
    private void sendDashCommandCall(String command){
        final VehicleCommand vehicleCommand = vehicleCommandMap.get(command);
        if(vehicleCommand != null) {
            ContextCompat.startForegroundService(this,
                    Henson.with(this).gotoCommandService().vehicleCommand(vehicleCommand).build());
        }
    }

    private void syncDataItem(PutDataRequest putDataRequest){
        Timber.d("Generating DataItem [%s].", putDataRequest.toString());
        // Marked urgent so the Data Layer delivers the item without its usual batching delay. A
        // failed put is only logged.
        putDataRequest.setUrgent();
        Wearable
                .getDataClient(this)
                .putDataItem(putDataRequest)
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        Timber.e(task.getException(), "Error while putting data item");
                    }
                });
    }

    /**
     * Looks up the connected nodes asynchronously and sends to all of them once the lookup
     * succeeds. If the lookup fails, the error is logged and no reply goes out. extraData may be
     * null for replies that carry no payload.
     */
    private void sendResponse(final String action, final byte[] extraData) {
        Wearable.getNodeClient(this).getConnectedNodes()
                .addOnSuccessListener(nodes -> sendResponse(action, nodes, extraData))
                .addOnFailureListener(e -> Timber.e(e, "Could not send response from: [ %s ] to nodes", action));
    }

    /**
     * Sends one message per node, so an empty node list sends nothing.
     */
    private void sendResponse(final String action, List<Node> nodes, final byte[] extraData) {

        for (Node node : nodes) {
            Timber.d("Sending response [ %s ] message to [ %s ].", action, node.getDisplayName());
            Wearable.getMessageClient(this).sendMessage(node.getId(), action, extraData);
        }
    }

}
