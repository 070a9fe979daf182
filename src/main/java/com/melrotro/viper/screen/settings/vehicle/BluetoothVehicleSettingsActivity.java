/*
 * Loads the vehicle for deviceId from VehicleStore in onCreate to fill the views, and again in
 * onStart to refresh the smart lock and sleep toggles. For a legacy module, onStart registers the
 * command executor's receiver and subscribes to its responses, and onStop undoes both.
 * sendLegacyCommand records the one command in flight in commandBeingExecuted; onLegacyResponse
 * clears it and, on OK, applies and saves the result. Removal goes through the presenter, which
 * reports back through the view methods below: progress, out of range, error, or vehicleRemoved.
 */
package com.melrotro.viper.screen.settings.vehicle;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.melrotro.viper.ColorProvider;
import com.melrotro.viper.R;
import com.melrotro.viper.activity.InjectableActivity;
import com.melrotro.viper.activity.PairNewPhoneActivity;
import com.melrotro.viper.activity.SmartKeyActivity;
import com.melrotro.viper.activity.WhiteListActivity;
import com.melrotro.viper.activity.WhiteListType;
import com.melrotro.viper.activity.vehicle.settings.bluetooth.BluetoothCommandExecutor;
import com.melrotro.viper.activity.vehicle.settings.bluetooth.BluetoothDialogHelper;
import com.melrotro.viper.activity.vehicle.settings.bluetooth.SmartKeyCommand;
import com.melrotro.viper.activity.vehicle.settings.bluetooth.SmartKeyResponse;
import com.melrotro.viper.manager.GlobalBluetoothManager;
import com.melrotro.viper.manager.LoginManager;
import com.melrotro.viper.manager.NgmmCommandManager;
import com.melrotro.viper.manager.VehicleManager;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.model.store.VehicleStore;
import com.melrotro.viper.mvp.BaseActivity;
import com.melrotro.viper.navigation.Henson;
import com.melrotro.viper.repository.preferences.GlobalSettingsChangedPreferenceRepository;
import com.melrotro.viper.view.AlertRowView;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * Bluetooth settings of one vehicle: its module's name, Bluetooth on or off for the vehicle, and
 * removing (or unlinking) it. A newer (NGMM) module lists pairing a new phone and the authorized
 * phones; a legacy module lists smart key, sleep mode and smart lock, sent over the legacy link.
 */
