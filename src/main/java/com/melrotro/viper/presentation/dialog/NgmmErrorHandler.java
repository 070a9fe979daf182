/*
 * Turns an NgmmCommandStatus into a user message and a matching dialog, and checks beforehand
 * whether a Bluetooth command can be sent. canExecuteCommand tests the prerequisites in a fixed
 * order and returns the first failing status, or null when all pass. show resolves the message
 * with getErrorMessageFromStatus and picks a dialog for that status. Depending on the cause, the
 * dialog's extra button turns on phone, app or vehicle Bluetooth, opens location settings, opens a
 * web page after a failed command, or opens help. Each private dialog helper returns without
 * showing anything when the activity is not running.
 */
package com.melrotro.viper.presentation.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.melrotro.viper.R;
import com.melrotro.viper.activity.DashboardActivity;
import com.melrotro.viper.activity.vehicle.settings.bluetooth.BluetoothDialogHelper;
import com.melrotro.viper.api.json.response.NgmmCommandStatus;
import com.melrotro.viper.manager.GlobalBluetoothManager;
import com.melrotro.viper.manager.command.VehicleCommand;
import com.melrotro.viper.model.Region;
import com.melrotro.viper.model.SmartStartUrlProvider;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.navigation.Henson;
import com.melrotro.viper.utils.Activities;
import com.melrotro.viper.utils.bluetooth.BluetoothUtilsKt;

import timber.log.Timber;

public final class NgmmErrorHandler {
    private NgmmErrorHandler() {
    }

    public static void show(final Activity activity,
                            final NgmmCommandStatus status,
                            final Vehicle vehicle,
                            final VehicleCommand vehicleCommand,
                            final int requestCode) {
        // Computed for every status, even when the branch taken ignores it (phone Bluetooth off
        // with no linked vehicle); it is "" if the activity is not running.
        final String message = getErrorMessageFromStatus(activity, status, vehicleCommand, vehicle);

        // Switching on a null status throws NullPointerException, so callers must not pass
        // canExecuteCommand's null all-clear result here.
        switch (status) {
            case PHONE_BLUETOOTH_DISABLED:
                // If vehicle is linked over Bluetooth, request for enabling Phone
                if (vehicle.isBluetoothVehicleLinked()) {
                    showEnableAlertDialog(activity, message, (dialog, which) -> {
                        final Intent turnOn = new Intent(android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        activity.startActivity(turnOn);
                        dialog.dismiss();
                    });
                } else {
                    BluetoothDialogHelper.getBluetoothDisabledDialog(activity, requestCode).show();
                }
                break;
            case APP_BLUETOOTH_DISABLED:
                showEnableAlertDialog(activity, message, (dialog, which) -> {
                    // Only a DashboardActivity can turn app Bluetooth on from here; from any other
                    // activity, Enable just closes the dialog.
                    if (activity instanceof DashboardActivity) {
                        final DashboardActivity dashboardActivity = (DashboardActivity) activity;
                        dashboardActivity.enableBluetooth();
                        dashboardActivity.setBluetoothIcon(true);
                    }
                });
                break;
            case VEHICLE_BLUETOOTH_DISABLED:
                showEnableAlertDialog(activity, message, (dialog, which) -> {
                    vehicle.setBluetoothEnabled(true);
                    vehicle.save();
                });
                break;
            case LOCATION_DISABLED:
                showEnableAlertDialog(activity, message, (dialog, which) -> {
                    // Only opens the system location settings; nothing here checks the setting
                    // again when the user returns.
                    final Intent turnOn = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    activity.startActivity(turnOn);
                });
                break;
            case COMMAND_FAILED:
                showMoreAlertDialog(activity, message);
                break;
            default:
                showHelpAlertDialog(activity, message);
                break;
        }
    }

    public static String getErrorMessageFromStatus(final Activity activity,
                                                   final NgmmCommandStatus status,
                                                   final VehicleCommand vehicleCommand,
                                                   final Vehicle vehicle) {
        // Returns "" for a non-running activity; show then hands that to helpers that return early
        // anyway.
        if(!Activities.INSTANCE.isRunning(activity)) {
            return "";
        }

        // Most cases format the resource with the status id as the only argument.
        // CONNECTION_FAILED puts the vehicle name before the id, and
        // COMMAND_FAILED_CELLULAR_WILL_BE_SENT puts the command's enum name before it.
        switch (status) {
            case PHONE_BLUETOOTH_DISABLED:
                return activity.getString(status.getErrorMessage(), status.getId());

            case APP_BLUETOOTH_DISABLED:
                return activity.getString(status.getErrorMessage(), status.getId());

            case VEHICLE_BLUETOOTH_DISABLED:
                return activity.getString(status.getErrorMessage(), status.getId());

            case LOCATION_DISABLED:
                return activity.getString(status.getErrorMessage(), status.getId());

            case COMMAND_FAILED:
                return activity.getString(status.getErrorMessage(), status.getId());

            case NOT_AUTHORIZED:
                return activity.getString(status.getErrorMessage(), status.getId());

            case CONNECTION_FAILED:
                // vehicle must be non-null for this status.
                return activity.getString(status.getErrorMessage(), vehicle.getName(), status.getId());

            case COMMAND_FAILED_CELLULAR_WILL_BE_SENT:
                // vehicleCommand must be non-null for this status; its enum constant name appears
                // in the message as-is.
                return activity.getString(status.getErrorMessage(), vehicleCommand.name(), status.getId());

            case REMOTE_START_FAILED:
                return activity.getString(status.getErrorMessage(), status.getId());

            case PAIRING_FAILED:
                return activity.getString(status.getErrorMessage(), status.getId());

            case REACHED_MAXIMUM_AUTHORIZED_PHONES:
                return activity.getString(status.getErrorMessage(), status.getId());

            default:
                // Remaining statuses are not formatted. An errorMessage of 0 means no resource and
                // gives "", because getString(0) would throw Resources.NotFoundException.
                return status.getErrorMessage() == 0 ? "" : activity.getString(status.getErrorMessage());
        }
    }

    private static void showEnableAlertDialog(final Activity activity,
                                              final String message,
                                              final DialogInterface.OnClickListener enableClickListener) {
        if(!Activities.INSTANCE.isRunning(activity)) {
            return;
        }

        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, (dialog, which) -> dialog.dismiss())
                .setNeutralButton(R.string.enable, enableClickListener)
                .show();
    }

