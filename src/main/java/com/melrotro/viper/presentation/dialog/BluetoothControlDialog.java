/*
 * Bottom dialog that shows and toggles the app-wide Bluetooth setting for one vehicle, and offers
 * a path to add a Bluetooth vehicle. The constructor binds views and sets the initial toggle and
 * description. A toggle click writes the setting to GlobalBluetoothManager, updates the
 * description, and pushes the new value to the subscriber registered through
 * observeBluetoothToggleChanges. That subscriber is completed when the panel closes.
 */
package com.melrotro.viper.presentation.dialog;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.Menu;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melrotro.viper.R;
import com.melrotro.viper.activity.AddBluetoothVehicleSelectDeviceActivity;
import com.melrotro.viper.activity.RequestCode;
import com.melrotro.viper.activity.vehicle.settings.bluetooth.BluetoothDialogHelper;
import com.melrotro.viper.manager.GlobalBluetoothManager;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.utils.bluetooth.BluetoothUtilsKt;
import com.melrotro.viper.view.DialogBottom;

import rx.Observable;
import rx.Subscriber;

public class BluetoothControlDialog extends DialogBottom {
    final private Activity activity;
    final private Vehicle vehicle;
    final private GlobalBluetoothManager globalBluetoothManager;
    @BindView(R.id.bluetooth_control_description_text_view) TextView bluetoothDescriptionTextView;
    @BindView(R.id.bluetooth_control_bluetooth_toggle_button) ToggleButton bluetoothToggleButton;
    /**
     * Holds only the most recent subscriber from observeBluetoothToggleChanges; a new subscription
     * replaces the previous one.
     */
    private Subscriber<? super Boolean> bluetoothToggleChangeSubscriber;

    public BluetoothControlDialog(@NonNull final Activity activity,
                                  final Vehicle vehicle,
                                  final GlobalBluetoothManager globalBluetoothManager) {
        super(activity);
        this.activity = activity;
        this.vehicle = vehicle;
        this.globalBluetoothManager = globalBluetoothManager;
        // init reads vehicle and globalBluetoothManager, so it must run after those fields are
        // assigned.
        init();
    }

    private void init() {
        setCancelable(true);
        setContentView(R.layout.dialog_bluetooth_control);
        // Binding must follow setContentView so the annotated views exist; the view fields are
        // null until this call.
        ButterKnife.bind(this);

        final boolean isAppBluetoothEnabled = globalBluetoothManager.isAppBluetoothEnabled();
        // Cleared first so the description stays blank when app Bluetooth is off.
        bluetoothDescriptionTextView.setText("");
        if(isAppBluetoothEnabled) {
            if(vehicle.isBluetoothCommunicationEnabled()) {
                bluetoothDescriptionTextView.setText(vehicle.getBluetoothName());
            } else {
                bluetoothDescriptionTextView.setText(R.string.title_bluetooth_description);
            }
        }

        // The toggle reflects app Bluetooth only when the vehicle's own Bluetooth is on. In the
        // else branch vehicle.isBluetoothEnabled() is false, so the button starts unchecked.
        if(vehicle.isBluetoothEnabled()) {
            bluetoothToggleButton.setChecked(isAppBluetoothEnabled);
        } else{
            bluetoothToggleButton.setChecked(vehicle.isBluetoothEnabled());
        }
    }

    @SuppressWarnings("WeakerAccess")
    @OnClick(R.id.bluetooth_control_bluetooth_toggle_button)
    protected void onBluetoothToggleClick() {
        // ToggleButton flips its checked state before click listeners run, so this is the state
        // the user just chose.
        final boolean isToggled = bluetoothToggleButton.isChecked();
        // The global setting is written before the vehicle check below, so it stays set to true
        // even when the button is then forced off.
        globalBluetoothManager.setGlobalBluetoothEnabled(isToggled);
        bluetoothDescriptionTextView.setText("");
        if(isToggled) {
            if(vehicle.isBluetoothCommunicationEnabled()) {
                // Has vehicle settings enabled
                bluetoothDescriptionTextView.setText(vehicle.getBluetoothName());
                // Case where the toggle is on and the vehicle supports Bluetooth communication but
                // its own Bluetooth setting is off. The button is unchecked and disabled, and a
                // settings-off message replaces the vehicle name. Nothing in this class enables
                // the button again.
                if(!vehicle.isBluetoothEnabled()) {
                    // Vehicle settings are turned off
                    bluetoothToggleButton.setChecked(false);
                    bluetoothToggleButton.setEnabled(false);
                    bluetoothDescriptionTextView.setText(R.string.title_bluetooth_description_settings_off);
                }
            } else {
                bluetoothDescriptionTextView.setText(R.string.title_bluetooth_description);
            }
        }

        // This field is only set through observeBluetoothToggleChanges, so it stays null until a
        // caller subscribes.
        if(bluetoothToggleChangeSubscriber != null) {
            // Emits isToggled as read at the start of the method, so it is true even when the
            // branch above forced the button off.
            bluetoothToggleChangeSubscriber.onNext(isToggled);
        }
    }

    @OnClick(R.id.bluetooth_control_add_vehicle_button)
    void onAddVehicleClick() {
        // With phone Bluetooth off, the enable dialog is shown with the TURN_BLUETOOTH_ON ordinal
        // as its request code instead of navigating.
        if(BluetoothUtilsKt.isPhoneBluetoothOff()) {
            BluetoothDialogHelper.getBluetoothDisabledDialog(activity, RequestCode.TURN_BLUETOOTH_ON.ordinal()).show();
        } else {
            navigateToAddBluetoothVehicleSelectDevice();
        }
    }

    private void navigateToAddBluetoothVehicleSelectDevice() {
        final Intent intent = new Intent(activity, AddBluetoothVehicleSelectDeviceActivity.class);
        // The vehicle's device id travels under the key device_id_extra.
        intent.putExtra("device_id_extra", vehicle.getDeviceId());
        activity.startActivity(intent);
    }

    /**
     * Each subscription overwrites the stored subscriber, and nothing is replayed, so only clicks
     * after subscribing are delivered. Unsubscribing does not clear the field.
     */
    public Observable<Boolean> observeBluetoothToggleChanges() {
        return Observable.create((Observable.OnSubscribe<Boolean>) bluetoothToggleChangeSubscriber ->
                BluetoothControlDialog.this.bluetoothToggleChangeSubscriber = bluetoothToggleChangeSubscriber);
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        super.onPanelClosed(featureId, menu);
        // Completes the stream when the panel closes. The field is not cleared, so a later toggle
        // click still calls onNext on the same subscriber.
        if(bluetoothToggleChangeSubscriber != null) {
            bluetoothToggleChangeSubscriber.onCompleted();
        }
    }
}
