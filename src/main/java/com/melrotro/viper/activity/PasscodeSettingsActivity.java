/*
 * Runs a four-digit passcode screen as a state machine: the `UiState` in `uiState` picks the view
 * setup in `resetUiForState`, and typing into the digit fields drives the moves between states.
 * Focus listeners move the cursor from one digit to the next. The Done action on the last digit
 * joins the four digits and either checks them against the current app lock or records them for
 * setting. Setting a code takes two entries: the first is held in `passcode` until a matching
 * second entry is saved to the lock. A correct entry in login mode just closes the screen.
 */
package com.melrotro.viper.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.melrotro.viper.R;
import com.melrotro.viper.application.passcode.ApplicationLockManager;
import com.melrotro.viper.widget.WidgetHelper;

public class PasscodeSettingsActivity extends AbstractSmartstartActivity {

    /**
     * When the launching intent has this extra and a lock is set, the screen opens in login mode;
     * only whether the key is present is checked, not its value.
     */
    public static final String EXTRA_PASSCODE_REQUIRED = "passcodeRequired";

    /**
     * Number of characters one field must hold before focus moves to the next field.
     */
    private static final int DIGITS_PER_FIELD = 1;

    Toolbar toolbar;
    TextView toolbarText;
    LinearLayout passcodeHeader;
    ToggleButton passcodeToggleButton;
    LinearLayout passcodeInputs;
    TextView promptTv;
    EditText digit1;
    EditText digit2;
    EditText digit3;
    EditText digit4;
    TextView changePasscodeLink;

    /**
     * First entry held while the user re-enters it; reset to empty on a mismatch or when the code
     * is disabled.
     */
    private String passcode = "";
    private InputMethodManager inputMethodManager;

    private UiState uiState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view fields are used right after this call, so they must already be bound by then.
        super.onCreate(savedInstanceState);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Picks the starting state: a lock plus the extra gives login mode, a lock alone shows the
        // set code, and no lock shows the screen with the toggle off.
        if (ApplicationLockManager.getInstance().getCurrentAppLock().isPasswordLocked()) {
            if (getIntent().hasExtra(EXTRA_PASSCODE_REQUIRED)) {
                uiState = UiState.LOGIN_REQUIRE_PASS_CODE;
            } else {
                uiState = UiState.PASS_CODE_SET;
            }
        } else {
            uiState = UiState.NO_PASS_CODE_SET;
        }
        // Runs before the text watchers are added, so the placeholder text set for PASS_CODE_SET
        // does not trigger the focus-moving listeners on the first display.
        resetUiForState();

        toolbar.setNavigationOnClickListener(v -> PasscodeSettingsActivity.this.finish());

        passcodeToggleButton.setOnClickListener(v -> {
            // The checked state already holds the value after the click, so unchecking asks for
            // the current code before disabling, and checking starts setting a new one.
            if (!passcodeToggleButton.isChecked()) {
                uiState = UiState.DISABLE_REQUIRE_PASS_CODE;
            } else {
                uiState = UiState.SETTING_PASS_CODE;
            }
            resetUiForState();
        });

        changePasscodeLink.setOnClickListener(v -> {
            uiState = UiState.CHANGE_REQUIRE_PASS_CODE;
            resetUiForState();
        });

