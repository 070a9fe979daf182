/*
 * Shows a vehicle's status on screen and fills it from the D2D server API or, for NGMM devices,
 * from Bluetooth. onCreateView binds the views, shows the last command and, for vehicles that
 * support extra D2D commands, loads the cached last status. A Get Status tap goes to NGMM first
 * for NGMM devices and falls back to D2D on failure unless the vehicle is Bluetooth-only. Each
 * result arrives as a DeviceStatus subtype that handleStatus routes to a setter for its fields.
 * Every Rx subscription goes through addSubscription, so unsubscribeAll in onPause or
 * killStatusFragmentTasks cancels pending requests and the runtime countdown together.
 */
package com.melrotro.viper.fragment;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static com.melrotro.viper.navigation.Henson.with;
import static com.melrotro.viper.utils.measurement.distance.DistanceUnit.KILOMETERS;
import static com.melrotro.viper.utils.measurement.distance.DistanceUnit.MILES;
import static com.melrotro.viper.utils.measurement.temperature.TemperatureUnit.CELSIUS;
import static com.melrotro.viper.utils.measurement.temperature.TemperatureUnit.FAHRENHEIT;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.renrorio.directardware.status.CabinTemperatureStatus;
import co.renrorio.directardware.status.DeviceStatus;
import co.renrorio.directardware.status.ExtendedStatus;
import co.renrorio.directardware.status.FuelLevelStatus;
import co.renrorio.directardware.status.OdometerStatus;
import co.renrorio.directardware.status.RuntimeStatus;
import co.renrorio.directardware.status.UnknownCabinTemperatureStatus;
import co.renrorio.directardware.status.UnknownFuelLevelStatus;
import co.renrorio.directardware.status.UnknownOdometerStatus;
import co.renrorio.directardware.status.UnknownRuntimeStatus;

