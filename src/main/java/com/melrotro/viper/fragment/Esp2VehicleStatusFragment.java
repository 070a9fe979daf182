/*
 * Shows vehicle status for devices on the ESP protocol, filled by a two-step request.
 * onGetStatusClick marks the status texts as loading and asks the API for the active status; when
 * that decodes, the trunk, doors, ignition, hood and battery texts are set, and only then is the
 * current status requested, which fills remote starter, panic, valet, security and battery again.
 * A failure in either step stops progress, clears the timestamp and loading texts and shows an
 * error dialog. Both requests are registered through addSubscription, and killStatusFragmentTasks
 * hands them to unsubscribeAll.
 */
package com.melrotro.viper.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melrotro.viper.R;
import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.api.json.response.ColtStatus;
import com.melrotro.viper.interfaces.AppMessage;
import com.melrotro.viper.interfaces.AppMessageEsp;
import com.melrotro.viper.interfaces.DeviceProtocol;
import com.melrotro.viper.model.LastCommand;
import com.melrotro.viper.model.VehicleActiveStatus;
import com.melrotro.viper.model.VehicleBaseStatus;
import com.melrotro.viper.model.VehicleCurrentStatus;
import com.melrotro.viper.utils.LastCommandText;

import java.util.Locale;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Vehicle status fragment for ESP2 protocol.
 */
public class Esp2VehicleStatusFragment extends AbstractStatusFragment implements FragmentInjectable {

    /**
     * Injected separately from the base class's api manager field; both requests below go through
     * this one.
     */
    @Inject
    ApiManager apiManager;

    /**
     * These views are package-visible because the view binding in this package assigns them
     * directly; they are null until onCreateView binds them.
     */
    TextView valetTv;

    TextView batteryBoltageTv;

    TextView statusLastUpdateTextView;

    /**
     * Returned by ButterKnife.bind; onDestroy calls unbind on it, and a second unbind throws.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must happen before the two setup calls below, which write into bound views.
        View view = inflateRootView(inflater, container, R.layout.fragment_vehicle_status_esp2);
        unbinder = ButterKnife.bind(this, view);

        updateGetStatusTimestamp();
        setupLastCommand();

        return view;
    }

    private void setupLastCommand() {
        // Built from the base class's vehicle field, so vehicle must already be set when the view
        // is created.
        LastCommand lastCommand = LastCommand.fromVehicle(vehicle);
        String lastCommandString = LastCommandText.forVehicleStatus(getContext(), vehicle, lastCommand);
        lastCommandTv.setText(lastCommandString);
    }

    public void killStatusFragmentTasks() {
        unsubscribeAll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    protected void onGetStatusClick() {
        // The base handler runs first; setLoadingStatus then puts the loading text into the status
        // views, including the valet and battery views here.
        super.onGetStatusClick();

        setLoadingStatus();

        // The active-status request is keyed by vehicle, while the current-status request later
        // uses deviceId; both fields come from the base class.
        addSubscription(apiManager.getStatusReadActive(vehicle)
                .subscribe(response -> {
                    Timber.d("Handling vehicle active status message.");

                    ColtStatus coltStatus = response.getColtStatus();
                    VehicleActiveStatus vehicleActiveStatus = null;

                    // A missing results or device object fails at once with the server's
                    // ColtStatus, without looking at the app message.
                    if (response.getResults() == null || response.getResults().getDevice() == null) {
                        Timber.d("Vehicle read active status failed.");
                        stopProgress();
                        onStatusError(coltStatus);
                        return;
                    }

                    AppMessage appMessage = response.getAppMessage();

                    vehicleActiveStatus = decodeVehicleActiveStatus(appMessage);

                    // Success needs both an OK status and a decoded message; an OK status with a
                    // message that fails to decode still ends in the error branch.
                    if (ColtStatus.OK.equals(coltStatus) && vehicleActiveStatus != null) {
                        Timber.d("Vehicle read active status succeed.");

                        // The device's reported voltage, when present, replaces whatever voltage
                        // the decode put into the status.
                        if (response.getResults().getDevice().getBatteryVoltage() != null) {
                            vehicleActiveStatus.setBatteryVoltage(response.getResults().getDevice().getBatteryVoltage());
                        }
                        setupActiveStatus(vehicleActiveStatus);
                        // Progress is left running because the current-status step follows;
                        // stopProgress is called only in that step or on a failure.
                        getStatusReadCurrent();
                    } else {
                        Timber.d("Vehicle read active status failed.");
                        stopProgress();
                        // The base class's determineBestColtStatusToDisplay picks the error to
                        // show from both the ColtStatus and the app message.
                        onStatusError(determineBestColtStatusToDisplay(coltStatus, appMessage));
                    }
                }, e -> {
                    stopProgress();
                    onStatusError(ColtStatus.GENERIC_ERROR);
                }));
    }

    /**
     * Used by both steps. clearLoadingStatus blanks the valet and battery texts here plus whatever
     * the base class clears, so a failure in the second step also erases the battery value set in
     * the first.
     */
    private void onStatusError(ColtStatus coltStatus) {
        clearGetStatusTimestamp();
        clearLoadingStatus();
        displayColtErrorAlert(coltStatus);
    }

    /**
     * Decode active data from app message.
     *
     * @param appMessage encoded app message
     * @return VehicleActiveStatus if decoding was successful or null otherwise
     */
    private VehicleActiveStatus decodeVehicleActiveStatus(AppMessage appMessage) {
        if (!isValidAppMessage(appMessage)) {
            return null;
        }

        Timber.d("Decoding vehicle active status from app message.");
        // The cast assumes a message that passed isValidAppMessage is an AppMessageEsp; any other
        // AppMessage type would throw ClassCastException here.
        AppMessageEsp appMessageEsp = (AppMessageEsp) appMessage;
        return VehicleActiveStatus.decode(appMessageEsp);
    }

