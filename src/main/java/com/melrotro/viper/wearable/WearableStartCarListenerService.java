/*
 * Receives Wear data items and messages from the paired device and turns them into local state,
 * notifications and broadcasts for the phone app. Data items on two paths update the vehicle
 * details and the aux state in SharedPreferences. Messages either report a command's progress,
 * open a notification or activity, or carry login state, which saveLoginState stores and then
 * announces with a local broadcast. Command progress goes out through a static PublishSubject that
 * other code subscribes to via getCommandStatePublishSubject, so the stream outlives each service
 * instance. Most remaining callbacks only log and delegate to the superclass.
 */
package com.melrotro.viper.wearable;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.ChannelClient;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.WearableListenerService;
import com.melrotro.viper.application.activity.home.HomeActivity;
import com.melrotro.viper.application.activity.notification.NotificationStartCar;
import com.melrotro.viper.application.util.CommandState;
import com.melrotro.viper.util.SharedPreferences;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.nio.charset.Charset;
import java.util.List;

import timber.log.Timber;

public class WearableStartCarListenerService extends WearableListenerService
{
    /**
     * Bit masks applied to byte 1 of the login-check payload; for example, a flags byte of 0x03
     * sets both power-sport and one-way, and 0x02 sets only one-way.
     */
    private static final byte FLAG_POWER_SPORT =      0x1;
    private static final byte FLAG_ONE_WAY_PLAN =     0x2;

    /**
     * Static so every service instance emits into one stream; being a PublishSubject, it delivers
     * only events that occur after a subscriber attaches and replays nothing.
     */
    private static final PublishSubject<CommandState> COMMAND_STATE_PUBLISH_SUBJECT = PublishSubject.create();
    /**
     * Local broadcast actions; ACTION_LOGIN_STATE_CHANGE is sent only after saveLoginState has
     * written all its preferences.
     */
    public static final String ACTION_APP_OPENED = "com.directed.android.smartstart.intent.action.APP_OPENED";
    public static final String ACTION_LOGIN_STATE_CHANGE = "com.directed.android.smartstart.intent.action.LOGIN_STATE_CHANGE";

    public WearableStartCarListenerService()
    {
        Timber.d("WearableStartCarListenerService - Constructor");
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        Timber.d("WearableStartCarListenerService - OnCreate");
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        Timber.d("WearableStartCarListenerService - OnDestroy");
    }

    @Override
    public void onDataChanged(final DataEventBuffer dataEvents)
    {
        Timber.d("WearableStartCarListenerService - OnDataChanged");
        super.onDataChanged(dataEvents);

        for (final DataEvent event : dataEvents)
        {
            // Only changed items are handled; deleted items and items on other paths are ignored.
            if (event.getType() == DataEvent.TYPE_CHANGED)
            {
                final DataItem dataItem = event.getDataItem();
                final String path = dataItem.getUri().getPath();
                if ("/viper-send-data-item".equals(path))
                    handleSentDataItem(dataItem);
                else if ("/viper-send-enable-aux".equals(path))
                    handleAuxStateChange(dataItem);
            }
        }
    }