import com.melrotro.viper.R;
import com.melrotro.viper.activity.RequestCode;
import com.melrotro.viper.activity.SkipRefreshCapable;
import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.api.json.response.ColtStatus;
import com.melrotro.viper.api.json.response.NgmmCommandStatus;
import com.melrotro.viper.api.json.response.dccs.DeviceLastStatusResponse;
import com.melrotro.viper.api.json.response.dccs.ErrorModel;
import com.melrotro.viper.api.json.response.dccs.ErrorsModel;
import com.melrotro.viper.api.json.response.dccs.item.DtcItem;
import com.melrotro.viper.api.json.response.dccs.result.DeviceLastStatusResult;
import com.melrotro.viper.exception.DccsException;
import com.melrotro.viper.exception.ExtendedStatusException;
import com.melrotro.viper.interfaces.DeviceProtocol;
import com.melrotro.viper.manager.GlobalBluetoothManager;
import com.melrotro.viper.manager.NgmmCommandManager;
import com.melrotro.viper.manager.SettingsManager;
import com.melrotro.viper.manager.command.VehicleCommand;
import com.melrotro.viper.model.LastCommand;
import com.melrotro.viper.presentation.dialog.NgmmErrorHandler;
import com.melrotro.viper.utils.AnimationExtensionKt;
import com.melrotro.viper.utils.ConnectivityUtils;
import com.melrotro.viper.utils.CountDownTimer;
import com.melrotro.viper.utils.Dates;
import com.melrotro.viper.utils.LastCommandText;
import com.melrotro.viper.utils.ViewUtils;
import com.melrotro.viper.utils.error.ErrorParser;
import com.melrotro.viper.utils.measurement.distance.Distance;
import com.melrotro.viper.utils.measurement.distance.DistanceUnit;
import com.melrotro.viper.utils.measurement.temperature.Temperature;
import com.melrotro.viper.utils.measurement.temperature.TemperatureUnit;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.Unit;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.HttpException;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class D2dVehicleStatusFragment extends AbstractStatusFragment implements FragmentInjectable {

    /**
     * Taken off the reported engine runtime before the countdown starts, e.g. 15 minutes gives
     * 900000 - 5000 = 895000 ms.
     */
    private static final long FIVE_SECONDS_IN_MILLISECONDS = TimeUnit.SECONDS.toMillis(5);
    /**
     * Puts the numeric code in parentheses after the message, e.g. message "Not found" with code
     * 404 gives "Not found(404)".
     */
    private static final String ERROR_MESSAGE_FORMATTER = "%s(%d)";

    /**
     * "%%" prints a literal percent sign, so a rounded level of 42 is shown as "42 %".
     */
    private static final String FUEL_LEVEL_FORMATTER = "%d %%";
    /**
     * One decimal place, then the unit label. It is formatted with the default locale, so the
     * decimal separator can be a comma.
     */
    private static final String CABIN_TEMPERATURE_FORMATTER = "%.1f %s";

    /**
     * ButterKnife binds these views in onCreateView and releases them in onDestroy, so they can
     * only be used between those two calls.
     */
    @BindView(R.id.vehicle_status_door_open)
    TextView doorsOpenTv;
    @BindView(R.id.vehicle_status_last_dtc_code_started)
    TextView activeDtcCodesTv;
    @BindView(R.id.viper_alert_system_triggered)
    TextView securitySystemTriggeredTv;
    @BindView(R.id.vehicle_status_engine_batteryVoltage)
    TextView cabinTemperatureTv;
    @BindView(R.id.vehicle_status_engine_runtime)
    TextView fuelTv;
    @BindView(R.id.vehicle_status_odometer_value)
    TextView odometerTv;
    @BindView(R.id.vehicle_status_number_of_dtc_alert_codes)
    TextView numberOfDtcAlertCodes;
    @BindView(R.id.vehicle_status_dtc_code_alert_timestamp)
    TextView dtcAlertCodesTimestamp;
    @BindView(R.id.vehicle_status_dtc_codes_container)
    LinearLayout dtcCodesContainer;
    @BindView(R.id.cabin_temp_container)
    LinearLayout cabinTempContainer;

    @BindView(R.id.vehicle_status_dtc_container)
    LinearLayout dtcContainer;

    @Inject
    ApiManager apiManager;

    @Inject
    GlobalBluetoothManager globalBluetoothManager;

    @Inject
    NgmmCommandManager ngmmCommandManager;

    @Inject
    Converter<ResponseBody, ErrorsModel> converter;

    @Inject
    SettingsManager settingsManager;

    /**
     * Set by ButterKnife.bind in onCreateView and used in onDestroy to release the bindings.
     */
    private Unbinder unbinder;

    /**
     * Holds on to the current D2D request so that a new request can cancel one that is still
     * running.
     */
    private Subscription fetchD2dStatusSubscription;
    /**
     * The live runtime countdown, kept apart from the others so it can be stopped and restarted
     * without touching them.
     */
    private Subscription countDownSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before the setup calls below, because each of them writes to bound
        // views.
        View root = inflateRootView(inflater, container, R.layout.fragment_vehicle_status_d2d);
        unbinder = ButterKnife.bind(this, root);
        updateGetStatusTimestamp();
        setupLastCommand();
        setupDtcContainer();
        // Only vehicles that support the extra D2D commands load the cached last status when the
        // screen opens.
        if (vehicle.supportsD2DExtraCommands()) {
            fetchLastStatusD2d();
        }
        return root;
    }

    @Override
    public void onPause() {
        // Cancels every registered subscription, so request callbacks and countdown ticks stop
        // reaching the views once the fragment is paused.
        super.onPause();
        unsubscribeAll();
    }

    private void setupLastCommand() {
        // The last command comes from the vehicle model; its text is built for the vehicle-status
        // context.
        LastCommand lastCommand = LastCommand.fromVehicle(vehicle);
        lastCommandTv.setText(LastCommandText.forVehicleStatus(this.getContext(), vehicle, lastCommand));
    }

    private void setupDtcContainer() {
        // Bluetooth-only vehicles have no server-side DTC data, so the whole DTC section is hidden
        // for them.
        dtcContainer.setVisibility(vehicle.isBluetoothVehicleOnly() ? GONE : VISIBLE);
    }

    @OnClick(R.id.viper_alert_get_current_dtc_button)
    public void onDiagnosticsClick(final View v) {
        // With no network the request is not made and the button keeps no progress state.
        if (!ConnectivityUtils.isNetworkAvailable(getActivity())) {
            ConnectivityUtils.showNoNetWorkConnectionDialog(getActivity());
            return;
        }
        startDiagnosticProgress(v);
        // Clears the previous count, timestamp and code rows before the new request, so stale
        // codes never sit next to a new timestamp.
        numberOfDtcAlertCodes.setVisibility(GONE);
        dtcAlertCodesTimestamp.setVisibility(GONE);
        dtcCodesContainer.removeAllViews();
        dtcCodesContainer.setVisibility(GONE);
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // because both handlers write to views. Each handler stops the button animation itself.
        addSubscription(
                apiManager.getDtcCodes(vehicle.getDeviceId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                dtcItems -> handleCurrentDtcCodes(v, dtcItems),
                                error -> handleDtcRequestError(v, error)
                        )
        );
    }

    private void startDiagnosticProgress(View v) {
        v.setEnabled(false);
        AnimationExtensionKt.showInfiniteRotationAnimation(v);
    }

    private void stopDiagnosticProgress(final View v) {
        v.clearAnimation();
        v.setEnabled(true);
    }

    private void handleCurrentDtcCodes(final View v, final List<DtcItem> dtcItems) {
        // An empty list still shows a count of zero and a timestamp; only the code rows are left
        // out.
        if (dtcItems.isEmpty()) {
            numberOfDtcAlertCodes.setText(getString(R.string.number_of_dtc_alerts, 0));
            numberOfDtcAlertCodes.setVisibility(VISIBLE);
        } else {
            numberOfDtcAlertCodes.setText(getString(R.string.number_of_dtc_alerts, dtcItems.size()));
            numberOfDtcAlertCodes.setVisibility(VISIBLE);
            for (DtcItem dtcItem : dtcItems) {
                TextView dtcView = (TextView) getLayoutInflater().inflate(R.layout.item_diagnostics, null);
                dtcView.setText(getString(R.string.diagnostics_error, dtcItem.getCode()));
                // A tap opens diagnostics for that code only when the host activity implements
                // SkipRefreshCapable. skip() is called before the new activity starts; in any
                // other activity the tap does nothing.
                dtcView.setOnClickListener(dtcAlertCodeView -> {
                    FragmentActivity activity = getActivity();
                    if (activity instanceof SkipRefreshCapable) {
                        ((SkipRefreshCapable) activity).skip();
                        startActivity(with(activity)
                                .gotoDiagnosticsActivity()
                                .deviceId(vehicle.getDeviceId())
                                .dtcUri(dtcItem.getUri())
                                .build());
                    }
                });
                dtcCodesContainer.addView(dtcView);
            }
            // The container was emptied before the request and gets one row per item, so it
            // becomes visible whenever the list is non-empty.
            dtcCodesContainer.setVisibility(dtcCodesContainer.getChildCount() > 0 ? VISIBLE : GONE);
        }
        // The timestamp is the local time when the response arrived, not a time taken from the
        // server.
        dtcAlertCodesTimestamp.setText(getString(R.string.dtc_alerts_timestamp, getCurrentDateTime()));
        dtcAlertCodesTimestamp.setVisibility(VISIBLE);
        stopDiagnosticProgress(v);
    }

    private String getErrorMessage(String message, int code) {
        return String.format(Locale.US, ERROR_MESSAGE_FORMATTER, message, code);
    }

    private void handleDtcRequestError(final View v, final Throwable throwable) {
        Timber.e(throwable, "Error requesting DTC code");
        stopDiagnosticProgress(v);

        // Default text; it is replaced only when an HttpException body yields a first error, or
        // the failure is a DccsException. Any other throwable keeps the generic message.
        String errorMessage = getString(R.string.error_processing_dtc_request);
        if (throwable instanceof HttpException) {
            ErrorModel errorModel = ErrorParser.firstErrorOrNull((HttpException) throwable, converter);
            if (errorModel != null) {
                // Builds "message(code)" from the first error parsed out of the HTTP error body
                // with the injected converter.
                errorMessage = getErrorMessage(errorModel.getMessage(), errorModel.getCode());
            }
        } else if (throwable instanceof DccsException) {
            DccsException ex = (DccsException) throwable;
            // DccsException carries its own DCCS code, which is used in place of an HTTP status.
            errorMessage = getErrorMessage(ex.getMessage(), ex.getDccsCode());
        }

        showDtcErrorDialog(errorMessage);
    }

    /**
     * The dialog is built on getActivity(), so it needs the fragment to still be attached when the
     * error arrives.
     */
    private void showDtcErrorDialog(final String message) {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.error)
                .setMessage(message)
                .setPositiveButton(R.string.error_dismiss_ok, (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    @OnClick(R.id.vehicle_status_diagnostics_history_button)
    public void onDiagnosticsHistoryClick() {
        // Opens the diagnostics screen with only a device id and no DTC URI, unlike the per-code
        // tap above.
        startActivity(with(getActivity())
                .gotoDiagnosticsActivity()
                .deviceId(deviceId)
                .build());
    }

    @Override
    protected void onGetStatusClick() {
        // The countdown is stopped first so that an old runtime tick cannot overwrite the new
        // loading text on the remote starter field.
        super.onGetStatusClick();
        stopRuntimeCountDown();
        setLoadingStatus();
        if (vehicle.isNgmmDevice()) {
            fetchStatusNgmm();
        } else {
            fetchStatusD2d();
        }
    }

    private void fetchStatusNgmm() {
        // canExecuteCommand returns a non-null status when the NGMM command cannot run. Null means
        // the Bluetooth request can go ahead.
        NgmmCommandStatus errorStatus = NgmmErrorHandler.canExecuteCommand(getActivity(), vehicle, globalBluetoothManager);
        if (errorStatus != null) {
            onNgmmStatusError(errorStatus);
            // onNgmmStatusError cleared the placeholders, so they are set again before the D2D
            // fallback for vehicles that also have a linked Bluetooth path.
            if (vehicle.isBluetoothVehicleLinked()) {
                setLoadingStatus();
                fetchStatusD2d();
            }
            return;
        }
        // The NGMM extended status comes back through the same handleStatus as D2D results.
        addSubscription(
                ngmmCommandManager.requestExtendedStatus(vehicle.getBluetoothAddress())
                        .subscribe(
                                this::handleStatus,
                                throwable -> handleNgmmStatusError(throwable)
                        )
        );
    }

    private void handleNgmmStatusError(Throwable throwable) {
        Timber.e(throwable);
        // A Bluetooth-only vehicle has no D2D path, so the NGMM error is shown. Otherwise the
        // error is only logged and D2D is tried, with progress left running until that result
        // arrives.
        if(vehicle.isBluetoothVehicleOnly()) {
            stopProgress();
            onNgmmStatusError(NgmmCommandStatus.Companion.fromException(throwable));
        } else {
            fetchStatusD2d();
        }
    }

    private void fetchStatusD2d() {
        // Cancels an earlier D2D request that is still running, so two responses cannot race to
        // fill the same views.
        if (fetchD2dStatusSubscription != null && !fetchD2dStatusSubscription.isUnsubscribed()) {
            fetchD2dStatusSubscription.unsubscribe();
        }
        fetchD2dStatusSubscription = apiManager.getExtendedStatus(vehicle, DeviceProtocol.D2D)
                .subscribe(
                        this::handleStatus,
                        throwable -> handleStatusError(throwable)
                );
        // Also registered with the shared set, so unsubscribeAll cancels it along with everything
        // else.
        addSubscription(fetchD2dStatusSubscription);
    }

    @Override
    protected boolean isHandledDeviceProtocol(DeviceProtocol deviceProtocol) {
        // This fragment claims only the D2D protocol.
        return deviceProtocol == DeviceProtocol.D2D;
    }

    private void fetchLastStatusD2d() {
        // Progress is stopped by either the success or the error handler.
        startProgress();

        addSubscription(
                loadLastDeviceStatus()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                this::handleLoadLastDeviceStatusSuccess,
                                this::handleLoadLastDeviceStatusError));
    }

    /**
     * Fills the views from the server's cached last status. Each boolean flag is passed to
     * setStatusText with its on and off strings.
     */
    private void handleLoadLastDeviceStatusSuccess(DeviceLastStatusResponse response) {
        stopProgress();
        final DeviceLastStatusResult results = response.getResults();
        if (results != null) {
            setStatusText(trunkTv, results.getTrunkTriggerOn(), R.string.status_trunk_open, R.string.status_trunk_closed);
            setStatusText(ignitionTv, results.getIgnitionOn(), R.string.status_ignition_on, R.string.status_ignition_off);
            setStatusText(doorsTv, results.getLockOn(), R.string.status_doors_locked, R.string.status_doors_unlocked);
            setStatusText(securitySystemTv, results.getArmOn(), R.string.status_security_armed, R.string.status_security_disarmed);
            setStatusText(panicTv, results.getSirenOn(), R.string.status_panic_on, R.string.status_panic_off);
            setStatusText(remoteStarterTv, results.getRsRunningOn(), R.string.status_remote_starter_active, R.string.status_remote_starter_inactive);
            setStatusText(hoodTv, results.getHoodTriggerOn(), R.string.status_hood_open, R.string.status_hood_closed);
            setStatusText(doorsOpenTv, results.getDoorTriggerOn(), R.string.status_doors_open, R.string.status_doors_closed);
            setStatusText(securitySystemTriggeredTv, results.getRsSirenOn(), R.string.status_security_triggered, R.string.status_security_not_triggered);
            setStatusText(activeDtcCodesTv, results.getDtcOn(), R.string.status_dtc_on, R.string.status_dtc_off);
            // Fuel and odometer are nullable in the cached result; null shows not-available
            // instead of a number.
            if (results.getFuelLevel() != null) {
                fuelTv.setText(formatFuelLevel(results.getFuelLevel()));
            } else {
                fuelTv.setText(R.string.not_available);
            }
            if (results.getOdometer() != null) {
                odometerTv.setText(convertAndFormatOdometer(results.getOdometer()));
            }else {
                odometerTv.setText(R.string.not_available);
            }
            // On this path battery voltage and cabin temperature are always shown as not
            // available, whatever the result holds.
            ViewUtils.setText(batteryVoltageTv, R.string.not_available);
            ViewUtils.setText(cabinTemperatureTv, R.string.not_available);
        } else {
            // A response with no results object sets all fields to not available.
            setAllStatusFields2NA();
        }
    }

    private void setAllStatusFields2NA() {
        // All fourteen status fields get the same not-available text in one call.
        ViewUtils.setText(getString(R.string.not_available), remoteStarterTv, ignitionTv, doorsTv, hoodTv,
                trunkTv, panicTv, securitySystemTv, doorsOpenTv, securitySystemTriggeredTv, activeDtcCodesTv,
                batteryVoltageTv, fuelTv, odometerTv, cabinTemperatureTv);
    }

    private void handleLoadLastDeviceStatusError(final Throwable e) {
        // The error is only logged, so the fields keep the loading text that loadLastDeviceStatus
        // set.
        stopProgress();
        Timber.e(e, "Error while fetching Cached Status.");
    }

    public Single<DeviceLastStatusResponse> loadLastDeviceStatus() {
        // Public, so it can run when views are not bound; placeholders are written only when these
        // four views exist. They are written when the method is called, not when the Single is
        // subscribed.
        if (remoteStarterTv != null && ignitionTv != null && panicTv != null && hoodTv != null) {
            setLoadingStatus();
        }
        return apiManager.deviceLastStatus(vehicle.getDeviceId());
    }

    private void handleStatus(DeviceStatus status) {
        // Progress is stopped and the update timestamp refreshed for every status. A subtype
        // matching none of the branches changes no field.
        stopProgress();
        setStatusLastUpdateTimestampText();
        if (status instanceof ExtendedStatus) {
            setupVehicleExtendedStatus((ExtendedStatus) status);
        } else if (status instanceof RuntimeStatus || status instanceof UnknownRuntimeStatus) {
            setupRuntimeStatus(status);
        } else if (status instanceof OdometerStatus || status instanceof UnknownOdometerStatus) {
            setupOdometerStatus(status);
        } else if (status instanceof FuelLevelStatus || status instanceof UnknownFuelLevelStatus) {
            setupFuelLevelStatus(status);
        } else if (status instanceof CabinTemperatureStatus || status instanceof UnknownCabinTemperatureStatus) {
            setupCabinTemperatureStatus(status);
        }
    }

    private void setupCabinTemperatureStatus(final DeviceStatus status) {
        // The Unknown subtype shows not-available. Only a real CabinTemperatureStatus reaches the
        // unit conversion.
        cabinTemperatureTv.setText(status instanceof CabinTemperatureStatus ? getCabinTemperature((CabinTemperatureStatus) status) : getString(R.string.not_available));
    }

    private void setupFuelLevelStatus(final DeviceStatus status) {
        // The fuel level is rounded to a whole percent by formatFuelLevel.
        fuelTv.setText(status instanceof FuelLevelStatus ? formatFuelLevel(((FuelLevelStatus) status).getFuelLevel()) : getString(R.string.not_available));
    }

    private void setupOdometerStatus(final DeviceStatus status) {
        // The odometer value is read as kilometres and converted to the user's unit.
        odometerTv.setText(status instanceof OdometerStatus ? convertAndFormatOdometer(((OdometerStatus) status).getOdometer()) : getString(R.string.not_available));
    }

    private void setupRuntimeStatus(final DeviceStatus status) {
        if (status instanceof RuntimeStatus) {
            // Runtime minutes are turned into milliseconds less five seconds, e.g. 10 minutes
            // gives 600000 - 5000 = 595000 ms for the countdown.
            startRuntimeCountDown(TimeUnit.MINUTES.toMillis(((RuntimeStatus) status).getRuntime()) - FIVE_SECONDS_IN_MILLISECONDS);
        } else {
            // Without a known runtime, the remote starter field shows not-available and no
            // countdown starts.
            ViewUtils.setText(remoteStarterTv, R.string.not_available);
        }
    }

    private void handleStatusError(Throwable throwable) {
        stopProgress();
        Timber.e(throwable);

        // An ExtendedStatusException supplies a colt status and an app message to choose the alert
        // from. Any other failure shows the generic error.
        if(throwable instanceof ExtendedStatusException) {
            ExtendedStatusException exception = (ExtendedStatusException) throwable;
            onD2DStatusError(determineBestColtStatusToDisplay(exception.getColtStatus(), exception.getAppMessage()));
        } else {
            onD2DStatusError(ColtStatus.GENERIC_ERROR);
        }
    }

    private void onD2DStatusError(final ColtStatus coltStatus) {
        Timber.d("Error reading D2D extended status from colt. Error is [%s].", coltStatus);
        // The timestamp and loading placeholders are cleared before the alert, so no field is left
        // showing the loading text.
        clearGetStatusTimestamp();
        clearLoadingStatus();
        displayColtErrorAlert(coltStatus);
    }

    private void onNgmmStatusError(NgmmCommandStatus errorStatus) {
        Timber.d("Error reading NGMM extended status. Error is [%s].", errorStatus);
        clearGetStatusTimestamp();
        clearLoadingStatus();
        // The request code passed is the TURN_BLUETOOTH_ON ordinal, so a result from that dialog
        // comes back to the host under that code.
        NgmmErrorHandler.show(getActivity(), errorStatus, vehicle, VehicleCommand.REQUEST_EXTENDED_STATUS, RequestCode.TURN_BLUETOOTH_ON.ordinal());
    }

    private void setupVehicleExtendedStatus(final ExtendedStatus status) {
        // Not running shows inactive. Running without extra D2D commands shows active. Running
        // with extra commands leaves the field alone, so the runtime countdown owns that text.
        if (!status.isRemoteStarterRunning()) {
            ViewUtils.setText(remoteStarterTv, R.string.status_remote_starter_inactive);
        } else if (!vehicle.supportsD2DExtraCommands()) {
            ViewUtils.setText(remoteStarterTv, R.string.status_remote_starter_active);
        }
        ViewUtils.setText(trunkTv, status.isTrunkTriggerOpen() ? R.string.status_trunk_open : R.string.status_trunk_closed);
        ViewUtils.setText(doorsTv, status.isLocked() ? R.string.status_doors_locked : R.string.status_doors_unlocked);
        ViewUtils.setText(doorsOpenTv, status.isDoorTriggerOpen() ? R.string.status_doors_open : R.string.status_doors_closed);
        ViewUtils.setText(panicTv, status.isPanicOn() ? R.string.status_panic_on : R.string.status_panic_off);
        ViewUtils.setText(ignitionTv, status.isIgnitionOn() ? R.string.status_ignition_on : R.string.status_ignition_off);
        ViewUtils.setText(hoodTv, status.isHoodTriggerOpen() ? R.string.status_hood_open : R.string.status_hood_closed);
        // Active DTC codes are shown as plain yes or no, not with the on/off strings the
        // cached-status path uses.
        activeDtcCodesTv.setText(status.hasDtcCode() ? R.string.yes : R.string.no);
        ViewUtils.setText(securitySystemTv, status.isArmed() ? R.string.status_security_armed : R.string.status_security_disarmed);
        ViewUtils.setText(securitySystemTriggeredTv, status.isSirenOn() ? R.string.status_security_triggered : R.string.status_security_not_triggered);
        // The voltage is shown only when the status marks it valid, to one decimal with a "V"
        // suffix.
        batteryVoltageTv.setText(status.isBatteryVoltageValid() ? getBatteryVoltage(status) : getString(R.string.not_available));
    }

    private String formatFuelLevel(double value) {
        // Math.round returns a long, which matches %d, e.g. 42.6 becomes "43 %".
        return String.format(Locale.US, FUEL_LEVEL_FORMATTER, Math.round(value));
    }

    private String convertAndFormatOdometer(int value) {
        Distance odometer = new Distance(value, KILOMETERS);
        int unitResId;
        DistanceUnit unit;
        // Miles are used whenever the km setting is off; the source value is always kilometres.
        if (!settingsManager.isUnitKm()) {
            unitResId = R.string.abbreviation_miles;
            unit = MILES;
        } else {
            unitResId = R.string.abbreviation_kilometers;
            unit = KILOMETERS;
        }
        // The integer formatter rounds and groups digits for the default locale, e.g. 12345 km
        // shown in miles is about 7,671 followed by the miles abbreviation.
        return DecimalFormat.getIntegerInstance().format(odometer.getDistance(unit)) + " " + getString(unitResId);
    }

    private String getBatteryVoltage(final ExtendedStatus status) {
        return String.format(Locale.US, "%.1f V", status.getBatteryVoltage());
    }

    private String getCabinTemperature(final CabinTemperatureStatus status) {
        int unitResId;
        TemperatureUnit unit;
        // The device reports Celsius. Fahrenheit is used whenever the Celsius setting is off, e.g.
        // 21.5 becomes 70.7 with the Fahrenheit label.
        Temperature temperature = new Temperature(status.getCabinTemperature(), CELSIUS);
        if (!settingsManager.isUnitCelsius()) {
            unitResId = R.string.temperature_fahrenheit;
            unit = FAHRENHEIT;
        } else {
            unitResId = R.string.temperature_celsius;
            unit = CELSIUS;
        }
        return String.format(Locale.getDefault(), CABIN_TEMPERATURE_FORMATTER, temperature.getTemperature(unit), getString(unitResId));
    }

    private String getCurrentDateTime() {
        // The current time is formatted for the user's locale by Dates.
        return Dates.getLocalDateForUser(Calendar.getInstance().getTime());
    }

    public void killStatusFragmentTasks() {
        // Public entry point so the host can cancel all requests and the countdown without pausing
        // the fragment.
        unsubscribeAll();
    }

    public void startRuntimeCountDown(final long timeRemainingMillis) {
        // Any earlier countdown is stopped first, so only one timer writes to the remote starter
        // field at a time.
        stopRuntimeCountDown();
        // CountDownTimer calls updateRuntimeCountDown on each tick and countDownIsDone at the end.
        // Registering it lets onPause cancel it.
        countDownSubscription = new CountDownTimer(timeRemainingMillis, this::updateRuntimeCountDown, this::countDownIsDone).start();
        addSubscription(countDownSubscription);
    }

    public void stopRuntimeCountDown() {
        // Acts only on a live countdown; one that has finished or been cancelled is left as it is.
        if (countDownSubscription != null && !countDownSubscription.isUnsubscribed()) {
            removeSubscription(countDownSubscription);
        }
    }

    private Unit updateRuntimeCountDown(int minutesRemaining, int total) {
        // The callbacks implement Kotlin function types, so they return Unit, here as null. The
        // null check covers ticks that arrive after the views are unbound.
        if (remoteStarterTv != null) {
            remoteStarterTv.setText(getString(R.string.command_status_engine_runtime_countdown_value_status, minutesRemaining, total));
        }
        return null;
    }

    private Unit countDownIsDone() {
        if (remoteStarterTv != null) {
            // When the countdown ends, the field goes back to inactive without a new status
            // request.
            remoteStarterTv.setText(R.string.status_remote_starter_inactive);
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreateView; the bound views are unusable
        // after this.
        unbinder.unbind();
    }

    @Override
    protected void setLoadingStatus() {
        super.setLoadingStatus();
        // Adds fuel, odometer and cabin temperature to the placeholders that the base class sets.
        ViewUtils.setText(getString(R.string.status_loading), fuelTv, odometerTv, cabinTemperatureTv);
    }

    @Override
    protected void clearLoadingStatus() {
        super.clearLoadingStatus();
        // Blanks the same three fields with an empty string, matching the base clear.
        ViewUtils.setText("", fuelTv, odometerTv, cabinTemperatureTv);
    }
}
