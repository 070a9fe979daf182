package com.melrotro.viper.shared;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Helpers shared by the phone and the watch screens.
 */
public final class SharedUtils {

    private SharedUtils() {
    }

    /**
     * Asks the user to confirm a command. The positive button runs onConfirm; the negative one runs
     * onCancel, or just closes the dialog when it is null.
     */
    public static AlertDialog showConfirmationDialog(Context context, int titleId, int messageId,
                                                     DialogInterface.OnClickListener onConfirm,
                                                     DialogInterface.OnClickListener onCancel) {
        return new AlertDialog.Builder(context)
                .setTitle(titleId)
                .setMessage(messageId)
                .setPositiveButton(android.R.string.yes, onConfirm)
                .setNegativeButton(android.R.string.no, onCancel != null ? onCancel : (dialog, which) -> dialog.dismiss())
                .show();
    }
}