        setupEditTextListeners();
    }

    @Override
    public void onBackPressed() {
        // In login mode Back is ignored, so the only way out is a correct passcode, which calls
        // `finish`.
        if (uiState != UiState.LOGIN_REQUIRE_PASS_CODE) {
            super.onBackPressed();
        }
    }

    private void resetUiForState() {
        switch (uiState) {
            case NO_PASS_CODE_SET:
                toolbarText.setText(R.string.app_settings_title);
                toolbar.setNavigationIcon(R.drawable.ic_action_back_branded);
                passcodeToggleButton.setEnabled(true);
                passcodeToggleButton.setChecked(false);
                passcodeInputs.setVisibility(View.INVISIBLE);
                enableTextInput(false);
                break;

            case SETTING_PASS_CODE:
                passcodeToggleButton.setChecked(true);
                // SETTING_PASS_CODE is also the only state here that sets the prompt colour back
                // to black after a red failure message from `verifyPasscode`.
                passcodeToggleButton.setEnabled(false);//can't toggle if you are in the process of setting
                passcodeInputs.setVisibility(View.VISIBLE);
                promptTv.setText(R.string.pass_code_prompt_enter);
                promptTv.setTextColor(Color.BLACK);
                enableTextInput(true);
                clearTextInputs();
                changePasscodeLink.setVisibility(View.INVISIBLE);
                break;

            // Changes only the prompt and the fields; the toggle and visibility stay as
            // SETTING_PASS_CODE left them.
            case CONFIRMING_PASS_CODE:
                promptTv.setText(R.string.pass_code_prompt_re_enter);
                clearTextInputs();
                digit1.requestFocus();
                break;

            case PASS_CODE_SET:
                toolbarText.setText(R.string.app_settings_title);
                toolbar.setNavigationIcon(R.drawable.ic_action_back_branded);
                passcodeToggleButton.setEnabled(true);
                if (!passcodeToggleButton.isChecked()) {
                    passcodeToggleButton.setChecked(true);
                }
                passcodeInputs.setVisibility(View.VISIBLE);
                promptTv.setText(R.string.pass_code_prompt_set);
                // Each single space is one character long, so the fields look filled without
                // showing the real code; `enableTextInput(false)` then drops any focus this moved.
                prePopulateTextInputs();
                enableTextInput(false);
                changePasscodeLink.setVisibility(View.VISIBLE);
                break;

            case LOGIN_REQUIRE_PASS_CODE:
                toolbarText.setText(R.string.pass_code_title);
                // With no navigation icon and Back blocked, the user cannot leave the screen in
                // login mode.
                toolbar.setNavigationIcon(null);
                passcodeHeader.setVisibility(View.INVISIBLE);
                promptTv.setText(R.string.pass_code_prompt_enter);
                enableTextInput(true);
                changePasscodeLink.setVisibility(View.INVISIBLE);
                break;

            case CHANGE_REQUIRE_PASS_CODE:
            case DISABLE_REQUIRE_PASS_CODE:
                // Tapping the toggle to disable has already unchecked it, so it is turned back on
                // until the current code is verified.
                if (!passcodeToggleButton.isChecked()) {
                    passcodeToggleButton.setChecked(true);
                }
                passcodeToggleButton.setEnabled(false);//can't toggle while the current passcode is requested
                promptTv.setText(R.string.pass_code_prompt_enter_current);
                clearTextInputs();
                enableTextInput(true);
                changePasscodeLink.setVisibility(View.INVISIBLE);
                break;
        }
    }

    private void enableTextInput(boolean enableTextInput) {
        digit1.setEnabled(enableTextInput);
        digit2.setEnabled(enableTextInput);
        digit3.setEnabled(enableTextInput);
        digit4.setEnabled(enableTextInput);
        if (enableTextInput) {
            digit1.requestFocus();
            inputMethodManager.showSoftInput(digit1, 0);
        } else {
            // Hiding the keyboard needs a window token, so the field that has focus is used, or
            // `digit1` when nothing has focus.
            View focusedView = getCurrentFocus();
            if (focusedView == null) {
                focusedView = digit1;
            }
            focusedView.clearFocus();
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    private void clearTextInputs() {
        digit1.setText("");
        digit2.setText("");
        digit3.setText("");
        digit4.setText("");
    }

    private void prePopulateTextInputs() {
        // Unlike `clearTextInputs`, each field ends up one character long, so the focus watchers
        // do fire here.
        digit1.setText(" ");
        digit2.setText(" ");
        digit3.setText(" ");
        digit4.setText(" ");
    }

    private void setupEditTextListeners() {

        setupFocusNextListener(digit1, digit2);
        setupFocusNextListener(digit2, digit3);
        setupFocusNextListener(digit3, digit4);
        setupFocusNextListener(digit4, null);

        // The last digit's Done action acts on the whole code, so the current state decides
        // whether the code is checked, stored as a first entry or compared with it.
        digit4.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                String enteredPasscode = reassemblePasscode();

                if (uiState == UiState.LOGIN_REQUIRE_PASS_CODE || uiState == UiState.CHANGE_REQUIRE_PASS_CODE || uiState == UiState.DISABLE_REQUIRE_PASS_CODE) {
                    verifyPasscode(enteredPasscode);
                } else if (uiState == UiState.SETTING_PASS_CODE) {
                    passcode = enteredPasscode;
                    uiState = UiState.CONFIRMING_PASS_CODE;
                    resetUiForState();
                } else if (uiState == UiState.CONFIRMING_PASS_CODE && enteredPasscode.equals(passcode)) {
                    ApplicationLockManager.getInstance().getCurrentAppLock().setPassword(enteredPasscode);
                    WidgetHelper.updateWidget(this);
                    uiState = UiState.PASS_CODE_SET;
                    resetUiForState();
                } else {
                    promptTv.setText(R.string.pass_code_prompt_mismatch);
                    clearTextInputs();
                    uiState = UiState.SETTING_PASS_CODE;
                    digit1.requestFocus();
                    passcode = "";
                }

                return true;
            }
            return true;
        });
    }

    private String reassemblePasscode() {
        // Joins the fields in order, for example "1", "2", "3", "4" gives "1234"; an empty field
        // just makes the result shorter.
        return digit1.getText().toString() +
                digit2.getText().toString() +
                digit3.getText().toString() +
                digit4.getText().toString();
    }

    private void setupFocusNextListener(final TextView textView, final TextView nextTextFieldToFocus) {
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //do nothing
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //do nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Moves focus once a field holds exactly one character; clearing a field to empty
                // never moves focus.
                if (textView.getText().toString().length() == DIGITS_PER_FIELD) {
                    if (nextTextFieldToFocus != null) {
                        nextTextFieldToFocus.requestFocus();
                    } else {
                        // The last field has no successor, so focus is cleared and taken again,
                        // leaving the cursor on it.
                        textView.clearFocus();
                        textView.requestFocus();
                    }
                }
            }
        });
    }

    private void verifyPasscode(String enteredPasscode) {
        // The current app lock decides whether the code matches; on success the state chooses
        // between a new entry, removing the lock, or closing after login.
        boolean success = ApplicationLockManager.getInstance().getCurrentAppLock().verifyPassword(enteredPasscode);
        if (!success) {
            promptTv.setText(R.string.pass_code_prompt_mismatch);
            promptTv.setTextColor(Color.RED);
            clearTextInputs();
            digit1.requestFocus();
        } else {
            if (uiState == UiState.CHANGE_REQUIRE_PASS_CODE) {
                uiState = UiState.SETTING_PASS_CODE;
                resetUiForState();
            } else if (uiState == UiState.DISABLE_REQUIRE_PASS_CODE) {
                passcode = "";
                // A null password removes the lock, and the widget is refreshed to show the
                // change.
                ApplicationLockManager.getInstance().getCurrentAppLock().setPassword(null);
                WidgetHelper.updateWidget(this);
                uiState = UiState.NO_PASS_CODE_SET;
                resetUiForState();
            } else { //login required case: They've just logged in
                finish();
            }
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_passcode_settings;
    }
}