    @Override
    public void onMessageReceived(final MessageEvent messageEvent)
    {
        Timber.d("WearableStartCarListenerService - OnMessageReceived");
        // Paths not listed in this switch are dropped after the entry log line.
        switch (messageEvent.getPath())
        {
            case "/command-executing":
                Timber.d("WearableStartCarListenerService - COMMAND EXECUTING");
                // The three progress paths map to states 1, 2 and 3 respectively, each paired with
                // the command byte read from the message data.
                notifyCommandStateChange(1, messageEvent);
                break;
            case "/command-success":
                Timber.d("WearableStartCarListenerService - COMMAND SUCCESS");
                notifyCommandStateChange(2, messageEvent);
                break;
            case "/command-failed":
                Timber.d("WearableStartCarListenerService - COMMAND FAILED");
                notifyCommandStateChange(3, messageEvent);
                break;
            case "/viper-open-notification-start-car":
                Timber.d("WearableStartCarListenerService - START CAR");
                NotificationStartCar.show(getApplicationContext());
                break;
            case "/start-car-open-mobile":
                Timber.d("WearableStartCarListenerService - OPEN_MOBILE");
                final Intent appOpenedIntent = new Intent(ACTION_APP_OPENED);
                LocalBroadcastManager.getInstance(this).sendBroadcast(appOpenedIntent);
                break;
            case "/viper-check-if_user-logged-in":
                Timber.d("WearableStartCarListenerService - CHECK IF USER IS LOGGED IN");
                byte[] payload = messageEvent.getData();
                boolean isLoggedIn = false;
                String vehicleName = "";
                boolean isPowerSport = false;
                boolean isOneWayPlan = false;
                // Byte 0 is the logged-in flag, byte 1 holds the vehicle flags
                if (payload.length > 1)
                {
                    // Only the exact byte value 1 counts as logged in. A payload of one byte or
                    // less leaves every field at its default, and a logged-out state is still
                    // saved.
                    isLoggedIn = payload[0] == 1;
                    isPowerSport = (payload[1] & FLAG_POWER_SPORT) == FLAG_POWER_SPORT;
                    isOneWayPlan = (payload[1] & FLAG_ONE_WAY_PLAN) == FLAG_ONE_WAY_PLAN;
                    if (isLoggedIn)
                    {
                        // The vehicle name is everything after the two header bytes, decoded as
                        // UTF-8. A two-byte payload yields an empty name, which
                        // saveCurrentVehicleName turns into the unknown-vehicle label, and the
                        // name is skipped entirely when the user is not logged in.
                        final int offset = 2;
                        vehicleName = new String(payload, offset, payload.length - offset, Charset.forName("UTF-8"));
                    }
                }
                saveLoginState(isLoggedIn, vehicleName, isPowerSport, isOneWayPlan);
                break;
            case "/start-car-open-wearable":
                Timber.d("WearableStartCarListenerService - OPEN WEARABLE");
                final Intent intent = new Intent(this, HomeActivity.class);
                // Starting an activity from a service context requires FLAG_ACTIVITY_NEW_TASK
                // because there is no calling activity task to launch into.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case "/viper-user-logged-out":
                Timber.d("WearableStartCarListenerService - USER LOGGED OUT");
                // Logout clears both flags and passes an empty name, so the stored vehicle name
                // becomes the unknown-vehicle label.
                saveLoginState(false, "", false, false);
                break;
        }
    }

    /**
     * Writes every login field, then sets the login-changed marker, and only then broadcasts.
     * Because apply() updates the in-memory preferences at once, receivers reading the same
     * preferences file see the new values even though the disk write is still pending.
     */
    private void saveLoginState(final boolean isLoggedIn, final String vehicleName, final boolean isPowerSport,
                                final boolean isOneWayPlan)
    {
        Timber.d("Login state changed: isLoggedIn [ %s ] VehicleName [ %s ]", isLoggedIn, vehicleName);

        final SharedPreferences sharedPreferences = SharedPreferences.getInstance(this);
        sharedPreferences.saveLoggedIn(isLoggedIn);
        sharedPreferences.saveCurrentVehicleName(vehicleName);
        sharedPreferences.saveIsCurrentVehiclePowerSport(isPowerSport);
        sharedPreferences.saveIsCurrentVehicleOneWay(isOneWayPlan);
        // Marks that the login state changed, read back via hasLoginStateChanged()
        sharedPreferences.saveLoginUpdateAvailable(true);

        LocalBroadcastManager.getInstance(this)
                             .sendBroadcast(new Intent(ACTION_LOGIN_STATE_CHANGE));
    }

    /**
     * This and the following callbacks up to onOutputClosed do nothing beyond delegating to the
     * superclass and logging.
     */
    @Override
    public void onPeerConnected(final Node peer)
    {
        super.onPeerConnected(peer);
        Timber.d("WearableStartCarListenerService - OnPeerConnected");
    }

    @Override
    public void onPeerDisconnected(final Node peer)
    {
        super.onPeerDisconnected(peer);
        Timber.d("WearableStartCarListenerService - OnPeerDisconnected");
    }

    @Override
    public void onConnectedNodes(final List<Node> nodes)
    {
        super.onConnectedNodes(nodes);
        Timber.d("WearableStartCarListenerService - OnConnectedNodes");
    }

    @Override
    public void onCapabilityChanged(final CapabilityInfo capabilityInfo)
    {
        super.onCapabilityChanged(capabilityInfo);
        Timber.d("WearableStartCarListenerService - OnCapabilityChanged");
    }

