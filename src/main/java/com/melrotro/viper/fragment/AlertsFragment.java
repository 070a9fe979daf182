/*
 * Shows the alert switches for one vehicle (speed, two smart fences, battery, lock down and three
 * power-sport alerts), sends each switch change to the backend, and stores the new state locally
 * only once the backend accepts it. onCreateView picks a layout from the vehicle's one-way-plan
 * flag and the has-alerts argument, and binds views only for the full alerts layout.
 * setupAlertSetting then loads or creates the stored AlertSetting and wires every row's toggle.
 * The shared fields isProcessing, currentButton and progressToggleButton let one toggle request
 * run at a time. The subscribers route the backend result into onResult, which flips the toggle
 * and persists the change, or restores it and shows an error dialog.
 */
package com.melrotro.viper.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melrotro.viper.R;
import com.melrotro.viper.activity.ManageAlertsActivity;
import com.melrotro.viper.activity.RequestCode;
import com.melrotro.viper.api.json.response.ColtStatus;
import com.melrotro.viper.fragment.dashboard.PowerSportDeviceIsSleepingException;
import com.melrotro.viper.interactor.subscriber.DefaultObservableSubscriber;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.SendAlertCommand;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.model.ScheduledType;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.model.SmartFenceDirectionType;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.model.SmartFenceOrderType;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.powersport.FetchPartialPowerSportStatusUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.smartfence.DisableSmartFenceUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.smartfence.EnableSmartFenceAlwaysUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.smartfence.EnableSmartFenceScheduledUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.speed.SpeedAlertSwitchUseCase;
import com.melrotro.viper.manager.SettingsManager;
import com.melrotro.viper.manager.command.AlertCommand;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.model.object.alert.AlertSetting;
import com.melrotro.viper.model.object.alert.SmartfenceAlert;
import com.melrotro.viper.model.object.alert.SpeedAlert;
import com.melrotro.viper.model.store.AlertSettingStore;
import com.melrotro.viper.model.store.VehicleStore;
import com.melrotro.viper.navigation.Henson;
import com.melrotro.viper.presentation.dialog.ColtErrorDialog;
import com.melrotro.viper.utils.ConnectivityUtils;
import com.melrotro.viper.utils.Dates;
import com.melrotro.viper.utils.RadiusFormatter;
import com.melrotro.viper.utils.measurement.distance.Distance;
import com.melrotro.viper.utils.measurement.distance.DistanceUnitExtensionKt;
import com.melrotro.viper.view.AlertClickListener;
import com.melrotro.viper.view.AlertRowView;
import com.melrotro.viper.view.ProgressToggleButton;
import com.melrotro.viper.view.SpeedAlertRowView;

