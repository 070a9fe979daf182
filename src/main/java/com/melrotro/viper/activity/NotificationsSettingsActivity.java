/*
 * Shows and edits a user's SMS, email and push notification preferences. On create it reads the
 * stored user, then fetches a fresh copy through apiManager on an IO thread. The response replaces
 * user, is written back to UserStore and fills the toggles and fields. Toggling SMS or email only
 * shows or hides the matching inputs. On save the inputs are validated, written into user and sent
 * with updateNotificationSettings, whose response goes through the same saveUser path as the
 * fetch; picking a carrier opens another activity whose result fills the carrier text.
 */
package com.melrotro.viper.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.melrotro.viper.R;
import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.api.json.response.dccs.FetchUserResponse;
import com.melrotro.viper.api.json.response.dccs.item.UserItemExtensionKt;
import com.melrotro.viper.model.object.User;
import com.melrotro.viper.model.store.UserStore;
import com.melrotro.viper.navigation.Henson;
import com.melrotro.viper.utils.ValidationUtils;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class NotificationsSettingsActivity extends AbstractSmartstartActivity implements InjectableActivity {

    /**
     * Regex for runs of spaces, parentheses, plus signs and hyphens; removing them turns "(555)
     * 123-4567" into "5551234567" before validation and storage, undoing what the formatting
     * watcher added.
     */
    private static final String PHONE_NUMBER_STRIP_CHARS = "[ ()+\\-]+";

    /**
     * Used for both the initial fetch and the save request, so it must be set before onCreate
     * calls retrieveUser.
     */
    @Inject
    ApiManager apiManager;

    TextView textToolbarTitle;
    Toolbar toolbar;
    ToggleButton smsToggle;
    ToggleButton emailToggle;
    ToggleButton pushNotificationToggle;
    TextView smsNumberTv;
    EditText smsNumberEditText;
    TextView smsCarrierLabelTv;
    TextView smsSelectedCarrierTv;
    TextView emailTv;
    TextView emailEditText;

    /**
     * Starts as the stored user and is replaced by each successful fetch or save response;
     * onSaveClick edits it in place before sending it.
     */
    private User user;

    /**
     * Null when no dialog is showing; dismissProgressDialog resets it, so dismissing twice does
     * nothing the second time.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view fields are used right after super.onCreate, so they must already be bound by
        // then.
        textToolbarTitle.setText(R.string.notification_settings_title);
        toolbar.setNavigationIcon(R.drawable.ic_action_back_branded);
        toolbar.setNavigationOnClickListener(view -> finish());

        // Formats the number as it is typed; isPhoneInfoValid strips the added characters again.
        smsNumberEditText.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        // A stored user must exist here, since retrieveUser reads its id.
        user = UserStore.INSTANCE.get();

        retrieveUser();
    }

    private void retrieveUser() {
        showProgressDialog(R.string.loading);
        // The request runs on an IO thread, and results come back on the main thread because both
        // handlers touch views.
        addSubscription(apiManager.getUser(user.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::saveUser,
                        this::errorRetrievingUser)
        );
    }

    /**
     * Shared by the initial fetch and the save, since both responses carry a user; on success the
     * server copy replaces the local one and the UI is redrawn from it.
     */
    private void saveUser(FetchUserResponse response) {
        dismissProgressDialog();

        if (response.success()) {
            user = UserItemExtensionKt.toUser(response.getResults());
            UserStore.INSTANCE.edit(user);
            configureUi();
        } else {
            showUserFetchError();
        }
    }

    private void errorRetrievingUser(Throwable throwable) {
        Timber.e(throwable, "Error retrieving user");
        dismissProgressDialog();
        showUserFetchError();
    }

    /**
     * The dialog cannot be cancelled, and its only button closes the screen, so the screen does
     * not stay open without a fetched user.
     */
    private void showUserFetchError() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.could_not_retrieve_user)
                .setPositiveButton(R.string.error_dismiss_ok, (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                })
                .setCancelable(false)
                .create()
                .show();
    }


    /**
     * Whether the phone and email inputs are visible follows the enabled flags on the user.
     */
    private void configureUi() {
        smsToggle.setChecked(user.isSmsNotificationEnabled());
        smsNumberEditText.setText(user.getPhone());

        setPhoneNumberVisibility(user.isSmsNotificationEnabled() ? View.VISIBLE : View.GONE);

        emailToggle.setChecked(user.isEmailNotificationEnabled());
        emailEditText.setText(user.getEmail());

        setEmailAddressVisibility(user.isEmailNotificationEnabled() ? View.VISIBLE : View.GONE);

        pushNotificationToggle.setChecked(user.isPushNotificationEnabled());

        // An empty carrier leaves the carrier text as the layout had it instead of blanking it.
        if (!TextUtils.isEmpty(user.getSmsCarrier())) {
            smsSelectedCarrierTv.setText(user.getSmsCarrier());
        }
    }

    /**
     * Shows or hides the number and carrier rows together; callers pass View.VISIBLE or View.GONE.
     */
    private void setPhoneNumberVisibility(int visibility) {
        smsNumberTv.setVisibility(visibility);
        smsNumberEditText.setVisibility(visibility);
        smsCarrierLabelTv.setVisibility(visibility);
        smsSelectedCarrierTv.setVisibility(visibility);
    }

    private void setEmailAddressVisibility(int visibility) {
        emailTv.setVisibility(visibility);
        emailEditText.setVisibility(visibility);
    }

    /**
     * Only changes which inputs are visible; the user's flags are not touched until onSaveClick.
     */
    public void onSmsToggleClick() {
        setPhoneNumberVisibility(smsToggle.isChecked() ? View.VISIBLE : View.GONE);
    }

    public void onEmailToggleClick() {
        setEmailAddressVisibility(emailToggle.isChecked() ? View.VISIBLE : View.GONE);
    }

    /**
     * The && stops at the first failing check, so at most one error dialog appears and email is
     * not checked while the phone is invalid. The three flags are copied into user only after both
     * checks pass.
     */
    public void onSaveClick(View view) {
        if (isPhoneInfoValid() && isEmailInfoValid()) {
            user.setSmsNotificationEnabled(smsToggle.isChecked());
            user.setEmailNotificationEnabled(emailToggle.isChecked());
            user.setPushNotificationEnabled(pushNotificationToggle.isChecked());

            showProgressDialog(R.string.status_saving);

            // doOnUnsubscribe dismisses the progress dialog when the subscription ends, which
            // covers the error path; on success saveUser also dismisses it, and the later call
            // finds the field null and does nothing.
            addSubscription(apiManager.updateNotificationSettings(user)
                            .doOnUnsubscribe(this::dismissProgressDialog)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    this::saveUser,
                                    this::displayErrorDialog)
            );
        }
    }

    /**
     * Returns true when SMS is off without looking at the fields. When it is on, the number must
     * pass isPhoneNumberValid and a carrier must be chosen, and only then are the stripped number
     * and carrier written into user.
     */
    private boolean isPhoneInfoValid() {
        boolean isValid = true;

        if (smsToggle.isChecked()) {
            String phone = smsNumberEditText.getText().toString().replaceAll(PHONE_NUMBER_STRIP_CHARS, "");
            if (!isPhoneNumberValid(phone)) {
                displayError(R.string.notification_update_settings_number_required);
                isValid = false;
            } else if (!isPhoneCarrierValid()) {
                displayError(R.string.notification_update_settings_carrier_required);
                isValid = false;
            } else {
                user.setPhone(phone);
                user.setSmsCarrier(smsSelectedCarrierTv.getText().toString());
            }
        }

        return isValid;
    }

    /**
     * Needs ValidationUtils to pass and at least 10 characters after stripping; "555-1234" strips
     * to 7 characters and fails.
     */
    private boolean isPhoneNumberValid(String phone) {
        return ValidationUtils.isPhoneNumberValid(phone) && phone.length() >= 10;
    }

    /**
     * A carrier counts as chosen when its text is non-empty.
     */
    private boolean isPhoneCarrierValid() {
        return !TextUtils.isEmpty(smsSelectedCarrierTv.getText());
    }

    /**
     * Like isPhoneInfoValid, returns true when email is off; otherwise the trimmed address is
     * checked and written into user only if valid.
     */
    private boolean isEmailInfoValid() {
        boolean isValid = true;

        if (emailToggle.isChecked()) {
            String email = emailEditText.getText().toString().trim();
            if (!isEmailValid(email)) {
                displayError(R.string.notification_update_settings_email_required);
                isValid = false;
            } else {
                user.setEmail(email);
            }
        }

        return isValid;
    }

    private boolean isEmailValid(String email) {
        return ValidationUtils.isEmailAddressValid(email);
    }

    private void saveUser() {
        UserStore.INSTANCE.edit(user);
    }

    private void displayErrorDialog(Throwable throwable) {
        Timber.e(throwable, "Error updating notification settings");
        displayError(R.string.error_updating_notification_settings);
    }

    /**
     * Its OK button only closes the dialog, leaving the screen open so the input can be corrected.
     */
    private void displayError(int stringResourceErrorMessage) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.notification_settings_error_title)
                .setMessage(stringResourceErrorMessage)
                .setPositiveButton(android.R.string.ok, null)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Touching outside does not dismiss it.
     */
    private void showProgressDialog(int message) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(message));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * The current carrier text is passed along as the preselected choice.
     */
    public void onCarrierClick() {
        Intent intent = Henson.with(this)
                .gotoCarrierPickerActivity()
                .selectedCarrier(smsSelectedCarrierTv.getText().toString())
                .build();
        // The enum ordinal serves as the request code and is matched again in onActivityResult.
        startActivityForResult(intent, RequestCode.CARRIER.ordinal());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the previous carrier stays; on OK the carrier extra
        // replaces the shown carrier, which isPhoneInfoValid later copies into user.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RequestCode.CARRIER.ordinal()) {
                smsSelectedCarrierTv.setText(data.getStringExtra("carrier"));
            }
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_notifications_settings;
    }

}
