/*
 * Binds the vehicle Bluetooth settings screen. It stores two row containers, the toolbar and its
 * title, the Bluetooth toggle, two text views and three rows of each of two kinds of alert-row
 * views on the activity, and routes toggle clicks to onToggleBluetooth. The toggle is also kept in
 * a field of this binding, so unbind can detach its click listener after the activity's fields are
 * nulled. The two drawables are loaded through the source view's context and stay set after
 * unbind.
 */
package com.melrotro.viper.screen.settings.vehicle;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;
import com.melrotro.viper.view.AlertRowView;

/**
 * {@link BluetoothVehicleSettingsActivity} View
 * bindings created by ButterKnife
 */

public class BluetoothVehicleSettingsActivity_ViewBinding implements Unbinder {

	private BluetoothVehicleSettingsActivity target;

	/**
	 * Keeps the toggle as a plain View on this binding object, not on the activity, so unbind can
	 * still reach it once target is cleared.
	 */
	private View bluetoothToggleButtonView;

	public BluetoothVehicleSettingsActivity_ViewBinding(
			BluetoothVehicleSettingsActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	/**
	 * target is final because the anonymous click listener captures it. The listener calls the
	 * activity directly, not through this.target, so nulling that field does not stop it.
	 */
	public BluetoothVehicleSettingsActivity_ViewBinding(
			final BluetoothVehicleSettingsActivity target,
			View source) {
		this.target = target;

		target.ngmmSettingsLinearLayout = Utils.findRequiredViewAsType(
				source,
				R.id.bluetooth_vehicle_settings_ngmm_rows_linear_layout,
				"field 'ngmmSettingsLinearLayout'",
				LinearLayout.class);
		target.legacyBluetoothSettingsLinearLayout = Utils.findRequiredViewAsType(
				source,
				R.id.bluetooth_vehicle_settings_legacy_bluetooth_rows_linear_layout,
				"field 'legacyBluetoothSettingsLinearLayout'",
				LinearLayout.class);
		// Toolbar ids come from the com.directed.android.smartstart R class, not com.melrotro.viper.R,
		// yet both must resolve within the same source view.
		target.toolbar = Utils.findRequiredViewAsType(
				source,
				com.directed.android.smartstart.R.id.toolbar_default_viper,
				"field 'toolbar'",
				Toolbar.class);
		target.toolbarTitle = Utils.findRequiredViewAsType(
				source,
				com.directed.android.smartstart.R.id.toolbar_title,
				"field 'toolbarTitle'",
				TextView.class);

		// Found first as a plain View because the same instance serves as both the field value and
		// the click source. The description string names both uses for the error message.
		View bluetoothToggleButton = Utils.findRequiredView(
				source,
				R.id.bluetooth_vehicle_settings_bluetooth_toggle_button,
				"field 'bluetoothToggleButton' and method 'onToggleBluetooth'");
		// castView throws if the view found under this id is not a ToggleButton.
		target.bluetoothToggleButton = Utils.castView(bluetoothToggleButton,
				R.id.bluetooth_vehicle_settings_bluetooth_toggle_button,
				"field 'bluetoothToggleButton'", ToggleButton.class);
		bluetoothToggleButtonView = bluetoothToggleButton;
		// DebouncingOnClickListener drops clicks that arrive before its re-enable, posted back to
		// the main thread, has run. Rapid double taps therefore call onToggleBluetooth only once.
		bluetoothToggleButton.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onToggleBluetooth();
			}
		});

		target.deviceNameTextView = Utils.findRequiredViewAsType(
				source,
				R.id.bluetooth_vehicle_settings_device_name_text_view,
				"field 'deviceNameTextView'",
				TextView.class);
		target.unlinkTextView = Utils.findRequiredViewAsType(
				source,
				R.id.bluetooth_vehicle_settings_unlink_device_text_view,
				"field 'unlinkTextView'",
				TextView.class);

		target.pairANewPhoneButton = Utils.findRequiredViewAsType(
				source,
				R.id.bluetooth_vehicle_settings_pair_new_phone_alert_row_view,
				"field 'pairANewPhoneButton'",
				AlertRowView.class);
		target.authorizedPhonesButton = Utils.findRequiredViewAsType(
				source,
				R.id.bluetooth_vehicle_settings_authorize_phones_alert_row_view,
				"field 'authorizedPhonesButton'",
				AlertRowView.class);

		target.smartKeyRowView = Utils.findRequiredViewAsType(
				source,
				R.id.bluetooth_vehicle_settings_smart_key_alert_row_view,
				"field 'smartKeyRowView'",
				AlertRowView.class);
		target.sleepModeRowView = Utils.findRequiredViewAsType(
				source,
				R.id.bluetooth_vehicle_settings_sleep_mode_alert_row_view,
				"field 'sleepModeRowView'",
				AlertRowView.class);
		target.smartLockRowView = Utils.findRequiredViewAsType(
				source,
				R.id.bluetooth_vehicle_settings_smart_lock_alert_row_view,
				"field 'smartLockRowView'",
				AlertRowView.class);

		// With the one-argument constructor this is the decor view's context, which belongs to the
		// activity's window.
		Context context = source.getContext();

		// Drawables are resources, not views, so unbind below leaves these two fields set.
		target.backArrowDrawable = ContextCompat.getDrawable(
				context,
				R.drawable.ic_action_back_branded);
		target.blueCheckDrawable = ContextCompat.getDrawable(
				context,
				R.drawable.ic_check_blue);
	}

	@Override
	public void unbind() {
		BluetoothVehicleSettingsActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ngmmSettingsLinearLayout = null;
		target.legacyBluetoothSettingsLinearLayout = null;
		target.toolbar = null;
		target.toolbarTitle = null;
		target.bluetoothToggleButton = null;

		target.deviceNameTextView = null;
		target.unlinkTextView = null;

		target.pairANewPhoneButton = null;
		target.authorizedPhonesButton = null;

		target.smartKeyRowView = null;
		target.sleepModeRowView = null;
		target.smartLockRowView = null;

		// The listener is cleared through the stored view because the activity's
		// bluetoothToggleButton field was already nulled above. Without this step, the view would
		// keep the activity reachable through the captured target.
		bluetoothToggleButtonView.setOnClickListener(null);
		bluetoothToggleButtonView = null;
	}
}
