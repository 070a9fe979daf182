/*
 * Builds and shows a two-button alert on the given activity and hands back the dialog, or null
 * when the guard stops it; callers keep the result to dismiss it later.
 */
package com.melrotro.viper.presentation.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.melrotro.viper.utils.Activities;

/**
 * Yes/no question. A null listener just dismisses the dialog. Nothing is shown when the activity
 * is no longer running.
 */
public final class ApplicationQuestionDialog {

    private ApplicationQuestionDialog() {
    }

    public static AlertDialog show(final Activity activity, final String question,
                                   final DialogInterface.OnClickListener onYes,
                                   final DialogInterface.OnClickListener onNo) {
        // Callers must handle a null result here, because the method returns before any builder is
        // made.
        if (!Activities.INSTANCE.isRunning(activity)) {
            return null;
        }

        // show() creates and displays the dialog in one call, so the returned instance is already
        // visible; the buttons use the platform's yes/no strings.
        return new AlertDialog.Builder(activity)
                .setMessage(question)
                .setPositiveButton(android.R.string.yes, onYes != null ? onYes : (dialog, which) -> dialog.dismiss())
                .setNegativeButton(android.R.string.no, onNo != null ? onNo : (dialog, which) -> dialog.dismiss())
                .show();
    }
}
