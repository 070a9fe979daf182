/*
 * Shows a one-button alert whose title, message and optional button label are resource ids in the
 * fragment arguments. The click is reported to the target fragment through onActivityResult.
 * Callers must set the arguments and a target fragment before showing it.
 */
package com.melrotro.viper.utils.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

public class OkDialog extends DialogFragment {

    public static final String OK_DIALOG_TITLE = "ok_dialog_title";
    public static final String OK_DIALOG_MESSAGE = "ok_dialog_message";
    public static final String OK_DIALOG_OK_BUTTON = "ok_dialog_ok_button";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();

        // Bundle.getInt returns 0 for a missing key, so 0 counts as unset.
        if (bundle.getInt(OK_DIALOG_TITLE) == 0) {
            throw new IllegalStateException("You must specify a title in order to use the OkDialogFragment.");
        } else if (bundle.getInt(OK_DIALOG_MESSAGE) == 0) {
            throw new IllegalStateException("You must specify a message in order to use the OkDialogFragment.");
        }

        int titleResId = bundle.getInt(OK_DIALOG_TITLE);
        int messageResId = bundle.getInt(OK_DIALOG_MESSAGE);
        // Without a button id, the platform OK string is used.
        int okButtonResId = bundle.getInt(OK_DIALOG_OK_BUTTON) == 0 ? android.R.string.ok : bundle.getInt(OK_DIALOG_OK_BUTTON);

        // The click calls the target fragment's onActivityResult with the target request code,
        // RESULT_OK and no Intent data.
        return new AlertDialog.Builder(getActivity())
                .setTitle(titleResId)
                .setMessage(messageResId)
                .setPositiveButton(okButtonResId, (dialog, which) ->
                        OkDialog.this.getTargetFragment().onActivityResult(
                                OkDialog.this.getTargetRequestCode(), Activity.RESULT_OK, null))
                .create();
    }

}