    private static void showMoreAlertDialog(final Activity activity,
                                            final String message) {
        if(!Activities.INSTANCE.isRunning(activity)) {
            return;
        }

        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, (dialog, which) -> dialog.dismiss())
                .setNeutralButton(R.string.more, (dialog, which) -> {
                    Region.Companion.fromConfigId(activity.getTaskId());
                    activity.startActivity(Henson.with(activity).gotoWebViewActivity()
                            .titleId(R.string.menu_viper_connect)
                            .url(SmartStartUrlProvider.viperConnectUrl())
                                .build());

                    dialog.dismiss();
                })
                .show();
    }

    private static void showHelpAlertDialog(final Activity activity,
                                            final String message) {
        if(!Activities.INSTANCE.isRunning(activity)) {
            return;
        }

        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, (dialog, which) -> dialog.dismiss())
                .setNeutralButton(R.string.help, (dialog, which) -> {
                    // Unlike ApplicationErrorDialog's Help button, this opens help without a
                    // vehicle device id.
                    activity.startActivity(Henson.with(activity).gotoHelpActivity()
                            .build());

                    dialog.dismiss();
                }).show();
    }

    /**
     * The checks run in order and the first failure wins. For example, with phone Bluetooth off
     * and location off, the result is PHONE_BLUETOOTH_DISABLED. A null result means every
     * prerequisite holds.
     */
    public static NgmmCommandStatus canExecuteCommand(final Context context,
                                                      final Vehicle vehicle,
                                                      final GlobalBluetoothManager globalBluetoothManager) {
        // Unsupported vehicles return before any phone or app state is checked, and without
        // logging.
        if(!vehicle.isBluetoothCommunicationEnabled()) {
            return NgmmCommandStatus.BLUETOOTH_COMMAND_NOT_SUPPORTED;
        } else if(BluetoothUtilsKt.isPhoneBluetoothOff()) {
            Timber.e("Bluetooth is not enabled, cannot send bluetooth command to device.");
            return NgmmCommandStatus.PHONE_BLUETOOTH_DISABLED;
        } else if(!globalBluetoothManager.isAppBluetoothEnabled()) {
            Timber.e("App Bluetooth is not enabled, cannot send bluetooth command to device.");
            return NgmmCommandStatus.APP_BLUETOOTH_DISABLED;
        } else if(!vehicle.isBluetoothEnabled()) {
            Timber.e("Vehicle Bluetooth is not enabled, cannot send bluetooth command to device.");
            return NgmmCommandStatus.VEHICLE_BLUETOOTH_DISABLED;
        } else {
            final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Location counts as on if either the GPS or the network provider is enabled;
            // LOCATION_DISABLED is returned only when both are off.
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                Timber.e("Location is not enabled, cannot send bluetooth command to device.");
                return NgmmCommandStatus.LOCATION_DISABLED;
            }
        }

        // null is the success value, so callers must test for it before passing a status to show.
        return null;
    }
}
