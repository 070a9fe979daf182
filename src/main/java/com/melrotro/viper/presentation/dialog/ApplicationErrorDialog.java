/*
 * Builds error dialogs with an OK button and a Help button that opens the help screen with an
 * optional vehicle device id. The public overloads resolve a string resource, optionally
 * formatted, and all of them funnel into one private builder. They return null when the activity
 * is not running. The dialog is returned unshown, so the caller must call show().
 */
package com.melrotro.viper.presentation.dialog;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import com.melrotro.viper.R;
import com.melrotro.viper.navigation.Henson;
import com.melrotro.viper.utils.Activities;

public final class ApplicationErrorDialog {
    public static AlertDialog create(final Activity activity, final int messageId) {
        // Passes a null device id, so Help opens without a vehicle.
        return create(activity, messageId, (String) null);
    }

    public static AlertDialog create(final Activity activity, final int messageId, final String vehicleDeviceId) {
        // Checked before getString, so a non-running activity yields null instead of a dialog;
        // callers must handle null.
        if (!Activities.INSTANCE.isRunning(activity)) {
            return null;
        }

        final String message = activity.getString(messageId);
        return create(activity, message, vehicleDeviceId);
    }

    private static AlertDialog create(final Activity activity, final String message, final String vehicleDeviceId) {
        return new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, (dialog, which) -> dialog.dismiss())
                .setNeutralButton(R.string.help, (dialog, which) -> {
                    // The device id may be null here; it is forwarded unchanged to the help
                    // screen.
                    activity.startActivity(Henson.with(activity)
                        .gotoHelpActivity()
                        .vehicleDeviceId(vehicleDeviceId)
                            .build());

                    dialog.dismiss();
                })
                .create();
    }

    /**
     * formatArguments fill the placeholders of the format resource; for example, a format with one
     * %1$s placeholder and the argument "Car" gives that text with "Car" in place of the
     * placeholder.
     */
    public static AlertDialog create(final Activity activity, final int messageFormatId, final String vehicleDeviceId,
                                     final Object... formatArguments) {

        if (!Activities.INSTANCE.isRunning(activity)) {
            return null;
        }

        final String message = activity.getString(messageFormatId, formatArguments);
        return create(activity, message, vehicleDeviceId);
    }

    private ApplicationErrorDialog() {
    }
}
