/*
 * Base class for fragments that show a vehicle's remote status. onCreate reads "device_id_extra"
 * from the arguments and looks up the vehicle in VehicleStore. inflateRootView binds the views and
 * wires the refresh button to onGetStatusClick, which starts a spinning, disabled-button progress
 * state. The protected helpers fill the optional status labels, store and show the last-status
 * timestamp, filter incoming messages by the protocols a subclass handles, and turn a ColtStatus
 * into an error dialog. The vehicle field, which most of these helpers use, is set only when a
 * non-empty device id arrives.
 */
package com.melrotro.viper.fragment;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrotro.viper.R;
import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.api.json.response.ColtStatus;
import com.melrotro.viper.interfaces.AppMessage;
import com.melrotro.viper.interfaces.DeviceProtocol;
import com.melrotro.viper.interfaces.ResponseCode;
import com.melrotro.viper.manager.SettingsManager;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.model.store.VehicleStore;
import com.melrotro.viper.presentation.dialog.ColtErrorDialog;
import com.melrotro.viper.utils.AnimationExtensionKt;
import com.melrotro.viper.utils.Dates;
import com.melrotro.viper.utils.ViewUtils;

import java.util.Date;

import javax.annotation.Nullable;
import javax.inject.Inject;

public abstract class AbstractStatusFragment extends BaseFragment {

    /**
     * One decimal place and a volt suffix; for example 12.46 formats as "12.5 V".
     */
    protected static final String BATTERY_VOLTAGE_FORMATTER = "%.1f V";

    @Nullable
    @BindView(R.id.remote_starter_text)
    TextView remoteStarterTv;

    @Nullable
    @BindView(R.id.ignition_text)
    TextView ignitionTv;

    @Nullable
    @BindView(R.id.doors_text)
    TextView doorsTv;

    @Nullable
    @BindView(R.id.trunk_text)
    TextView trunkTv;

    @Nullable
    @BindView(R.id.panic_text)
    TextView panicTv;

    @Nullable
    @BindView(R.id.hood_text)
    TextView hoodTv;

    @Nullable
    @BindView(R.id.security_system_text)
    TextView securitySystemTv;

    @Nullable
    @BindView(R.id.doors_open_text)
    TextView doorsOpenTv;

    @Nullable
    @BindView(R.id.last_command_title)
    TextView lastCommandTv;

    @Nullable
    @BindView(R.id.security_system_triggered_text)
    TextView securitySystemTriggeredTv;

    @Nullable
    @BindView(R.id.active_dtc_codes_text)
    TextView activeDtcCodesTv;

    @Nullable
    @BindView(R.id.battery_voltage_text)
    TextView batteryVoltageTv;

    /**
     * These two bindings are required, so every layout passed to inflateRootView must contain both
     * ids.
     */
    @BindView(R.id.get_status_btn)
    ImageButton getStatusBtn;

    @BindView(R.id.last_get_status_timestamp_text_view)
    TextView statusLastUpdateTimestampTextView;

    @Inject
    ColtErrorDialog coltErrorDialog;
    @Inject
    ApiManager apiManager;
    @Inject
    SettingsManager settingsManager;

    /**
     * Holds the last error dialog so that onDestroy can dismiss it.
     */
    AlertDialog alertDialog;
    Vehicle vehicle;
    /**
     * Starts as "" and is replaced in onCreate; Bundle.getString returns null when the key is
     * absent.
     */
    String deviceId = "";

    protected abstract boolean isHandledDeviceProtocol(final DeviceProtocol deviceProtocol);

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Without arguments, deviceId stays "" and vehicle stays null.
        if (args == null) {
            return;
        }
        deviceId = args.getString("device_id_extra");

        // isEmpty covers both null and "", so no lookup runs for a missing id.
        if (!TextUtils.isEmpty(deviceId)) {
            vehicle = VehicleStore.getDeviceById(deviceId);
        }
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a shown error dialog from outlasting the fragment.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    protected View inflateRootView(final LayoutInflater inflater,
                                   @Nullable final ViewGroup container,
                                   @LayoutRes final int resource) {

        View rootView = inflater.inflate(resource, container, false);
        // Binding must come before the listener is set, because getStatusBtn is null until
        // ButterKnife fills it.
        ButterKnife.bind(this, rootView);

        getStatusBtn.setOnClickListener(view -> onGetStatusClick());

        return rootView;
    }

    /**
     * The base behaviour only enters the progress state; overrides can add the actual status
     * request.
     */
    protected void onGetStatusClick() {
        startProgress();
    }

    /**
     * Stamps the current time on the vehicle, saves it, then redraws the label; the vehicle must
     * already be loaded.
     */
    protected void setStatusLastUpdateTimestampText() {
        saveVehicleLastGetStatusTimestamp(new Date());
        updateGetStatusTimestamp();
    }

    private void saveVehicleLastGetStatusTimestamp(Date dateTime) {
        vehicle.setLastGetStatusTimestamp(dateTime);
        vehicle.save();
    }

