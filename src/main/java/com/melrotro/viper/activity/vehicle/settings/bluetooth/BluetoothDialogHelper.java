/*
 * Builds the Bluetooth-related alert and confirmation dialogs as static helpers that share no
 * state. Most helpers show the dialog at once and return it, so the caller can dismiss it later.
 * The getBluetoothDisabledDialog and getAppBluetoothDisabledDialog helpers only create the dialog
 * and leave showing it to the caller. Several dialogs are made non-cancelable, so they can only be
 * closed with one of their buttons. Button actions come either from listeners the caller passes in
 * or from small lambdas defined here.
 */
package com.melrotro.viper.activity.vehicle.settings.bluetooth;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.melrotro.viper.R;
import com.melrotro.viper.manager.GlobalBluetoothManager;

public class BluetoothDialogHelper {

    /**
     * The OK button has a null listener, so pressing it only closes the dialog. Back presses and
     * outside taps are ignored because of setCancelable(false).
     */
    public static AlertDialog showAlert(Context context, int messageId) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.alert))
                .setMessage(messageId)
                .setPositiveButton(android.R.string.ok, null)
                .setIcon(ContextCompat.getDrawable(context, android.R.drawable.ic_dialog_alert))
                .create();

       dialog.setCancelable(false);
       dialog.show();
       return dialog;
    }

    /**
     * Yes and No both just dismiss the dialog and report nothing to the caller, so the returned
     * dialog is the caller's only handle.
     */
    public static AlertDialog displayAlertDialog(Context context) {

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.bluetooth_title))
                .setMessage(R.string.bluetooth_device_not_connected)
                .setPositiveButton(android.R.string.yes, (dialog1, which) -> {
                    dialog1.dismiss();
                })
                .setNegativeButton(android.R.string.no, (dialog1, which) -> {
                    dialog1.dismiss();
                })
                .setIcon(ContextCompat.getDrawable(context, android.R.drawable.ic_dialog_alert)).create();

        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * Only Continue runs the caller's listener. Cancel has a null listener, so it closes the
     * dialog without a callback.
     */
    public static AlertDialog showDisableBluetoothConfirmationDialog(Context context,DialogInterface.OnClickListener continueClickListener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(R.string.disable_vehicle_bluetooth_confirmation_dialog)
                .setPositiveButton(R.string.continue_text, continueClickListener)
                .setNegativeButton(android.R.string.cancel, null)
                .create();

        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * Unlike the other helpers, this one returns nothing and leaves the dialog cancelable. A back
     * press can therefore close it without calling either listener.
     */
    public static void showSleepModeConfirmationDialog(Context context,
                                                       DialogInterface.OnClickListener yesClickListener,
                                                       DialogInterface.OnClickListener noClickListener) {
        new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.bluetooth_sleep_mode))
                .setMessage(context.getResources().getString(R.string.bluetooth_sleep_mode_confirmation))
                .setPositiveButton(android.R.string.yes, yesClickListener)
                .setNegativeButton(android.R.string.no,noClickListener)
                .setIcon(ContextCompat.getDrawable(context, android.R.drawable.ic_dialog_alert)).show();
    }

    /**
     * The builder's show() makes the dialog visible before setCancelable(false) runs. The flag
     * still blocks later back presses. The empty No lambda relies on AlertDialog closing itself
     * after any button click.
     */
    public static AlertDialog showUnlinkRemoveConfirmation(Context context,String msg,DialogInterface.OnClickListener onClickListener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.alert))
                .setMessage(msg)
                .setPositiveButton(android.R.string.yes, onClickListener)
                .setNegativeButton(android.R.string.no, (dialog1, which) -> {

                }).setIcon(ContextCompat.getDrawable(context, android.R.drawable.ic_dialog_alert)).show();

        dialog.setCancelable(false);
        return dialog;

    }

    /**
     * A single button runs the caller's listener. Being non-cancelable, the dialog can only be
     * left through that button.
     */
    public static AlertDialog showUnknownErrorDialog(Context context, int messageId, DialogInterface.OnClickListener onClickListener) {

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(messageId)
                .setPositiveButton(android.R.string.yes,onClickListener)
                .create();
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * Turn on launches the system request to enable Bluetooth. The outcome comes back to the
     * activity's onActivityResult under requestCode.
     */
    public static AlertDialog getBluetoothDisabledDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage(R.string.activate_bluetooth_message)
                .setPositiveButton(R.string.turn_on, (dialog1, which) -> {
                    Intent enableBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    activity.startActivityForResult(enableBluetooth, requestCode);
                    dialog1.dismiss();
                })
                .setNegativeButton(android.R.string.cancel, (dialog12, which) -> dialog12.dismiss())
                .create();
    }

    /**
     * Uses the fragment's host activity as the dialog context, so the fragment must be attached
     * when this is called. The request is started through the fragment, so the result is delivered
     * to the fragment's onActivityResult.
     */
    public static AlertDialog getBluetoothDisabledDialog(Fragment fragment, int requestCode) {
        return new AlertDialog.Builder(fragment.getActivity())
                .setMessage(R.string.activate_bluetooth_message)
                .setPositiveButton(R.string.turn_on, (dialog, which) -> {
                    Intent enableBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    fragment.startActivityForResult(enableBluetooth, requestCode);
                    dialog.dismiss();
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .create();
    }

    /**
     * Turn on switches the app-level Bluetooth flag through the manager instead of asking the
     * system. The dialog still closes because AlertDialog buttons dismiss it automatically.
     */
    public static AlertDialog getAppBluetoothDisabledDialog(Context context, GlobalBluetoothManager bluetoothManager) {
        return new AlertDialog.Builder(context)
                .setMessage(R.string.app_bluetooth_disabled_error)
                .setPositiveButton(R.string.turn_on, (dialog, which) -> bluetoothManager.setGlobalBluetoothEnabled(true))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .create();
    }

    /**
     * Turn on runs the caller's listener, and Cancel only dismisses. The dialog is non-cancelable,
     * so one of these two buttons must close it.
     */
    public static AlertDialog showBluetoothNotAvailableDialog(Context context, int messageId, DialogInterface.OnClickListener onClickListener) {

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(messageId)
                .setPositiveButton(R.string.turn_on,onClickListener)
                .setNegativeButton(android.R.string.cancel, (dialog1, which) -> dialog1.dismiss())
                .create();
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

}
