/*
 * Guides the user through turning on a vehicle's smart key over Bluetooth, using two on-screen
 * steps. Tapping unlock sends RANGE_UNLOCK. Each OK reply triggers the next command, first
 * SMART_KEY_ENABLE and then SMART_KEY_STATUS, and a status of ON or OFF picks the step shown and
 * saves the vehicle's smart-key flag. commandBeingExecuted records which command a reply belongs
 * to. The response stream and the executor's receiver are attached in onStart, and the receiver is
 * removed in onStop.
 */
package com.melrotro.viper.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melrotro.viper.R;
import com.melrotro.viper.activity.vehicle.settings.bluetooth.BluetoothCommandExecutor;
import com.melrotro.viper.activity.vehicle.settings.bluetooth.BluetoothDialogHelper;
import com.melrotro.viper.activity.vehicle.settings.bluetooth.SmartKeyCommand;
import com.melrotro.viper.activity.vehicle.settings.bluetooth.SmartKeyResponse;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.model.store.VehicleStore;
import com.melrotro.viper.utils.BrandUtils;
import com.melrotro.viper.utils.bluetooth.BluetoothUtilsKt;

import javax.inject.Inject;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SmartKeyActivity extends AbstractSmartstartActivity implements InjectableActivity {

	@BindView(R.id.secondStepDescriptionTextView)
	TextView secondStepDescriptionTextView;

	@BindView(R.id.spaceTextView)
	TextView spaceTextView;

	@BindView(R.id.unlockImageView)
	ImageView unlockImageView;

	@BindView(R.id.lockImageView)
	ImageView lockImageView;

	@BindView(R.id.personImageView)
	ImageView personImageView;

	@BindView(R.id.toolbar)
	Toolbar toolbar;

	@BindView(R.id.toolbarTitle)
	TextView toolbarTitle;

	@BindDrawable(R.drawable.ic_logo_alert)
	Drawable alertDrawable;

	@BindDrawable(R.drawable.ic_arrow_back)
	Drawable backArrowDrawable;

	@BindView(R.id.titleTextView)
	TextView titleTextView;

	@BindView(R.id.setupTitleTextView)
	TextView setupTitleTextView;

	@BindView(R.id.setupSubtitleTextView)
	TextView setupSubtitleTextView;

	@Inject
	BluetoothCommandExecutor bluetoothCommandExecutor;

	/**
	 * Must name a stored vehicle before onCreate, which looks the vehicle up by it.
	 */
	String deviceId;
	private Vehicle vehicle;
	/**
	 * Command awaiting a reply; set only when the executor accepts the send, and cleared by an OK,
	 * an OFF status or an error.
	 */
	private SmartKeyCommand commandBeingExecuted;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		vehicle = VehicleStore.getDeviceById(deviceId);
		toolbarTitle.setText(vehicle.getName());
		toolbar.setNavigationIcon(backArrowDrawable);
		toolbar.setNavigationOnClickListener(v -> finish());
		titleTextView.setText(BrandUtils.getBrandedString(this, R.string.setup_smart_key_title));
		secondStepDescriptionTextView.setText(BrandUtils.getBrandedString(this, R.string.setup_smart_key_second_step_description));
		showFirstStep();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Replies are observed on the main thread, where all view and state updates in
		// onResponseReceived run.
		setupLegacyBluetoothResponseListener();
		bluetoothCommandExecutor.registerReceiver(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		bluetoothCommandExecutor.unregisterReceiver(this);
	}

	@OnClick(R.id.unlockImageView)
	public void onUnlockClick() {
		// With Bluetooth off, a dialog asks to enable it and the button stays enabled.
		if (!canSendBluetoothCommand()) {
			return;
		}
		sendLegacyBluetoothCommand(SmartKeyCommand.RANGE_UNLOCK);
		// The button stays disabled until a reply or an error arrives.
		unlockImageView.setEnabled(false);
	}

	private void sendLegacyBluetoothCommand(SmartKeyCommand command) {
		// If the executor refuses the send, commandBeingExecuted keeps its previous value.
		if (bluetoothCommandExecutor.sendLegacyBluetoothCommand(this, command, vehicle)) {
			commandBeingExecuted = command;
		}
	}

	private void showFirstStep() {
		personImageView.setVisibility(View.VISIBLE);
		spaceTextView.setVisibility(View.VISIBLE);

		setupTitleTextView.setVisibility(View.INVISIBLE);
		setupSubtitleTextView.setVisibility(View.INVISIBLE);
		unlockImageView.setVisibility(View.GONE);
		lockImageView.setVisibility(View.GONE);
	}

	private void showSecondStep() {
		personImageView.setVisibility(View.GONE);
		spaceTextView.setVisibility(View.INVISIBLE);

		setupTitleTextView.setVisibility(View.VISIBLE);
		setupSubtitleTextView.setVisibility(View.VISIBLE);
		unlockImageView.setVisibility(View.VISIBLE);
		lockImageView.setVisibility(View.VISIBLE);
	}

	private void setupLegacyBluetoothResponseListener() {
		addSubscription(bluetoothCommandExecutor
			                .getBluetoothResponses()
			                .subscribeOn(Schedulers.io())
			                .observeOn(AndroidSchedulers.mainThread())
			                .subscribe(this::onResponseReceived, this::onError));
	}

	private void onError(Throwable error) {
		Timber.e(error, "Error while reading Bluetooth response.");
		// An error drops the pending command, so the next reply takes the null branch.
		commandBeingExecuted = null;
		unlockImageView.setEnabled(true);
	}

	private void onResponseReceived(SmartKeyResponse resp) {
		Timber.v("Command [%s] received response [%s].", commandBeingExecuted, resp.getResponse());
		// After an error reply the pending command is null, so the method ends in the branch below
		// and re-enables the button.
		if (resp == SmartKeyResponse.ERROR) {
			onSetSmartKeyError();
		}

		// No command pending, e.g. after an error reset
		if (commandBeingExecuted == null) {
			unlockImageView.setEnabled(true);
			return;
		}

		switch (commandBeingExecuted) {
			case RANGE_UNLOCK:
				if (resp == SmartKeyResponse.OK) {
					// Cleared before sending, so a refused send leaves no stale command.
					commandBeingExecuted = null;
					sendLegacyBluetoothCommand(SmartKeyCommand.SMART_KEY_ENABLE);
				}
				unlockImageView.setEnabled(true);
				break;

			case SMART_KEY_ENABLE:
				if (resp == SmartKeyResponse.OK) {
					commandBeingExecuted = null;
					sendLegacyBluetoothCommand(SmartKeyCommand.SMART_KEY_STATUS);
				}
				unlockImageView.setEnabled(true);
				break;

			case SMART_KEY_STATUS:
				switch (resp) {
					case ON:
						// ON keeps SMART_KEY_STATUS pending, so later replies are still read as
						// status; OFF clears it.
						showSecondStep();
						vehicle.setIsSmartKeySet(true);
						vehicle.save();
						unlockImageView.setEnabled(true);
						break;

					case OFF:
						showFirstStep();
						vehicle.setIsSmartKeySet(false);
						vehicle.save();
						commandBeingExecuted = null;
						unlockImageView.setEnabled(true);
						break;

					default:
						unlockImageView.setEnabled(true);
						break;
				}
				break;

			default:
				unlockImageView.setEnabled(true);
				break;
		}
	}

	private void onSetSmartKeyError() {
		showFirstStep();
		Toast.makeText(this, R.string.unable_to_set_smart_key, Toast.LENGTH_SHORT).show();
		commandBeingExecuted = null;
	}

	private boolean canSendBluetoothCommand() {
		if (BluetoothUtilsKt.isPhoneBluetoothOff()) {
			// The request code is the ordinal of TURN_BLUETOOTH_ON.
			BluetoothDialogHelper.getBluetoothDisabledDialog(this, RequestCode.TURN_BLUETOOTH_ON.ordinal()).show();
			return false;
		}

		return true;
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_smartkey;
	}
}