    protected void updateGetStatusTimestamp() {
        // With no vehicle or no stored timestamp the label keeps its current text, such as the
        // empty form left by setLoadingStatus.
        if (vehicle != null && vehicle.getLastGetStatusTimestamp() != null) {
            statusLastUpdateTimestampTextView.setText(String.format(getString(R.string.last_updated),
                    Dates.getLocalDateForUser(vehicle.getLastGetStatusTimestamp())));
        }
    }

    /**
     * The null timestamp is saved, but updateGetStatusTimestamp skips a null timestamp, so the
     * label is not redrawn by this call.
     */
    protected void clearGetStatusTimestamp() {
        saveVehicleLastGetStatusTimestamp(null);
        updateGetStatusTimestamp();
    }

    protected void startProgress() {
        // Disabling the button blocks repeat taps while the rotation runs; stopProgress undoes
        // both steps.
        getStatusBtn.setEnabled(false);
        AnimationExtensionKt.showInfiniteRotationAnimation(getStatusBtn);
    }

    protected void stopProgress() {
        getStatusBtn.clearAnimation();
        getStatusBtn.setEnabled(true);
    }

    /**
     * OK, NETWORK_ERROR and GENERIC_ERROR are replaced by a more specific status, and every other
     * status is returned unchanged. Example: NETWORK_ERROR with a request whose code is
     * NO_RESPONSE gives DEVICE_NOT_REACHABLE, while the same status with a null request gives
     * EXTENDED_COMMAND_POLL_ERROR.
     */
    ColtStatus determineBestColtStatusToDisplay(final ColtStatus coltStatus, final AppMessage request) {
        boolean isGenericError = (coltStatus == ColtStatus.OK)
                || (coltStatus == ColtStatus.NETWORK_ERROR)
                || (coltStatus == ColtStatus.GENERIC_ERROR);

        if (isGenericError) {
            if (request != null && request.getResponseCode() == ResponseCode.NO_RESPONSE) {
                return ColtStatus.DEVICE_NOT_REACHABLE;
            } else {
                return ColtStatus.EXTENDED_COMMAND_POLL_ERROR;
            }
        }

        return coltStatus;
    }

    void displayColtErrorAlert(ColtStatus coltStatus) {
        FragmentActivity activity = getActivity();
        // Shows nothing when the fragment has no activity or the vehicle is on a one-way plan;
        // vehicle must be non-null.
        if (activity == null || vehicle.isOneWayPlan()) {
            return;
        }

        // The dialog is stored before it is shown so onDestroy can dismiss it; when create returns
        // null, nothing is shown.
        alertDialog = coltErrorDialog.create(activity, coltStatus, vehicle, null);
        if (alertDialog != null) {
            alertDialog.show();
        }
    }

    /**
     * Short-circuit order means the subclass protocol check runs only for a non-null message with
     * readable data.
     */
    boolean isValidAppMessage(AppMessage appMessage) {
        return (appMessage != null
                && appMessage.hasReadableData()
                && isHandledDeviceProtocol(appMessage.getDeviceProtocol()));
    }

    public void setStatusText(final @Nullable TextView statusTextView,
                              final @Nullable Boolean boolVal,
                              final @StringRes int  trueResId,
                              final @StringRes  int falseResId) {
        @StringRes int resId;
        // A null value means unknown and shows not_available; for example TRUE selects trueResId
        // and FALSE selects falseResId.
        if (boolVal == null) {
            resId = R.string.not_available;
        } else {
            resId = boolVal ? trueResId : falseResId;
        }

        ViewUtils.setText(statusTextView, resId);
    }

    protected void setLoadingStatus() {
        // Power-sport vehicles skip the car status labels, but the timestamp label is reset for
        // every vehicle.
        if (!vehicle.isPowerSport()) {
            ViewUtils.setText(getString(R.string.status_loading),
                    remoteStarterTv,
                    ignitionTv,
                    doorsTv,
                    trunkTv,
                    panicTv,
                    securitySystemTv,
                    hoodTv,
                    doorsOpenTv,
                    securitySystemTriggeredTv,
                    activeDtcCodesTv,
                    batteryVoltageTv);
        }
        // Formatting last_updated with "" leaves only the fixed wording of that string.
        statusLastUpdateTimestampTextView.setText(String.format(getString(R.string.last_updated), ""));
    }

    protected void clearLoadingStatus() {
        // Re-enables the refresh button, then blanks the same labels that setLoadingStatus filled.
        stopProgress();
        if (!vehicle.isPowerSport()) {
            ViewUtils.setText("",
                    remoteStarterTv,
                    ignitionTv,
                    doorsTv,
                    hoodTv,
                    trunkTv,
                    panicTv,
                    securitySystemTv,
                    doorsOpenTv,
                    securitySystemTriggeredTv,
                    activeDtcCodesTv,
                    batteryVoltageTv);
        }
        statusLastUpdateTimestampTextView.setText(String.format(getString(R.string.last_updated), ""));
    }
}
