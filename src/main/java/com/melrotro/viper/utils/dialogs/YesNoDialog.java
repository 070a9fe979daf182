/*
 * Shows a two-button confirmation built from resource ids in the fragment arguments. It reports
 * the yes, no or cancel outcome to a YesNoDialogListener, tagged with a request code chosen by the
 * caller. The listener is the host activity when it implements the interface, and the target
 * fragment otherwise. onAttach rejects hosts where neither does. onCreateDialog reads and stores
 * the request code, so onCancel relies on it having run first.
 */
package com.melrotro.viper.utils.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

public class YesNoDialog extends DialogFragment {

    public static final String YES_NO_DIALOG_TITLE = "yes_no_dialog_title";
    public static final String YES_NO_DIALOG_MESSAGE = "yes_no_dialog_message";
    public static final String YES_NO_DIALOG_YES_BUTTON = "yes_no_dialog_yes_button";
    public static final String YES_NO_DIALOG_NO_BUTTON = "yes_no_dialog_no_button";
    public static final String YES_NO_DIALOG_REQUEST_CODE = "yes_no_dialog_request_code";

    /**
     * Set in onCreateDialog and read later by the button handlers and onCancel, so every callback
     * reports the code from the arguments.
     */
    private int yesNoDialogRequestCode;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Checked on attach so a missing listener fails at once rather than on a click; when both
        // implement it, the activity is used in every callback.
        if (!(getActivity() instanceof YesNoDialogListener) &&
                !(getTargetFragment() instanceof YesNoDialogListener)) {
            throw new IllegalStateException("You must implement YesNoDialogListener in order to " +
                    "use YesNoDialog.");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle bundle = getArguments();

        // Message and request code are required; because getInt gives 0 for an absent key, a
        // request code of 0 cannot be used.
        if (bundle.getInt(YES_NO_DIALOG_MESSAGE) == 0) {
            throw new IllegalStateException("You must specify a message in order to use the " +
                    "YesNoDialogFragment.");
        } else if (bundle.getInt(YES_NO_DIALOG_REQUEST_CODE) == 0) {
            throw new IllegalStateException("You must specify a request code in order to use the " +
                    "YesNoDialog.");
        }

        int messageResId = bundle.getInt(YES_NO_DIALOG_MESSAGE);
        yesNoDialogRequestCode = bundle.getInt(YES_NO_DIALOG_REQUEST_CODE);
        // Button labels fall back to the platform yes and no strings when no id is given.
        int yesButtonResId = bundle.getInt(YES_NO_DIALOG_YES_BUTTON) != 0
                ? bundle.getInt(YES_NO_DIALOG_YES_BUTTON)
                : android.R.string.yes;
        int noButtonResId = bundle.getInt(YES_NO_DIALOG_NO_BUTTON) != 0
                ? bundle.getInt(YES_NO_DIALOG_NO_BUTTON)
                : android.R.string.no;

        Dialog yesNoDialog = new AlertDialog.Builder(getActivity())
                .setMessage(messageResId)
                .setPositiveButton(yesButtonResId, (dialog, which) ->
                        (getActivity() instanceof YesNoDialogListener
                                ? (YesNoDialogListener) getActivity()
                                : (YesNoDialogListener) getTargetFragment())
                                .onYesNoDialogYesClicked(yesNoDialogRequestCode))
                .setNegativeButton(noButtonResId, (dialog, which) ->
                        (getActivity() instanceof YesNoDialogListener
                                ? (YesNoDialogListener) getActivity()
                                : (YesNoDialogListener) getTargetFragment())
                                .onYesNoDialogNoClicked(yesNoDialogRequestCode))
                .create();

        // The title is optional and is set only for a nonzero id.
        if (bundle.getInt(YES_NO_DIALOG_TITLE) != 0) {
            yesNoDialog.setTitle(bundle.getInt(YES_NO_DIALOG_TITLE));
        }

        return yesNoDialog;
    }

    /**
     * Cancelling, such as by a back press, is reported as dismissed, separately from the No
     * button.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        (getActivity() instanceof YesNoDialogListener
                ? (YesNoDialogListener) getActivity()
                : (YesNoDialogListener) getTargetFragment())
                .onYesNoDialogDismissed(yesNoDialogRequestCode);
    }

    /**
     * Each method receives the request code from the arguments, so one host can tell several
     * dialogs apart.
     */
    public interface YesNoDialogListener {
        void onYesNoDialogYesClicked(int requestCode);
        void onYesNoDialogNoClicked(int requestCode);
        void onYesNoDialogDismissed(int requestCode);
    }
}