public class BluetoothVehicleSettingsActivity
        extends BaseActivity<BluetoothVehicleSettingsView, BluetoothVehicleSettingsPresenter>
        implements BluetoothVehicleSettingsView, InjectableActivity {

    @Inject GlobalSettingsChangedPreferenceRepository globalSettingsChangedPreferenceRepository;
    @Inject BluetoothCommandExecutor bluetoothCommandExecutor;
    @Inject NgmmCommandManager ngmmCommandManager;
    @Inject VehicleManager vehicleManager;
    @Inject GlobalBluetoothManager globalBluetoothManager;
    @Inject LoginManager loginManager;
    @Inject BluetoothVehicleSettingsPresenter presenter;
    @Inject ColorProvider colorProvider;

    LinearLayout ngmmSettingsLinearLayout;
    LinearLayout legacyBluetoothSettingsLinearLayout;
    Toolbar toolbar;
    TextView toolbarTitle;
    ToggleButton bluetoothToggleButton;
    TextView deviceNameTextView;
    TextView unlinkTextView;
    AlertRowView pairANewPhoneButton;
    AlertRowView authorizedPhonesButton;
    AlertRowView smartKeyRowView;
    AlertRowView sleepModeRowView;
    AlertRowView smartLockRowView;
    Drawable backArrowDrawable;
    Drawable blueCheckDrawable;

    /**
     * Set from the deviceId extra and used as the key for every VehicleStore lookup here.
     */
    String deviceId;

    /**
     * Replaced by a fresh lookup on each onStart. The toggle handlers and the response handler
     * change and save this same instance.
     */
    private Vehicle vehicle;
    /**
     * Holds the legacy command awaiting a response, or null. While it is set, sendLegacyCommand
     * ignores new commands, so only one is in flight at a time.
     */
    private SmartKeyCommand commandBeingExecuted;
    /**
     * Non-null only between showRemovingProgress and hideRemovingProgress.
     */
    private ProgressDialog progressDialog;
    /**
     * clear() in onStop drops the response subscription. Unlike unsubscribe(), clear() leaves this
     * container usable for the next onStart.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected int getContentView() {
        return R.layout.activity_bluetooth_vehicle_settings;
    }

    @Override
    public BluetoothVehicleSettingsPresenter createPresenter() {
        // Returns the injected field, so injection must have run before this is called, or the
        // result is null.
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // deviceId and the view fields are read right after super.onCreate, so they must be set by
        // then. Every use below dereferences vehicle, so the lookup must find one.
        vehicle = VehicleStore.getDeviceById(deviceId);

        toolbarTitle.setText(R.string.bluetooth_title);
        toolbar.setNavigationIcon(backArrowDrawable);
        toolbar.setNavigationOnClickListener(view -> finish());

        deviceNameTextView.setText(vehicle.getBluetoothName());
        bluetoothToggleButton.setChecked(vehicle.isBluetoothEnabled());
        // A linked module is unlinked from its cellular vehicle; a Bluetooth-only one is removed.
        unlinkTextView.setText(vehicle.isBluetoothVehicleLinked() ? R.string.remove_bt : R.string.remove_oly_bt);
        unlinkTextView.setOnClickListener(view -> onUnlinkClick());

        // Exactly one section is shown. When isNgmm is true, the NGMM section is visible and the
        // legacy section is gone; when false, the reverse.
        final boolean isNgmm = vehicle.isNgmmDevice();
        ngmmSettingsLinearLayout.setVisibility(isNgmm ? View.VISIBLE : View.GONE);
        legacyBluetoothSettingsLinearLayout.setVisibility(isNgmm ? View.GONE : View.VISIBLE);

        // Each launcher reads vehicle when it is clicked, so it uses the instance reloaded by the
        // latest onStart.
        pairANewPhoneButton.setOnClickListener(view -> startActivity(new Intent(this, PairNewPhoneActivity.class)
                .putExtra("macAddress", vehicle.getBluetoothAddress())));
        authorizedPhonesButton.setOnClickListener(view -> startActivity(new Intent(this, WhiteListActivity.class)
                .putExtra("whiteListType", WhiteListType.MANAGE)
                .putExtra("vehicleDeviceId", vehicle.getDeviceId())));
        smartKeyRowView.setOnClickListener(view -> startActivity(new Intent(this, SmartKeyActivity.class)
                .putExtra("deviceId", vehicle.getDeviceId())));
        // The listeners go on each row's inner toggle button, not on the row itself.
        smartLockRowView.getProgressToggleButton().setOnClickListener(view -> onSmartLockClick());
        sleepModeRowView.getProgressToggleButton().setOnClickListener(view -> onSleepModeClick());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloaded on every start, as the smart key screen may have changed the vehicle.
        vehicle = VehicleStore.getDeviceById(deviceId);
        // The toggles show the stored state, so a result saved after an OK response is still shown
        // when the screen starts again.
        smartLockRowView.getProgressToggleButton().setState(vehicle.isSmartLockSet());
        sleepModeRowView.getProgressToggleButton().setState(vehicle.isSleepModeSet());

        // An NGMM module gets no receiver or response stream; both exist only for the legacy link.
        if (!vehicle.isNgmmDevice()) {
            bluetoothCommandExecutor.registerReceiver(this);
            // Responses are delivered on the main thread because onLegacyResponse changes views.
            // An error is logged and ends this subscription until the next onStart.
            subscriptions.add(bluetoothCommandExecutor.getBluetoothResponses()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onLegacyResponse, Timber::e));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        subscriptions.clear();
        // Uses the same NGMM test as onStart, on the vehicle loaded there, so each register is
        // matched by an unregister.
        if (!vehicle.isNgmmDevice()) {
            bluetoothCommandExecutor.unregisterReceiver(this);
        }
    }

    /**
     * Switching Bluetooth off for the vehicle asks first; the dashboards rebuild either way.
     */
    void onToggleBluetooth() {
        if (bluetoothToggleButton.isChecked()) {
            saveBluetoothEnabled(true);
        } else {
            // Back to on until the user confirms.
            bluetoothToggleButton.setChecked(true);
            // Only a confirm listener is passed. If the dialog is closed another way, the toggle
            // stays on and nothing is saved.
            BluetoothDialogHelper.showDisableBluetoothConfirmationDialog(this, (dialog, which) -> {
                bluetoothToggleButton.setChecked(false);
                saveBluetoothEnabled(false);
            });
        }
    }

    private void saveBluetoothEnabled(boolean enabled) {
        // Writes the change to the vehicle at once. The settings-changed flag is set for both on
        // and off.
        vehicle.setBluetoothEnabled(enabled);
        vehicle.save();
        globalSettingsChangedPreferenceRepository.editSettingsChanged(true);
    }

    private void onUnlinkClick() {
        // The message uses the same linked test as the unlink label set in onCreate.
        final String message = getString(vehicle.isBluetoothVehicleLinked()
                ? R.string.remove_bt_confirmation : R.string.remove_only_bt_confirmation);
        BluetoothDialogHelper.showUnlinkRemoveConfirmation(this, message,
                (dialog, which) -> presenter.onRemoveConfirmed(vehicle));
    }

    private void onSmartLockClick() {
        // Sends the opposite of the toggle's current state: checked sends SMART_LOCK_DISABLE, and
        // unchecked sends SMART_LOCK_ENABLE.
        final SmartKeyCommand command = smartLockRowView.getProgressToggleButton().isChecked()
                ? SmartKeyCommand.SMART_LOCK_DISABLE : SmartKeyCommand.SMART_LOCK_ENABLE;
        sendLegacyCommand(command);
    }

    /**
     * Putting the module to sleep asks first; waking it needs no command.
     */
    private void onSleepModeClick() {
        // Turning sleep off stays on the phone: the toggle and the vehicle are updated and saved,
        // and no command is sent.
        if (sleepModeRowView.getProgressToggleButton().isChecked()) {
            sleepModeRowView.getProgressToggleButton().setState(false);
            vehicle.setIsSleepModeSet(false);
            vehicle.save();
        } else {
            // Confirming sends SLEEP; the toggle turns on only when an OK response arrives.
            BluetoothDialogHelper.showSleepModeConfirmationDialog(this,
                    (dialog, which) -> sendLegacyCommand(SmartKeyCommand.SLEEP),
                    (dialog, which) -> dialog.dismiss());
        }
    }

    private void sendLegacyCommand(SmartKeyCommand command) {
        // commandBeingExecuted is set only when the executor reports that the send went out, so a
        // failed send leaves nothing pending and the next tap can try again.
        if (commandBeingExecuted == null && bluetoothCommandExecutor.sendLegacyBluetoothCommand(this, command, vehicle)) {
            commandBeingExecuted = command;
        }
    }

    /**
     * OK confirms the pending command, which is then kept on the vehicle; ERR leaves it as it was.
     */
    private void onLegacyResponse(SmartKeyResponse response) {
        // Clearing the field before the checks means any response, OK or not, frees the slot for
        // the next command.
        final SmartKeyCommand command = commandBeingExecuted;
        commandBeingExecuted = null;
        // A response that arrives with nothing pending is dropped without any alert.
        if (command == null) {
            return;
        }
        if (response != SmartKeyResponse.OK) {
            BluetoothDialogHelper.showAlert(this, R.string.alert_error_message_bluetooth_command_failed);
            return;
        }
        switch (command) {
            case SMART_LOCK_ENABLE:
            case SMART_LOCK_DISABLE:
                // Example: a pending SMART_LOCK_DISABLE followed by OK stores false and turns the
                // toggle off.
                vehicle.setIsSmartLockSet(command == SmartKeyCommand.SMART_LOCK_ENABLE);
                smartLockRowView.getProgressToggleButton().setState(vehicle.isSmartLockSet());
                break;
            case SLEEP:
                vehicle.setIsSleepModeSet(true);
                sleepModeRowView.getProgressToggleButton().setState(true);
                break;
            // Any other command is not applied, and the vehicle is not saved.
            default:
                return;
        }
        vehicle.save();
    }

    @Override
    public void showRemovingProgress() {
        progressDialog = ProgressDialog.show(this, "", getString(R.string.deleting_device));
    }

    @Override
    public void hideRemovingProgress() {
        // Does nothing when no dialog is showing, so onDestroy and the presenter's error paths can
        // both call it.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void showVehicleOutOfRange() {
        // The presenter also shows this when the range check itself fails, not only when the
        // module is out of range.
        BluetoothDialogHelper.showAlert(this, R.string.bluetooth_range_check_error);
    }

    @Override
    public void showErrorRemovingVehicle() {
        BluetoothDialogHelper.showAlert(this, R.string.error_deleting_bt_device);
    }

    /**
     * The dashboard opens afresh for the vehicle now selected, or registration when none is left.
     */
    @Override
    public void vehicleRemoved(boolean hasVehiclesLeft) {
        final Intent intent = hasVehiclesLeft
                ? Henson.with(this).gotoDashboardActivity().build()
                : Henson.with(this).gotoRegistrationCompleteActivity().build();
        // NEW_TASK together with CLEAR_TASK empties the back stack, so Back cannot return to
        // screens of the removed vehicle.
        startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Dismisses a progress dialog that is still showing, so it does not outlive the activity.
        hideRemovingProgress();
        super.onDestroy();
    }
}
