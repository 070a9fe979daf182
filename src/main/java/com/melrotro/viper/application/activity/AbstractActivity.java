/*
 * Redirects to the home or mobile-sign-in screen whenever the stored login state has changed; the
 * check runs on every start and on every local login-state broadcast. It also shows the current
 * car name from preferences and, while resumed, listens for wearable data items that carry vehicle
 * info. Those items are saved to preferences and passed to the updateVehicle hook. While resumed
 * it also forwards finished command results to the onResultCommand hook. sendMessageToCompanion
 * sends an empty-payload message to every connected node, or shows a retry dialog when there are
 * none. onCreate must run first, because every other method reads the preferences it sets.
 */
package com.melrotro.viper.application.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.wearable.view.WatchViewStub;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.wearable.DataClient;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.melrotro.viper.R;
import com.melrotro.viper.application.activity.home.HomeActivity;
import com.melrotro.viper.application.activity.open_mobile.OpenMobileActivity;
import com.melrotro.viper.util.SharedPreferences;
import com.melrotro.viper.wearable.WearableStartCarListenerService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

import timber.log.Timber;

/**
 * Provides common functionality that can be re-used in all activities. This
 * includes logic to redirect between login/home activities based on the user's login
 * state, loading the right title into the action bar, etc.
 */
public abstract class AbstractActivity
        extends FragmentActivity
        implements DataClient.OnDataChangedListener, WatchViewStub.OnLayoutInflatedListener {

    /**
     * Messages carry meaning only through their path, so every send uses this zero-length payload.
     */
    private static final byte[] EMPTY_PAYLOAD = new byte[0];

    /**
     * Assigned in onCreate, so subclasses must call super.onCreate before any code here or in them
     * reads it.
     */
    protected SharedPreferences sharedPreferences;
    /**
     * Stays null when the layout has no car-name view, and displayCarName then does nothing;
     * onLayoutInflated can replace it later.
     */
    private TextView carNameTextView;
    /**
     * Created in onResume and disposed in onPause, so command results reach onResultCommand only
     * while resumed.
     */
    private Disposable commandResults;

    /**
     * Any broadcast on the login-state action re-runs the check; the intent's contents are
     * ignored.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkIfLoginStateChanged();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences = SharedPreferences.getInstance(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checked before the receiver is registered so that a change made while stopped is handled
        // at once; a redirect finishes this activity.
        checkIfLoginStateChanged();
        // Registered here and unregistered in onStop, so broadcasts are handled only between start
        // and stop.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(receiver,
                        new IntentFilter("com.directed.android.smartstart.intent.action.LOGIN_STATE_CHANGE"));

        // Looked up on every start, so a view from a content view set after onCreate is still
        // found.
        carNameTextView = findViewById(R.id.action_bar_textview_car_name);
        displayCarName();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Added here and removed in onPause, so onDataChanged runs only while this activity is
        // resumed.
        Wearable.getDataClient(this).addListener(this);
        // States 2 (success) and 3 (failure) end a command.
        commandResults = WearableStartCarListenerService.getCommandStatePublishSubject()
                .filter(commandState -> commandState.getState() != 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(commandState -> onResultCommand(commandState.getState() == 2), Timber::e);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Wearable.getDataClient(this).removeListener(this);
        commandResults.dispose();
    }

    /**
     * A layout inflated by a WatchViewStub may hold the car name view; when it does, the name is
     * shown there.
     */
    @Override
    public void onLayoutInflated(WatchViewStub stub) {
        TextView inflatedCarNameTextView = stub.findViewById(R.id.action_bar_textview_car_name);
        // A stub layout without the view keeps the earlier reference, so the name is not cleared.
        if (inflatedCarNameTextView != null) {
            carNameTextView = inflatedCarNameTextView;
            displayCarName();
        }
    }

    /**
     * No-op hook, called on the main thread when a command sent to the phone has succeeded or
     * failed while this activity is in the foreground.
     */
    protected void onResultCommand(Boolean isSuccess) {}

    @Override
    protected void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    /**
     * Redirects between login/home activities depending on the current logged in state of the
     * user.
     */
    private void checkIfLoginStateChanged() {
        if (sharedPreferences.hasLoginStateChanged()) {
            // The flag is cleared before redirecting so that each change triggers one redirect;
            // without this, every later onStart would redirect again.
            sharedPreferences.saveLoginUpdateAvailable(false);
            launchActivityForLoginState();
        }
    }

    private void launchActivityForLoginState() {
        // Both targets receive the stored vehicle flags as intent extras, so the new screen starts
        // with the current vehicle type.
        if (sharedPreferences.isLoggedIn()) {
            gotoActivity(HomeActivity.class,
                    sharedPreferences.loadIsCurrentVehiclePowerSport(),
                    sharedPreferences.loadIsCurrentVehicleOneWay());
        } else {
            gotoActivity(OpenMobileActivity.class,
                    sharedPreferences.loadIsCurrentVehiclePowerSport(),
                    sharedPreferences.loadIsCurrentVehicleOneWay());
        }
    }

    protected void gotoActivity(Class<?> clazz, boolean isPowerSport, boolean isOneWay) {
        Intent launchIntent = new Intent(this, clazz);
        launchIntent.putExtra("/extra-is-current-vehicle-power-sport", isPowerSport);
        // The extra keys match the ones HomeActivity.onCreate reads; finish() then removes this
        // screen, so Back does not return to it.
        launchIntent.putExtra("/extra-is-current-vehicle-one-way", isOneWay);
        startActivity(launchIntent);
        finish();
    }

    /**
     * Grabs the car name from the preferences and writes it to the action bar at the top of the
     * activity.
     */
    private void displayCarName() {
        if (carNameTextView != null) {
            // setText is posted to the view's queue, and the name is read from preferences when
            // the runnable runs, not when it is posted.
            carNameTextView.post(() -> carNameTextView.setText(sharedPreferences.loadCurrentVehicleName()));
        }
    }

    /**
     * Send a message to the connected companion nodes with the given message path.
     * @param message_path The message path.
     */
    public void sendMessageToCompanion(String message_path) {
        Task<List<Node>> connectedNodes = Wearable.getNodeClient(this).getConnectedNodes();
        // The listeners are registered with this activity, so they are tied to its lifecycle.
        connectedNodes.addOnSuccessListener(this, nodes -> {
                    if (nodes.isEmpty()) {
                        // Pressing OK repeats the whole node lookup, so the dialog reappears on
                        // each retry until a node is connected.
                        showNoNodesDetected(message_path);
                    } else {
                        sendMessage(nodes, message_path);
                    }
                })
                .addOnFailureListener(this, throwable -> Timber.e(throwable, "Error getting nodes list"));
    }

    private void showNoNodesDetected(String message_path) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.check_paired_device)
                .setMessage(R.string.watch_not_connected)
                .setPositiveButton(R.string.ok, (dialog, which) -> sendMessageToCompanion(message_path))
                .create()
                .show();
    }

    private void sendMessage(List<Node> nodes, String message_path) {
        // Each node gets its own send, and a failure on one node is only logged and does not stop
        // the others.
        for (Node node : nodes) {
            Timber.d("Sending message on path %s to node [%s, %s]", message_path, node.getDisplayName(), node.getId());
            Wearable.getMessageClient(this)
                    .sendMessage(node.getId(), message_path, EMPTY_PAYLOAD)
                    .addOnSuccessListener(this, result -> Timber.d("Message sent"))
                    .addOnFailureListener(this, Timber::e);
        }
    }

    /**
     * Listens for changed vehicle data items and stores the current vehicle's name and type
     * in the preferences.
     */
    @Override
    public void onDataChanged(DataEventBuffer dataEventBuffer) {
        Timber.d("onDataChanged");
        for (DataEvent event : dataEventBuffer) {
            // Only changed items are read; deletions are skipped.
            if (event.getType() == DataEvent.TYPE_CHANGED) {
                DataItem dataItem = event.getDataItem();
                // Only items on this path carry vehicle info; items on other paths are ignored.
                if ("/viper-send-data-item".equals(dataItem.getUri().getPath())) {
                    setVehicleInfo(dataItem);
                }
            }
        }
    }

    private void setVehicleInfo(DataItem dataItem) {
        DataMapItem dataMapItem = DataMapItem.fromDataItem(dataItem);
        DataMap dataMap = dataMapItem.getDataMap();
        String vehicleName = dataMap.getString("/extra-current-vehicle-name");
        boolean isPowerSport = dataMap.getBoolean("/extra-is-current-vehicle-power-sport");
        boolean isOneWay = dataMap.getBoolean("/extra-is-current-vehicle-one-way");
        Timber.d("Vehicle is PowerSport: [%b].", isPowerSport);
        Timber.d("Saving car name into preferences: [%s].", vehicleName);

        // Preferences are written before the view refresh and the hook run, so anything reading
        // preferences from them sees the new values.
        sharedPreferences.saveCurrentVehicleName(vehicleName);
        sharedPreferences.saveIsCurrentVehiclePowerSport(isPowerSport);
        sharedPreferences.saveIsCurrentVehicleOneWay(isOneWay);
        displayCarName();
        updateVehicle(isPowerSport, isOneWay);
        Timber.d("Saved car name into preferences.");
    }

    /**
     * No-op hook run on each received vehicle update; HomeActivity overrides it to switch its
     * layout.
     */
    protected void updateVehicle(boolean isPowerSport, boolean isOneWay) {}
}