    /**
     * Setup UI display after reading active status.
     */
    private void setupActiveStatus(VehicleActiveStatus activeStatus) {
        // Trunk Status
        if (!activeStatus.isTrunkTriggerOpen()) {
            trunkTv.setText(R.string.status_trunk_closed);
        } else {
            trunkTv.setText(R.string.status_trunk_open);
        }

        // Doors Status
        if (!activeStatus.isDoorTriggerOpen()) {
            doorsTv.setText(R.string.status_doors_closed);
        } else {
            doorsTv.setText(R.string.status_doors_open);
        }

        // Ignition Status
        if (!activeStatus.isIgnitionOn()) {
            ignitionTv.setText(R.string.status_ignition_off);
        } else {
            ignitionTv.setText(R.string.status_ignition_on);
        }

        // Hood Status
        if (!activeStatus.isHoodTriggerOpen()) {
            hoodTv.setText(R.string.status_hood_closed);
        } else {
            hoodTv.setText(R.string.status_hood_open);
        }

        // Battery is set from the active status here and again from the current status in the
        // second step, so the later value is the one shown when both succeed.
        setupBatteryVoltage(activeStatus);
    }

    /**
     * Update battery voltage field based on the status battery value.
     */
    private void setupBatteryVoltage(VehicleBaseStatus status) {
        if (status.hasBatteryVoltage()) {
            // Locale.US keeps the decimal separator a dot on any device locale; a voltage of 12.46
            // becomes 12.5 V.
            batteryBoltageTv.setText(String.format(Locale.US, "%.1f V", status.getBatteryVoltage()));
        } else {
            batteryBoltageTv.setText(R.string.not_available);
        }
    }

    /**
     * Read current status as a second step in a two-part process
     */
    private void getStatusReadCurrent() {
        addSubscription(apiManager.getStatusReadCurrent(deviceId)
                .subscribe(response -> {
                    Timber.d("Handling vehicle current status message.");

                    ColtStatus coltStatus = response.getColtStatus();
                    VehicleCurrentStatus currentStatus;

                    // Only missing results fail here; unlike the first step, a missing device is
                    // tolerated and merely skips the voltage copy below.
                    if (response.getResults() == null) {
                        Timber.d("Vehicle read current status failed.");
                        stopProgress();
                        onStatusError(coltStatus);
                        return;
                    }

                    AppMessage appMessage = response.getAppMessage();

                    currentStatus = decodeVehicleCurrentStatus(appMessage);
                    // Progress stops before the status check because this is the last step,
                    // whether it succeeds or fails.
                    stopProgress();

                    if (ColtStatus.OK.equals(coltStatus) && currentStatus != null) {
                        if (response.getResults().getDevice() != null
                                && response.getResults().getDevice().getBatteryVoltage() != null) {
                            currentStatus.setBatteryVoltage(response.getResults().getDevice().getBatteryVoltage());
                        }

                        Timber.d("Vehicle read current status succeed.");
                        // The last-update timestamp is written only once both steps have
                        // succeeded.
                        setStatusLastUpdateTimestampText();
                        setupVehicleCurrentStatus(currentStatus);
                    } else {
                        Timber.d("Vehicle read current status failed.");
                        onStatusError(determineBestColtStatusToDisplay(coltStatus, appMessage));
                    }
                }, e -> {
                    stopProgress();
                    onStatusError(ColtStatus.GENERIC_ERROR);
                }));
    }

    /**
     * Decode current data from app message.
     *
     * @param appMessage encoded app message
     * @return VehicleCurrentStatus if decoding was successful or null otherwise
     */
    private VehicleCurrentStatus decodeVehicleCurrentStatus(AppMessage appMessage) {
        if (!isValidAppMessage(appMessage)) {
            return null;
        }

        Timber.d("Decoding vehicle current status from app message.");
        AppMessageEsp appMessageEsp = (AppMessageEsp) appMessage;
        return VehicleCurrentStatus.decode(appMessageEsp);
    }

    /**
     * Setup UI display after reading current status.
     */
    private void setupVehicleCurrentStatus(VehicleCurrentStatus status) {
        // Remote Starter Status
        if (!status.isRemoteStarterActive()) {
            remoteStarterTv.setText(R.string.status_remote_starter_inactive);
        } else {
            remoteStarterTv.setText(R.string.status_remote_starter_active);
        }

        // Panic Status
        if (!status.isPanicOn()) {
            panicTv.setText(R.string.status_panic_off);
        } else {
            panicTv.setText(R.string.status_panic_on);
        }

        // Valet Mode Status
        if (!status.isValetModeActive()) {
            valetTv.setText(R.string.status_valet_off);
        } else {
            valetTv.setText(R.string.status_valet_on);
        }

        // Security System Status
        if (!status.isArmed()) {
            securitySystemTv.setText(R.string.status_security_disarmed);
        } else {
            securitySystemTv.setText(R.string.status_security_armed);
        }

        setupBatteryVoltage(status);
    }

    @Override
    protected void setLoadingStatus() {
        super.setLoadingStatus();

        valetTv.setText(R.string.status_loading);
        batteryBoltageTv.setText(R.string.status_loading);

    }

    @Override
    protected void clearLoadingStatus() {
        super.clearLoadingStatus();

        // Empty strings, not the loading or not-available text, so an error leaves these two
        // fields blank.
        valetTv.setText("");
        batteryBoltageTv.setText("");

    }

    @Override
    protected boolean isHandledDeviceProtocol(DeviceProtocol deviceProtocol) {
        // Only ESP devices are handled by this fragment; every other protocol yields false.
        return deviceProtocol == DeviceProtocol.ESP;
    }

}