    @Override
    public void onChannelOpened(final ChannelClient.Channel channel)
    {
        super.onChannelOpened(channel);
        Timber.d("WearableStartCarListenerService - OnChannelOpened");
    }

    @Override
    public void onChannelClosed(final ChannelClient.Channel channel, final int closeReason, final int appSpecificErrorCode)
    {
        super.onChannelClosed(channel, closeReason, appSpecificErrorCode);
        Timber.d("WearableStartCarListenerService - OnChannelClosed");
    }

    @Override
    public void onInputClosed(final ChannelClient.Channel channel, final int closeReason, final int appSpecificErrorCode)
    {
        super.onInputClosed(channel, closeReason, appSpecificErrorCode);
        Timber.d("WearableStartCarListenerService - OnInputClosed");
    }

    @Override
    public void onOutputClosed(final ChannelClient.Channel channel, final int closeReason, final int appSpecificErrorCode)
    {
        super.onOutputClosed(channel, closeReason, appSpecificErrorCode);
        Timber.d("WearableStartCarListenerService - OnOutputClosed");
    }

    /**
     * Updates the vehicle details without touching the login flag and without broadcasting. A
     * missing name key yields null, which the preference setter replaces with the unknown-vehicle
     * label.
     */
    private void handleSentDataItem(final DataItem dataItem)
    {
        Timber.d("WearableStartCarListenerService - handleSentDataItem");
        final DataMapItem dataMapItem = DataMapItem.fromDataItem(dataItem);
        final DataMap dataMap = dataMapItem.getDataMap();
        final SharedPreferences sharedPreferences = SharedPreferences.getInstance(this.getApplicationContext());
        sharedPreferences.saveCurrentVehicleName(dataMap.getString("/extra-current-vehicle-name"));
        sharedPreferences.saveIsCurrentVehiclePowerSport(dataMap.getBoolean("/extra-is-current-vehicle-power-sport"));
        sharedPreferences.saveIsCurrentVehicleOneWay(dataMap.getBoolean("/extra-is-current-vehicle-one-way"));
    }

    private void handleAuxStateChange(final DataItem dataItem)
    {
        final DataMapItem dataMapItem = DataMapItem.fromDataItem(dataItem);
        final DataMap dataMap = dataMapItem.getDataMap();
        // The integer is stored unchanged, so whatever value the sender uses is what
        // getCurrentVehicleAuxEnabled later returns.
        final int enableAuxFlag = dataMap.getInt("/viper-is-current-vehicle-aux-enabled");
        final SharedPreferences sharedPreferences = SharedPreferences.getInstance(getApplicationContext());
        sharedPreferences.setCurrentVehicleAuxEnabled(enableAuxFlag);

        // Broadcast only after the write so that listeners can read the new aux state from
        // preferences.
        final Intent auxEnabledIntent = new Intent(Name.AUX_STATE_CHANGE_SHARED_INTENT);
        LocalBroadcastManager.getInstance(getApplicationContext())
                             .sendBroadcast(auxEnabledIntent);
    }

    private void notifyCommandStateChange(final int state, final MessageEvent messageEvent)
    {
        final byte command = getCommand(messageEvent);
        // The byte is signed, so 0 and the values 0x80 to 0xFF are not above zero; such commands,
        // like empty or null data, emit nothing.
        if (command > 0)
        {
            final CommandState commandState = new CommandState(command, state);
            COMMAND_STATE_PUBLISH_SUBJECT.onNext(commandState);
        }
    }

    /**
     * Reads only the first byte of the message data and returns 0 when there is none.
     */
    private byte getCommand(final MessageEvent messageEvent)
    {
        final byte[] data = messageEvent.getData();
        byte command = 0x00;
        if (data != null && data.length > 0)
            command = data[0];
        return command;
    }

    /**
     * Exposed as an Observable so callers can subscribe but cannot push events into the subject.
     */
    public static Observable<CommandState> getCommandStatePublishSubject()
    {
        return COMMAND_STATE_PUBLISH_SUBJECT;
    }

    private interface Name
    {
        String AUX_STATE_CHANGE_SHARED_INTENT = "com.melrotro.viper.sharedintent.action.AUX_STATE_CHANGE";
    }
}