import java.util.Locale;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class AlertsFragment extends BaseFragment implements FragmentInjectable {
    /**
     * Argument keys read in onCreateView; the caller must supply both in the fragment arguments,
     * because getArguments() is used without a null check.
     */
    public static final String EXTRA_HAS_ALERTS = "has_alerts";
    public static final String EXTRA_DEVICE_ID = "device_id";

    @Inject ColtErrorDialog coltErrorDialog;
    @Inject SpeedAlertSwitchUseCase speedAlertSwitchUseCase;
    @Inject DisableSmartFenceUseCase disableSmartFenceUseCase;
    @Inject EnableSmartFenceAlwaysUseCase enableSmartFenceAlwaysUseCase;
    @Inject EnableSmartFenceScheduledUseCase enableSmartFenceScheduledUseCase;
    @Inject FetchPartialPowerSportStatusUseCase fetchPartialPowerSportStatusUseCase;
    @Inject SendAlertCommand sendAlertCommand;
    @Inject SettingsManager settingsManager;

    /**
     * Which alert the running request belongs to. onResume uses it to restart that toggle's
     * animation, and saveAlertToDatabase uses it to pick which setting to write.
     */
    AlertToggleButtonType currentButton;

    @BindView(R.id.smart_fence_alert_1_row) AlertRowView smartFenceAlert1Row;

    @BindView(R.id.smart_fence_alert_2_row) AlertRowView smartFenceAlert2Row;

    @BindView(R.id.lock_down_alert_row) AlertRowView lockDownAlert;

    @BindView(R.id.battery_alert_row) AlertRowView batteryAlert;

    @BindView(R.id.speed_alert_row) SpeedAlertRowView speedAlertRow;

    @BindView(R.id.power_sport_alerts_layout) LinearLayout powerSportAlerts;

    @BindView(R.id.power_sport_tilt_alert_row) AlertRowView powerSportTilt;

    @BindView(R.id.power_sport_tow_alert_row) AlertRowView powerSportTow;

    @BindView(R.id.power_sport_tamper_alert_row) AlertRowView powerSportTamper;

    private String deviceId;
    private String assetId;
    private AlertSetting alertSetting;
    private SmartfenceAlert smartFenceAlertA;
    private SmartfenceAlert smartFenceAlertB;
    private SpeedAlert speedAlertSetting;
    private boolean hasAlerts;
    /**
     * Toggle of the running request. onResult reads its checked state and flips it, and both
     * subscribers' error paths stop its animation through this field.
     */
    private ProgressToggleButton progressToggleButton;
    private AlertDialog alertDialog;

    /**
     * Busy guard shared by every toggle handler. It is set true when a request starts and cleared
     * in onResult and in both subscribers' onError, so a second tap during a request is ignored.
     */
    boolean isProcessing;
    private Vehicle vehicle;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        deviceId = getArguments().getString(EXTRA_DEVICE_ID);
        hasAlerts = getArguments().getBoolean(EXTRA_HAS_ALERTS, false);

        // The vehicle must exist in the store, since isOneWayPlan is called on it straight away.
        Vehicle device = VehicleStore.getDeviceById(deviceId);
        setCurrentVehicle(device);

        View rootView;
        // A one-way plan always gets the empty layout and forces hasAlerts to false, so none of
        // the view-dependent setup below runs for it.
        if (vehicle.isOneWayPlan()) {
            rootView = inflater.inflate(R.layout.fragment_manage_alert_empty, container, false);
            hasAlerts = false;
        } else {
            if (hasAlerts) {
                rootView = inflater.inflate(R.layout.fragment_manage_alerts, container, false);
                // Only the full layout is bound. With the empty layout the @BindView fields stay
                // null, which is why every later use of them sits behind hasAlerts.
                ButterKnife.bind(this, rootView);
            } else {
                rootView = inflater.inflate(R.layout.fragment_manage_alert_empty, container, false);
            }
        }

        if (hasAlerts) {
            setPowerSportDisplay();
        }

        // Also called from onResume, so the rows are rebuilt from the stored settings each time
        // the fragment comes back to the foreground.
        setupUiIfVehicleIsGps();

        return rootView;
    }

    /**
     * Does nothing unless the full alerts layout was inflated, because setupAlertSetting touches
     * the bound row views.
     */
    private void setupUiIfVehicleIsGps() {
        if (hasAlerts) {
            setupAlertSetting();
        }
    }

    private void setPowerSportDisplay() {
        if (vehicle.isPowerSport()) {
            powerSportAlerts.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // If a request was still running when the fragment paused, the animation is restarted on
        // the toggle recorded in currentButton so progress stays visible.
        if (isProcessing) {
            ProgressToggleButton currentButton = getProgressToggleButton(this.currentButton);
            currentButton.startAnimation();
        }

        setupUiIfVehicleIsGps();
    }

    /**
     * Maps an alert type to its row's toggle. Any value that no case handles throws
     * IllegalStateException. Used by onResume and saveAlertToDatabase.
     */
    private ProgressToggleButton getProgressToggleButton(AlertToggleButtonType button) {
        switch (button) {
            case BATTERY:
                return batteryAlert.getProgressToggleButton();
            case LOCK_DOWN:
                return lockDownAlert.getProgressToggleButton();
            case SPEED:
                return speedAlertRow.getProgressToggleButton();
            case SMART_FENCE_A:
                return smartFenceAlert1Row.getProgressToggleButton();
            case SMART_FENCE_B:
                return smartFenceAlert2Row.getProgressToggleButton();
            case POWER_SPORT_TILT:
                return powerSportTilt.getProgressToggleButton();
            case POWER_SPORT_TOW:
                return powerSportTow.getProgressToggleButton();
            case POWER_SPORT_TAMPER:
                return powerSportTamper.getProgressToggleButton();
            default:
                throw new IllegalStateException(String.format("Should never get here, unhandled alter toggle button [%s].", button));
        }
    }

    /**
     * Opens the speed-alert creation screen for this device, using the SPEED_ALERT ordinal as the
     * request code.
     */
    @OnClick(R.id.speed_alert_row)
    public void onSpeedAlertClick() {
        startActivityForResult(Henson.with(getActivity())
                .gotoCreateSpeedAlertActivity()
                .deviceId(deviceId)
                .build(), RequestCode.SPEED_ALERT.ordinal());
    }

    /**
     * Loads the device's AlertSetting, or creates and saves a new one when none is stored, so
     * every getter below has an object to read. It then fills each row from that object and
     * installs the toggle handlers.
     */
    private void setupAlertSetting() {
        alertSetting = AlertSettingStore.getAlertSettingByDeviceId(deviceId);

        if (alertSetting == null) {
            alertSetting = new AlertSetting(deviceId);
            alertSetting.save();
        }

        // Asset id is read again from the store; the smart fence use cases send it with every
        // request.
        assetId = VehicleStore.getDeviceById(deviceId).getAssetId();

        speedAlertSetting = alertSetting.getSpeedAlert();

        speedAlertRow.initialize(speedAlertSetting, settingsManager);
        speedAlertRow.setListener(new AlertClickListener() {
            @Override
            public void onFirstSetup() {
                navigateToSpeedSettingsScreen();
            }

            // Ignored while another request runs. Otherwise it sends the requested state together
            // with the current speed configuration; AlertSubscriber reports back through onResult.
            @Override
            public void onToggleStateChange(boolean isChecked) {
                if (!isProcessing) {
                    if (ConnectivityUtils.isNetworkAvailable(getActivity())) {
                        isProcessing = true;
                        currentButton = AlertToggleButtonType.SPEED;

                        progressToggleButton = speedAlertRow.getProgressToggleButton();
                        progressToggleButton.startAnimating();
                        SpeedAlert alertConfiguration = alertSetting.getSpeedAlert();

                        speedAlertSwitchUseCase.prepare(
                                vehicle.getDeviceId(),
                                vehicle.getAssetId(),
                                alertConfiguration,
                                isChecked).execute(new AlertSubscriber());
                    } else {
                        // No request starts offline, so isProcessing stays false and the toggle is
                        // not animated.
                        ConnectivityUtils.showNoNetWorkConnectionDialog(getActivity());
                    }
                }
            }
        });
        speedAlertRow.setOnClickListener(v -> navigateToSpeedSettingsScreen());

        smartFenceAlertA = alertSetting.getSmartfenceAlert1();
        Boolean isSmartFenceAEnabled = smartFenceAlertA.isEnabled();
        ProgressToggleButton smartFenceAAlertToggle = smartFenceAlert1Row.getProgressToggleButton();

        // A subtitle is shown only when both radius and address are set. For example, radius 0.0
        // with an address keeps the row's default subtitle.
        if (smartFenceAlertA.getRadius() != 0.0 && !smartFenceAlertA.getAddress().isEmpty()) {
            smartFenceAlert1Row.setAlertSubTitle(getSmartFenceDescriptionText(smartFenceAlertA));
        }

        // isEnabled is a Boolean, and null leaves the toggle hidden; only a stored true or false
        // shows it with that state.
        if (isSmartFenceAEnabled != null) {
            smartFenceAlert1Row.showToggleButton();
            smartFenceAAlertToggle.setState(isSmartFenceAEnabled);
        }

        // The order is busy check, then recording currentButton, then connectivity check, then the
        // request. The target state is the inverse of the toggle's current checked state, because
        // the toggle only flips after success.
        smartFenceAAlertToggle.setOnClickListener(v -> {
            if (isProcessing) {
                return;
            }
            currentButton = AlertToggleButtonType.SMART_FENCE_A;

            if (!ConnectivityUtils.isNetworkAvailable(getActivity())) {
                ConnectivityUtils.showNoNetWorkConnectionDialog(getActivity());
                return;
            }

            boolean isEnabled = !smartFenceAAlertToggle.isChecked();

            // False means the fence data was incomplete and the create screen was opened instead.
            // No request was sent, so the busy flag and animation stay off.
            if (!onToggleSmartFenceClick(smartFenceAlertA, isEnabled, smartFenceAlert1Row)) {
                return;
            }

            isProcessing = true;
            progressToggleButton = smartFenceAAlertToggle;
            smartFenceAAlertToggle.startAnimation();
        });

        // Fence B follows the same steps as fence A, with its own row and toggle.
        smartFenceAlertB = alertSetting.getSmartfenceAlert2();

        if (smartFenceAlertB.getRadius() != 0.0 && !smartFenceAlertB.getAddress().isEmpty()) {
            smartFenceAlert2Row.setAlertSubTitle(getSmartFenceDescriptionText(smartFenceAlertB));
        }

        Boolean isSmartFenceBEnabled = smartFenceAlertB.isEnabled();
        ProgressToggleButton smartFenceBAlertToggle = smartFenceAlert2Row.getProgressToggleButton();

        if (isSmartFenceBEnabled != null) {
            smartFenceAlert2Row.showToggleButton();
            smartFenceBAlertToggle.setState(isSmartFenceBEnabled);
        }

        smartFenceBAlertToggle.setOnClickListener(v -> {
            if (isProcessing) {
                return;
            }
            currentButton = AlertToggleButtonType.SMART_FENCE_B;

            if (!ConnectivityUtils.isNetworkAvailable(getActivity())) {
                ConnectivityUtils.showNoNetWorkConnectionDialog(getActivity());
                return;
            }

            boolean isEnabled = !smartFenceBAlertToggle.isChecked();

            if (!onToggleSmartFenceClick(smartFenceAlertB, isEnabled, smartFenceAlert2Row)) {
                return;
            }

            isProcessing = true;
            progressToggleButton = smartFenceBAlertToggle;
            smartFenceBAlertToggle.startAnimation();
        });

        // The remaining five alerts share setAlertListener. The power-sport rows are wired even
        // when their container is hidden for non-power-sport vehicles.
        setAlertListener(alertSetting.isBatteryAlertEnabled(), batteryAlert, AlertToggleButtonType.BATTERY,
                AlertCommand.ENABLE_BATTERY_ALERT, AlertCommand.DISABLE_BATTERY_ALERT);

        setAlertListener(alertSetting.isLockdownAlertEnabled(), lockDownAlert, AlertToggleButtonType.LOCK_DOWN,
                AlertCommand.ENABLE_LOCK_DOWN_ALERT, AlertCommand.DISABLE_LOCK_DOWN_ALERT);

        setAlertListener(alertSetting.isPowerSportTiltAlertEnabled(), powerSportTilt, AlertToggleButtonType.POWER_SPORT_TILT,
                AlertCommand.ENABLE_POWER_SPORT_TILT_ALERT, AlertCommand.DISABLE_POWER_SPORT_TILT_ALERT);

        setAlertListener(alertSetting.isPowerSportTowAlertEnabled(), powerSportTow, AlertToggleButtonType.POWER_SPORT_TOW,
                AlertCommand.ENABLE_POWER_SPORT_TOW_ALERT, AlertCommand.DISABLE_POWER_SPORT_TOW_ALERT);

        setAlertListener(alertSetting.isPowerSportTamperAlertEnabled(), powerSportTamper, AlertToggleButtonType.POWER_SPORT_TAMPER,
                AlertCommand.ENABLE_POWER_SPORT_TAMPER_ALERT, AlertCommand.DISABLE_POWER_SPORT_TAMPER_ALERT);
    }

    private void navigateToSpeedSettingsScreen() {
        startActivityForResult(Henson.with(getActivity())
                .gotoCreateSpeedAlertActivity()
                .deviceId(deviceId)
                .build(), RequestCode.SPEED_ALERT.ordinal());
    }

    /**
     * Sets the toggle from the stored flag and installs a click handler that sends enableCommand
     * or disableCommand through SendAlertCommandSubscriber.
     */
    private void setAlertListener(boolean isEnabled, AlertRowView alertRowView, AlertToggleButtonType buttonEnum,
                                  AlertCommand enableCommand, AlertCommand disableCommand) {
        ProgressToggleButton alertToggleButton = alertRowView.getProgressToggleButton();

        alertToggleButton.setState(isEnabled);

        alertToggleButton.setOnClickListener(v -> {
            if (isProcessing) {
                return;
            }

            currentButton = buttonEnum;

            if (!ConnectivityUtils.isNetworkAvailable(getActivity())) {
                ConnectivityUtils.showNoNetWorkConnectionDialog(getActivity());
                return;
            }

            isProcessing = true;
            progressToggleButton = alertToggleButton;
            alertToggleButton.startAnimation();
            // The toggle still shows the current state, so a checked toggle means the alert gets disabled.
            final AlertCommand command = alertToggleButton.isChecked() ? disableCommand : enableCommand;

            // A power-sport device is checked first. If it is asleep, the exception thrown inside
            // flatMap ends the stream in SendAlertCommandSubscriber.onError, which shows an error
            // dialog built from it, and no command is sent.
            if (vehicle.isPowerSport()) {
                addSubscription(fetchPartialPowerSportStatusUseCase.prepare(vehicle)
                        .observable()
                        .flatMap(status -> {
                            Timber.d("PowerSport is [%s].", status.isAsleep() ? "asleep" : "awake");
                            if (status.isAsleep()) {
                                throw new PowerSportDeviceIsSleepingException();
                            }

                            return sendAlertCommand.prepare(command, vehicle).observable();
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SendAlertCommandSubscriber()));
            } else {
                // addSubscription keeps the subscription so killFragmentTasks can cancel it
                // through unsubscribeAll.
                addSubscription(sendAlertCommand.prepare(command, vehicle)
                        .observable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SendAlertCommandSubscriber()));
            }
        });
    }

    /**
     * Builds the row subtitle as the enter or exit string, a comma, the formatted radius, a line
     * separator and then the address on its own line.
     */
    private String getSmartFenceDescriptionText(SmartfenceAlert alert) {
        String enterExit = alert.isEnter() ? getString(R.string.enter) : getString(R.string.exit);

        return enterExit + ", " + getRadiusAndUnitAsString(alert) + System.getProperty("line.separator") + alert.getAddress();
    }

    private String getRadiusAndUnitAsString(SmartfenceAlert alert) {
        // The stored radius is paired with the unit parsed from the stored unit string, and the
        // formatter renders it in the user's chosen distance unit.
        Distance radius = new Distance(alert.getRadius(), DistanceUnitExtensionKt.toDistanceUnit(alert.getUnits()));
        return RadiusFormatter.format(getActivity(), radius, settingsManager.getDistanceUnit());
    }

    /**
     * Cancels the always-on fence use case and every subscription registered through
     * addSubscription. The other use cases are unsubscribed only in onDestroy.
     */
    public void killFragmentTasks() {
        enableSmartFenceAlwaysUseCase.unsubscribe();
        unsubscribeAll();
    }

    /**
     * Returns false and opens the create-fence screen when the radius is 0.0 or either coordinate
     * is blank. Otherwise it starts an enable or disable request, reported through
     * AlertSubscriber, and returns true.
     */
    private boolean onToggleSmartFenceClick(SmartfenceAlert smartfence, boolean enabled, View row) {
        if (smartfence.getRadius() == 0.0 || StringUtils.isBlank(smartfence.getLatitude()) || StringUtils.isBlank(smartfence.getLongitude())) {
            Timber.d("SmartFence data invalid, open create SmartFence screen.");
            ((ManageAlertsActivity)getActivity()).onSmartFenceAlertClick(row);
            return false;
        }

        ScheduledType type = smartfence.isSmartFenceA() ? ScheduledType.SMART_FENCE_A : ScheduledType.SMART_FENCE_B;
        SmartFenceOrderType order = smartfence.isSmartFenceA() ? SmartFenceOrderType.A : SmartFenceOrderType.B;
        SmartFenceDirectionType direction = smartfence.isEnter() ? SmartFenceDirectionType.ENTER : SmartFenceDirectionType.EXIT;
        // Locale.US keeps a dot as decimal separator whatever the device locale. For example,
        // radius 1.5 becomes "1.50" followed directly by the stored units string.
        String radius = String.format(Locale.US, "%.2f", smartfence.getRadius()) + smartfence.getUnits();
        String latitude = Dates.formatCoordinate(smartfence.getLatitude());
        String longitude = Dates.formatCoordinate(smartfence.getLongitude());


        if (enabled) {
            Timber.d("Enable SmartFence.");
            Timber.d("Radius = [%f].", smartfence.getRadius());
            Timber.d("Lat = [%s].", smartfence.getLatitude());
            Timber.d("Lng = [%s].", smartfence.getLongitude());

            // Always-on fences send no schedule. Scheduled ones convert the stored effective and
            // inactive hours to the user's zone and add the stored interval.
            if (smartfence.isAlways()) {
                enableSmartFenceAlwaysUseCase
                        .prepare(
                                assetId,
                                type,
                                deviceId,
                                radius,
                                latitude,
                                longitude,
                                order,
                                direction)
                        .execute(new AlertSubscriber());
            } else {
                String effectiveTimeStamp = Dates.convertLocalHourToUserZoned(smartfence.getEffectiveTimestamp());
                String inactiveTimeStamp = Dates.convertLocalHourToUserZoned(smartfence.getInactiveTimestamp());
                enableSmartFenceScheduledUseCase
                        .prepare(
                                assetId,
                                type,
                                deviceId,
                                radius,
                                latitude,
                                longitude,
                                effectiveTimeStamp,
                                inactiveTimeStamp,
                                smartfence.getInterval(),
                                order,
                                direction)
                        .execute(new AlertSubscriber());
            }
        } else {
            Timber.d("Disabling SmartFence.");
            // Disabling sends location, order and direction but no radius or schedule.
            disableSmartFenceUseCase
                    .prepare(
                            assetId,
                            type,
                            deviceId,
                            latitude,
                            longitude,
                            order,
                            direction)
                    .execute(new AlertSubscriber());
        }

        return true;
    }

    /**
     * Runs after onResult has flipped the toggle, so isChecked here is the new state. Speed and
     * fence objects are saved on their own, and alertSetting is saved afterwards in every case.
     * The switch has no default, so an unhandled type only re-saves alertSetting.
     */
    private void saveAlertToDatabase(AlertToggleButtonType alert) {
        switch (alert) {
            case BATTERY:
                alertSetting.setBatteryAlertEnabled(getProgressToggleButton(alert).isChecked());
                break;
            case LOCK_DOWN:
                alertSetting.setLockdownAlertEnabled(getProgressToggleButton(alert).isChecked());
                break;
            case SPEED:
                speedAlertSetting.setEnabled(getProgressToggleButton(alert).isChecked());
                speedAlertSetting.save();
                break;
            case SMART_FENCE_A:
                smartFenceAlertA.setEnabled(getProgressToggleButton(alert).isChecked());
                smartFenceAlertA.save();
                break;
            case SMART_FENCE_B:
                smartFenceAlertB.setEnabled(getProgressToggleButton(alert).isChecked());
                smartFenceAlertB.save();
                break;
            case POWER_SPORT_TILT:
                alertSetting.setPowerSportTiltAlertEnabled(getProgressToggleButton(alert).isChecked());
                break;
            case POWER_SPORT_TOW:
                alertSetting.setPowerSportTowAlertEnabled(getProgressToggleButton(alert).isChecked());
                break;
            case POWER_SPORT_TAMPER:
                alertSetting.setPowerSportTamperAlertEnabled(getProgressToggleButton(alert).isChecked());
                break;
        }

        alertSetting.save();
    }

    /**
     * The dialog is dismissed so it does not outlive the fragment, and each use case is
     * unsubscribed so no callback reaches the destroyed views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (alertDialog != null) {
            alertDialog.dismiss();
        }

        speedAlertSwitchUseCase.unsubscribe();
        disableSmartFenceUseCase.unsubscribe();
        enableSmartFenceAlwaysUseCase.unsubscribe();
        enableSmartFenceScheduledUseCase.unsubscribe();
        fetchPartialPowerSportStatusUseCase.unsubscribe();
        sendAlertCommand.unsubscribe();
    }

    /**
     * Reads the toggle's state before anything changes. A non-OK status shows the error dialog and
     * keeps that state, while OK flips it and persists it. Example: a checked toggle that gets OK
     * becomes unchecked, and the alert is stored as disabled.
     */
    private void onResult(ColtStatus coltStatus) {
        boolean isChecked = progressToggleButton.isChecked();
        isProcessing = false;

        if (coltStatus != ColtStatus.OK) {
            alertDialog = coltErrorDialog.create(getActivity(), coltStatus, vehicle, null);
            alertDialog.show();

            progressToggleButton.setState(isChecked);
        } else {
            progressToggleButton.setState(!isChecked);
            saveAlertToDatabase(currentButton);
        }
    }

    private void setCurrentVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    /**
     * Collects the statuses of a whole stream and reports once in onCompleted. It starts at OK, so
     * a stream that completes with no items counts as success.
     */
    class AlertSubscriber extends DefaultObservableSubscriber<ColtStatus> {
        private ColtStatus coltStatus = ColtStatus.OK;

        @Override
        public void onCompleted() {
            onResult(coltStatus);
        }

        @Override
        public void onNext(ColtStatus coltStatus) {
            // Only the first failure is kept. Statuses OK, E1, E2 end as E1.
            if (this.coltStatus == ColtStatus.OK && coltStatus != ColtStatus.OK) {
                Timber.e("Colt error [%s].", coltStatus);
                this.coltStatus = coltStatus;
            }
        }

        /**
         * A stream error stops the animation and clears the busy flag without calling onResult, so
         * nothing is written to the database.
         */
        @Override
        public void onError(Throwable e) {
            super.onError(e);

            Timber.e(e, "Error while updating speed alert.");
            isProcessing = false;
            progressToggleButton.stopAnimating(false);
        }
    }

    /**
     * Unlike AlertSubscriber, this hands every status straight to onResult as it arrives. Errors,
     * including a sleeping power-sport device, show a dialog built from the throwable.
     */
    class SendAlertCommandSubscriber extends DefaultObservableSubscriber<ColtStatus> {
        @Override
        public void onError(Throwable e) {
            Timber.e(e, "Error while sending alert command.");
            isProcessing = false;

            progressToggleButton.stopAnimating(false);
            alertDialog = coltErrorDialog.create(getActivity(), e, vehicle, null);
            alertDialog.show();

        }

        @Override
        public void onNext(ColtStatus status) {
            onResult(status);
        }
    }
}
