/*
 * Shows the status screen for one vehicle by swapping in a status fragment that suits the current
 * vehicle, and reports on exit whether the selected vehicle changed. onCreate records the starting
 * device id. Each time swapOutFragment runs, the old fragment's tasks are stopped and a new
 * fragment is chosen from the vehicle's plan, type and interface. The sticky bottom button opens
 * vehicle settings; an OK result from there refreshes the matching page view and moves deviceId to
 * the returned id. Leaving through the toolbar close icon or back compares that id with the
 * starting one and sets the result.
 */
package com.melrotro.viper.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.melrotro.viper.R;
import com.melrotro.viper.fragment.BluetoothVehicleStatusFragment;
import com.melrotro.viper.fragment.D2dVehicleStatusFragment;
import com.melrotro.viper.fragment.Esp2VehicleStatusFragment;
import com.melrotro.viper.fragment.PowerSportStatusFragment;
import com.melrotro.viper.manager.SessionManager;
import com.melrotro.viper.manager.VehicleManager;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.model.store.VehicleStore;
import com.melrotro.viper.navigation.Henson;
import com.melrotro.viper.repository.preferences.GlobalSettingsChangedPreferenceRepository;
import com.melrotro.viper.view.VehiclePageView;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class VehicleStatusActivity extends HorizontalScrollViewActivity {

    private Vehicle vehicle;
    /**
     * deviceId as it was in onCreate; both exit paths compare against it to tell whether the user
     * moved to another vehicle.
     */
    private String oldDeviceId;

    @Inject VehicleManager vehicleManager;
    @Inject SessionManager sessionManager;
    @Inject GlobalSettingsChangedPreferenceRepository globalSettingsChangedPreferenceRepository;
    Button stickyBottomButton;

    /**
     * The fragment now shown in the container, or null before the first swap; kept so its tasks
     * can be stopped when it is replaced or the activity is destroyed.
     */
    private Fragment statusFragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        oldDeviceId = deviceId;
        // stickyBottomButton is assigned only by the view binding, so that binding must have run
        // by the time super.onCreate returns or this line throws.
        stickyBottomButton.setVisibility(View.VISIBLE);
        setupToolbar();
        vehicle = VehicleStore.getDeviceById(deviceId);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Listens for a newly added vehicle on the last logged-in account. The query runs on the
        // io scheduler and results arrive on the main thread. Each emitted vehicle opens the
        // new-vehicle confirmation screen for its device id, and errors are only logged.
        addSubscription(vehicleManager
                .getNewlyAddedVehicle(sessionManager.getLastUserLoggedInAccountId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(vehicle -> startActivity(Henson.with(this)
                        .gotoNewVehicleConfirmationActivity()
                        .deviceId(vehicle.getDeviceId())
                        .build()), Timber::e)
        );
    }

    private void setupToolbar() {
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.toolbar_background_color));
        toolbar.setTitle("");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_action_close_status);
        toolbar.setNavigationOnClickListener(v -> {
            Intent intent = createResultIntent();
            // Example: opened for device A and swapped to B gives RESULT_OK, while still on A
            // gives RESULT_CANCELED. The intent is built first, so its settings-changed side
            // effect happens before the result code is chosen.
            setResult(vehicleHasChanged() ? RESULT_OK : RESULT_CANCELED, intent);
            finish();
        });
        toolbarTitle.setText(getString(R.string.vehicle_title).toUpperCase());
    }

    /**
     * Besides putting the current device id in the intent, this marks global settings as changed
     * when the vehicle changed, so every caller gets that side effect.
     */
    private Intent createResultIntent() {
        Intent intent = new Intent();
        intent.putExtra("device_id_extra", deviceId);

        if (vehicleHasChanged()) {
            globalSettingsChangedPreferenceRepository.editSettingsChanged(true);
        }

        return intent;
    }

    private boolean vehicleHasChanged() {
        // oldDeviceId must be non-null. The ids are compared by string value, so returning to the
        // starting id counts as unchanged.
        return !oldDeviceId.equals(deviceId);
    }

    @Override
    protected void swapOutFragment() {

        // Stops the previous fragment's tasks before it is replaced.
        if (statusFragment != null) killStatusFragmentTasks();

        if (currentVehicle != null) {

            // The checks run in order and the first match wins, so a one-way-plan vehicle gets the
            // Bluetooth fragment even if it is also power-sport or has an ESP2 interface.
            if (currentVehicle.isOneWayPlan()) {
                statusFragment = new BluetoothVehicleStatusFragment();
            }
            else if (currentVehicle.isPowerSport()) {
                statusFragment = new PowerSportStatusFragment();
            }
            else if (currentVehicle.isViperConnectStandAlone() && !currentVehicle.isBluetoothVehicleLinked()) {
                statusFragment = new BluetoothVehicleStatusFragment();
            }
            else {
                // D2D and DS4 share one fragment; any other interface type falls back to the
                // Bluetooth fragment.
                switch (currentVehicle.getInterfaceType2()) {
                    case D2D:
                    case DS4:
                        statusFragment = new D2dVehicleStatusFragment();
                        break;
                    case ESP2:
                        statusFragment = new Esp2VehicleStatusFragment();
                        break;
                    default:
                        statusFragment = new BluetoothVehicleStatusFragment();
                }
            }

        }
        else {
            // With no current vehicle, the Bluetooth fragment is still shown.
            statusFragment = new BluetoothVehicleStatusFragment();
        }

        // Every fragment receives the current device id under device_id_extra.
        Bundle extras = new Bundle();
        extras.putString("device_id_extra", deviceId);
        statusFragment.setArguments(extras);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(android.support.design.R.id.container, statusFragment)
                .commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (statusFragment != null) killStatusFragmentTasks();
    }

    /**
     * Only the ESP2 and D2D fragments have tasks to stop; a fragment of any other type is left as
     * it is.
     */
    private void killStatusFragmentTasks() {
        if (statusFragment instanceof Esp2VehicleStatusFragment) {
            ((Esp2VehicleStatusFragment) statusFragment).killStatusFragmentTasks();
        }
        else if (statusFragment instanceof D2dVehicleStatusFragment) {
            ((D2dVehicleStatusFragment) statusFragment).killStatusFragmentTasks();
        }
    }

    /**
     * Bound to the sticky bottom button. The request code is the ordinal of VEHICLE_SETTINGS, so
     * onActivityResult can match the reply.
     */
    public void onVehicleSettingsButtonClick() {
        Timber.d("Vehicle settings button clicked.");
        startActivityForResult(Henson.with(this)
                .gotoVehicleSettingsActivity()
                .deviceId(deviceId)
                .build(), RequestCode.VEHICLE_SETTINGS.ordinal());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        //If VehicleSettings returns result ok then refresh the view with vehicleId.
        if (requestCode == RequestCode.VEHICLE_SETTINGS.ordinal() && resultCode == RESULT_OK) {
            // Reached only for an OK settings result. An empty or missing id skips the refresh but
            // still returns without calling super.
            String vehicleId = data.getStringExtra("car_settings.vehicle_id");
            if (!TextUtils.isEmpty(vehicleId)) {
                refreshVehiclePageView(vehicleId);
                // The page view is refreshed with the returned id before deviceId moves to it, so
                // a later exit reports a change whenever that id differs from the starting one.
                updateDeviceId(vehicleId);
            }
            return;
        }
        //All other results perform default action.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Unlike the close icon, back always reports RESULT_OK; the settings-changed flag is still
        // set only when the vehicle changed.
        setResult(RESULT_OK, createResultIntent());
        finish();
    }

    private void refreshVehiclePageView(String vehicleIdToFind) {
        // Both the page view and the stored vehicle must be found; if either is missing, nothing
        // is refreshed.
        Timber.d("LNK :: Trying to find Vehicle with ID: [ " + vehicleIdToFind + " ]");

        //Don't bother trying to refresh page view if we could not find it.
        VehiclePageView vehiclePageView = findVehiclePageView(vehicleIdToFind);
        if (vehiclePageView == null) {
            return;
        }

        Vehicle vehicle = VehicleStore.getDeviceById(vehicleIdToFind);
        if (vehicle == null) {
            Timber.e("LNK :: Vehicle [%s] not found in database, aborting vehicle page view refresh.", vehicleIdToFind);
            return;
        }

        Timber.d("LNK :: Found vehicle page view, refreshing it.");
        vehiclePageView.setVehicleInfo(vehicle);
    }
}
