/*
 * Runs a two-step sign-up screen. The submit button's string tag decides whether a click checks
 * that the email is free, registers the user, or opens login. A free email reveals the name and
 * password fields, locks the email and sets the tag to "1". Registration status 0 starts a timer
 * and then a session login; success stores the profile and opens the registration-complete screen
 * with the entered values as extras. Network calls run on the io scheduler and report on the main
 * thread behind a shared non-cancelable progress dialog. The password is checked live only while
 * its field has focus.
 */
package com.melrotro.viper.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;
import com.melrotro.viper.ColorProvider;
import com.melrotro.viper.R;
import com.melrotro.viper.api.json.response.ColtStatus;
import com.melrotro.viper.api.json.response.DcsResponse;
import com.melrotro.viper.api.rest.DcsApi;
import com.melrotro.viper.manager.SessionManager;
import com.melrotro.viper.navigation.Henson;
import com.melrotro.viper.presentation.dialog.ColtErrorDialog;
import com.melrotro.viper.utils.ConnectivityUtils;
import com.melrotro.viper.utils.ValidationUtils;
import com.melrotro.viper.view.FocusableEditText;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Completable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class CreateAccountActivity extends AbstractSmartstartActivity implements InjectableActivity {

    /**
     * Supplies checkAvailableUsername and registerUser; each emits a DcsResponse whose status code
     * picks the branch taken.
     */
    @Inject
    DcsApi dcsApi;

    /**
     * Used twice in order: init logs in after registration, then updateProfile stores the entered
     * values once that login succeeds.
     */
    @Inject
    SessionManager sessionManager;

    @Inject
    ColorProvider colorProvider;
    /**
     * Builds the alert shown when the login after registration fails.
     */
    @Inject
    ColtErrorDialog coltErrorDialog;

    /**
     * These view fields must stay non-private, because the binding class assigns them directly and
     * nulls them again in unbind.
     */
    EditText emailEditText;
    TextView emailAcceptedTextView;
    EditText firstNameEditText;
    EditText lastNameEditText;
    FocusableEditText passwordEditText;
    TextView errorTextView;
    /**
     * Its tag must be a numeric string: onLoginBtnClick casts it to String and parses it, so a
     * null or non-numeric tag throws NumberFormatException.
     */
    Button submitButton;
    TextView emailErrorTextView;
    TextView emailErrorSubTextView;
    TextView emailErrorLoginTextView;
    TextView createAccountCopyTextView;
    TextInputLayout passwordShowHideTextInputLayout;

    /**
     * Holds the last alert shown, either the unable-to-register alert or the login failure alert,
     * so onDestroy can dismiss it.
     */
    private AlertDialog alertDialog;
    private ProgressDialog progressDialog;
    /**
     * Replaced on each focus gain and unsubscribed on focus loss, so only one text watcher runs at
     * a time.
     */
    private Subscription passwordWatchSubscription;
    /**
     * Captured before any validation drawable is applied, so it can restore the field's original
     * look.
     */
    private Drawable defaultEditTextBackground;

    @Override
    public int getContentView() {
        return (R.layout.activity_create_account);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Non-cancelable, so the user cannot close it while a request runs; only the result and
        // error handlers dismiss it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getResources().getString(R.string.create_account_validating_info));
        progressDialog.setCancelable(false);
        // The views must already be bound when super.onCreate returns, or this first view access
        // throws NullPointerException.
        passwordEditText.setHint(R.string.password_hint);
        // Must come before watchPasswordEditText; otherwise a validation drawable could be saved
        // as the "default".
        defaultEditTextBackground = passwordEditText.getBackground();
        watchPasswordEditText();
    }

    private void watchPasswordEditText() {
        // Validate the password while the field has focus, restore the default look when it loses it
        this.passwordEditText.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                // Validates whatever text is already present as soon as focus arrives. The null
                // event is harmless because the handler reads the field directly.
                handlePasswordTextChange(null);
                passwordWatchSubscription = RxTextView.afterTextChangeEvents(passwordEditText)
                                                      .subscribe(event -> handlePasswordTextChange(
                                                              event));
                addSubscription(passwordWatchSubscription);
            }
            else {
                // The null check covers a focus loss that arrives before any focus gain has
                // created the subscription.
                if (passwordWatchSubscription != null && !passwordWatchSubscription
                        .isUnsubscribed()) {
                    passwordWatchSubscription.unsubscribe();
                }
                passwordEditText.setBackground(defaultEditTextBackground);
            }
        });
    }

    /**
     * Ignores its event argument and reads both fields itself. Empty text restores the default
     * look and hides the error. Otherwise the password is checked together with the current email,
     * since isPasswordValid takes both.
     */
    private void handlePasswordTextChange(TextViewAfterTextChangeEvent passwordTextEvent) {
        if (!TextUtils.isEmpty(passwordEditText.getText())) {
            String username = emailEditText.getText().toString();
            String password = passwordEditText.getText().toString();
            showPasswordInput(ValidationUtils.isPasswordValid(username, password));
        }
        else {
            passwordEditText.setBackground(defaultEditTextBackground);
            errorTextView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * true gives the correct drawable and hides the error; false gives the wrong drawable and
     * routes the password rules text through displayErrorMessage.
     */
    private void showPasswordInput(boolean isPasswordCorrect) {
        if (isPasswordCorrect) {
            passwordEditText.setBackgroundResource(R.drawable.bg_text_view_correct);
            errorTextView.setVisibility(View.INVISIBLE);
        }
        else {
            passwordEditText.setBackgroundResource(R.drawable.bg_text_view_wrong);
            displayErrorMessage(R.string.create_account_password_rules);
        }
    }


    /**
     * Dismisses both dialogs before super.onDestroy so no dialog window outlives the activity.
     */
    @Override
    protected void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Reached only from the login success path in sendDccsLoginRequest, so the stored profile
     * always follows a successful login.
     */
    private void goToRegistrationCompleteActivity() {
        // store the entered credentials and name in the session profile
        sessionManager.updateProfile(emailEditText.getText().toString(),
                passwordEditText.getText().toString(),
                firstNameEditText.getText().toString(),
                lastNameEditText.getText().toString());
        startRegistrationCompleteActivity();
    }

    private void startRegistrationCompleteActivity() {
        // The four extras below carry the entered values under fixed key strings, which the
        // receiving screen has to read with the same keys.
        Intent registrationEntryActivityIntent = Henson.with(this)
                                                       .gotoRegistrationCompleteActivity()
                                                       .build();
        registrationEntryActivityIntent.putExtra("first_name_extra",
                firstNameEditText.getText().toString());
        registrationEntryActivityIntent.putExtra("last_name_extra",
                lastNameEditText.getText().toString());
        registrationEntryActivityIntent.putExtra("user_name_extra",
                emailEditText.getText().toString());
        registrationEntryActivityIntent.putExtra("password_extra",
                passwordEditText.getText().toString());
        startActivity(registrationEntryActivityIntent);
        // finish removes this screen, so Back from the next screen does not return to the filled
        // form.
        finish();
    }

    /**
     * Click target of the submit button. Tag "0" checks availability, "1" registers and "2" opens
     * login. Any other number matches no case and does nothing.
     */
    public void onLoginBtnClick() {
        // tag: 0 = validate username, 1 = register user, 2 = go to login
        int currentSubmitTag = Integer.parseInt((String)submitButton.getTag());
        switch (currentSubmitTag) {
            case 0:
                onSubmitClick();
                break;
            case 1:
                onRegisterClick();
                break;
            case 2:
                // Unlike onLoginClick, this path passes the email without clearing flags and does
                // not finish this screen.
                Intent intent = Henson.with(this)
                                      .gotoLoginActivity()
                                      .username(emailEditText.getText().toString())
                                      .build();
                startActivity(intent);
                break;
        }
    }

    /**
     * Checks in order: email format first, then connectivity, and only then the network call. For
     * example, code 0 reveals the extra fields, code 608 shows the duplicate-email error, and any
     * other code shows a toast.
     */
    public void onSubmitClick() {
        String username = emailEditText.getText().toString();

        // Validate username before checking its availability
        if (!ValidationUtils.isEmailAddressValid(username)) {
            displayErrorMessage(R.string.email_invalid_error);
        }
        else if (!ConnectivityUtils.isNetworkAvailable(this)) {
            ConnectivityUtils.showNoNetWorkConnectionDialog(this);
        }
        else {
            // Shown before subscribing; the onNext and onError handlers dismiss it.
            progressDialog.show();
            // The request runs on the io scheduler, and callbacks are moved to the main thread
            // because they change views.
            addSubscription(dcsApi.checkAvailableUsername(username)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<DcsResponse>() {
                                        @Override
                                        public void onCompleted() {
                                            Timber.d(
                                                    "Check if username is available has completed.");
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            Timber.e(e,
                                                    "Error while checking if username is available.");
                                            Toast.makeText(CreateAccountActivity.this,
                                                    R.string.server_not_responding,
                                                    Toast.LENGTH_SHORT)
                                                 .show();
                                            progressDialog.dismiss();
                                        }

                                        @Override
                                        public void onNext(DcsResponse response) {
                                            Timber.d(
                                                    "Check username availability response: [%s].",
                                                    response);
                                            // Dismissed before the switch, so it is already gone
                                            // in every branch, including the NullPointerException
                                            // catch.
                                            progressDialog.dismiss();
                                            try {
                                                // A null response or null status throws here, and so
                                                // does any NullPointerException raised inside a
                                                // branch; the catch below turns it into a
                                                // parse-error toast.
                                                switch (response.getStatus().getCode()) {
                                                    case 0:
                                                        // email address is available, continue
                                                        // with creating a new account
                                                        displayAdditionalFields();
                                                        break;
                                                    case 608:
                                                        // email address is already registered
                                                        displayErrorMessage(
                                                                R.string.email_duplicate_error);
                                                        break;
                                                    default:
                                                        Toast.makeText(CreateAccountActivity.this,
                                                                getString(R.string.toast_unknown_server_response),
                                                                Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                            catch (NullPointerException e) {
                                                Toast.makeText(CreateAccountActivity.this,
                                                        getString(R.string.toast_error_parsing_server_response),
                                                        Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }));
        }
    }

    /**
     * Connectivity is checked first and returns early. The name check comes before the password
     * check, so missing names are reported even when the password is also bad. The username comes
     * from the email field, which displayAdditionalFields has locked.
     */
    public void onRegisterClick() {
        if (!ConnectivityUtils.isNetworkAvailable(this)) {
            ConnectivityUtils.showNoNetWorkConnectionDialog(this);
            return;
        }
        final String username = emailEditText.getText().toString();
        final String password = passwordEditText.getText().toString();
        final String firstName = firstNameEditText.getText().toString();
        final String lastName = lastNameEditText.getText().toString();
        // isEmpty only rejects zero-length text, so names made only of spaces pass.
        if (firstName.isEmpty() || lastName.isEmpty()) {
            displayErrorMessage(R.string.create_account_first_last_name_mandatory);
        }
        else if (!ValidationUtils.isPasswordValid(username, password)) {
            displayErrorMessage(R.string.create_account_password_rules);
        }
        else {
            progressDialog.show();
            addSubscription(dcsApi.registerUser(firstName, lastName, username, password)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<DcsResponse>() {
                                        @Override
                                        public void onNext(DcsResponse response) {
                                            Timber.d("Registering user response: [%s].", response);
                                            // The progress dialog stays up here;
                                            // handleUserRegistrationResponse decides when to
                                            // dismiss it.
                                            handleUserRegistrationResponse(username, password,
                                                                           response);
                                        }

                                        @Override
                                        public void onCompleted() {
                                            Timber.d("Register user completed.");
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            Timber.e(e, "Error while registering user.");
                                            Toast.makeText(CreateAccountActivity.this,
                                                           R.string.server_not_responding,
                                                           Toast.LENGTH_SHORT)
                                                 .show();
                                            progressDialog.dismiss();
                                        }
                                    }));
        }
    }

    /**
     * Status 0 leaves the progress dialog showing and schedules the login after a 7-second timer
     * on the main thread. sendDccsLoginRequest then delays again, so a successful login arrives at
     * least 14 seconds after status 0 (7 + 7). Status 607 shows the unable-to-register alert, and
     * any other code shows a toast.
     */
    private void handleUserRegistrationResponse(String username, String password, DcsResponse result) {
        try {
            switch (result.getStatus().getCode()) {
                case 0:
                    addSubscription(Completable.timer(7L,
                            TimeUnit.SECONDS,
                            AndroidSchedulers.mainThread())
                            .subscribe(() -> sendDccsLoginRequest(username, password),
                                    Timber::e));
                    break;

                case 607:
                    progressDialog.dismiss();
                    displayUnableToRegisterAlert();
                    break;

                default:
                    progressDialog.dismiss();
                    Toast.makeText(CreateAccountActivity.this,
                            getString(R.string.toast_unknown_server_response),
                            Toast.LENGTH_SHORT).show();
            }
        }
        catch (NullPointerException e) {
            progressDialog.dismiss();
            Toast.makeText(this,
                    getString(R.string.toast_error_parsing_server_response),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the same username and password just registered. Both the result and the error handler
     * dismiss the progress dialog before leaving or alerting.
     */
    private void sendDccsLoginRequest(String username, String password) {
        addSubscription(sessionManager.init(username, password)
                .delay(7L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginSuccessResult -> {
                    Timber.d("User logged in on DCCS after account creation");
                    progressDialog.dismiss();
                    goToRegistrationCompleteActivity();
                }, error -> {
                    Timber.e(error, "Could not login to DCCS");
                    progressDialog.dismiss();
                    // Stored in alertDialog so onDestroy dismisses it if the activity closes while
                    // it is open.
                    alertDialog = coltErrorDialog.create(this, ColtStatus.GENERIC_ERROR, null,
                            null);
                    alertDialog.show();
                }));
    }

    // ***********************************************************************************************
    // Visual formatting and interaction
    // ***********************************************************************************************
    private void displayErrorMessage(int messageCode) {
        // hide static copy while an error is shown
        createAccountCopyTextView.setVisibility(View.GONE);
        // Hidden first so that only the duplicate-email case shows it again.
        emailErrorSubTextView.setVisibility(View.GONE);
        // Every accepted id puts its text here, but only the two email cases make this view
        // visible.
        emailErrorTextView.setText(messageCode);
        switch (messageCode) {
            case R.string.email_invalid_error:
                emailErrorTextView.setVisibility(View.VISIBLE);
                // Keeps the submit button reachable so the user can correct the email and try
                // again.
                submitButton.setVisibility(View.VISIBLE);
                errorTextView.setVisibility(View.INVISIBLE);
                emailErrorLoginTextView.setVisibility(View.GONE);
                break;
            case R.string.email_duplicate_error:
                emailErrorTextView.setVisibility(View.VISIBLE);
                emailErrorSubTextView.setVisibility(View.VISIBLE);
                errorTextView.setVisibility(View.INVISIBLE);
                // Shows the login link, whose click runs onLoginClick with the email already
                // filled in.
                emailErrorLoginTextView.setVisibility(View.VISIBLE);
                break;
            case R.string.create_account_first_last_name_mandatory:
            case R.string.create_account_password_rules:
                // Name and password errors appear in errorTextView, below the extra fields.
                errorTextView.setText(messageCode);
                errorTextView.setVisibility(View.VISIBLE);
                break;
            default:
                // Any other id throws, so a new message needs its own case. getString also throws
                // if the id is not a string resource.
                throw new IllegalArgumentException(
                        "Message invalid: id [" + messageCode + "] message [" + getString(
                                messageCode) + "]");
        }
    }

    /**
     * Switches to the second step. Tag "1" sends the next submit click to onRegisterClick. The
     * email field is disabled so the checked address cannot change before registration.
     */
    private void displayAdditionalFields() {
        emailAcceptedTextView.setVisibility(View.VISIBLE);
        firstNameEditText.setVisibility(View.VISIBLE);
        lastNameEditText.setVisibility(View.VISIBLE);
        passwordEditText.setVisibility(View.VISIBLE);
        passwordShowHideTextInputLayout.setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.VISIBLE);
        submitButton.setText(R.string.register_title);
        submitButton.setTag("1");
        emailErrorTextView.setVisibility(View.GONE);
        emailErrorSubTextView.setVisibility(View.GONE);
        emailErrorLoginTextView.setVisibility(View.GONE);
        createAccountCopyTextView.setVisibility(View.GONE);
        emailEditText.setBackgroundColor(colorProvider.gray());
        emailEditText.setTextColor(colorProvider.white());
        emailEditText.setEnabled(false);
    }

    /**
     * Both buttons only dismiss the alert. The alert is kept in alertDialog so onDestroy can close
     * it.
     */
    private void displayUnableToRegisterAlert() {
        alertDialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.alert_title))
                .setMessage(getString(R.string.alert_dialog_unable_to_register_user))
                .setPositiveButton(android.R.string.yes,
                        (dialog, whichButton) -> dialog.dismiss())
                .setNegativeButton(android.R.string.no,
                        (dialog, whichButton) -> dialog.dismiss())
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Click target of the back arrow; it closes this screen without any further step.
     */
    public void onBackArrowClick() {
        finish();
    }

    /**
     * Click target of the login link. The username is passed only when the email field has text.
     */
    public void onLoginClick() {
        Intent intent;
        if (TextUtils.isEmpty(emailEditText.getText())) {
            intent = Henson.with(this)
                           .gotoLoginActivity()
                           .build();
        }
        else {
            intent = Henson.with(this)
                           .gotoLoginActivity()
                           .username(emailEditText.getText().toString())
                           .build();
        }
        // CLEAR_TOP with SINGLE_TOP reuses a login activity already in the task and removes the
        // activities above it; finish then closes this screen as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
