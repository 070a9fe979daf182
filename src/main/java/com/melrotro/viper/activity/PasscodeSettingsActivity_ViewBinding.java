/*
 * Binds the passcode screen's layout views to the activity's view fields by resource id, and
 * clears those fields again on unbind. Binding happens once in the constructor; after that,
 * `unbind` may be called only once.
 */
package com.melrotro.viper.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.directed.android.smartstart.R;

public class PasscodeSettingsActivity_ViewBinding implements Unbinder {
  private PasscodeSettingsActivity target;

  /**
   * Uses the window's decor view as the root, so every id is looked up in the activity's whole
   * view tree.
   */
  @UiThread
  public PasscodeSettingsActivity_ViewBinding(PasscodeSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasscodeSettingsActivity_ViewBinding(PasscodeSettingsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has the wrong type, and the quoted
    // text names the field in that error. The toolbar ids come from the imported R, while the rest
    // use com.melrotro.viper.R explicitly.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_default_viper, "field 'toolbar'", Toolbar.class);
    target.toolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarText'", TextView.class);
    target.passcodeHeader = Utils.findRequiredViewAsType(source, com.melrotro.viper.R.id.passcode_header, "field 'passcodeHeader'", LinearLayout.class);
    target.passcodeToggleButton = Utils.findRequiredViewAsType(source, com.melrotro.viper.R.id.activity_passcode_settings_toggle_btn, "field 'passcodeToggleButton'", ToggleButton.class);
    target.passcodeInputs = Utils.findRequiredViewAsType(source, com.melrotro.viper.R.id.passcode_inputs, "field 'passcodeInputs'", LinearLayout.class);
    target.promptTv = Utils.findRequiredViewAsType(source, com.melrotro.viper.R.id.activity_passcode_settings_prompt_tv, "field 'promptTv'", TextView.class);
    target.digit1 = Utils.findRequiredViewAsType(source, com.melrotro.viper.R.id.activity_passcode_settings_digit_1, "field 'digit1'", EditText.class);
    target.digit2 = Utils.findRequiredViewAsType(source, com.melrotro.viper.R.id.activity_passcode_settings_digit_2, "field 'digit2'", EditText.class);
    target.digit3 = Utils.findRequiredViewAsType(source, com.melrotro.viper.R.id.activity_passcode_settings_digit_3, "field 'digit3'", EditText.class);
    target.digit4 = Utils.findRequiredViewAsType(source, com.melrotro.viper.R.id.activity_passcode_settings_digit_4, "field 'digit4'", EditText.class);
    target.changePasscodeLink = Utils.findRequiredViewAsType(source, com.melrotro.viper.R.id.activity_passcode_settings_link_change_password, "field 'changePasscodeLink'", TextView.class);
  }

  @Override
  public void unbind() {
    PasscodeSettingsActivity target = this.target;
    // The target is nulled first, so a second call to unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to its views once unbound.
    target.toolbar = null;
    target.toolbarText = null;
    target.passcodeHeader = null;
    target.passcodeToggleButton = null;
    target.passcodeInputs = null;
    target.promptTv = null;
    target.digit1 = null;
    target.digit2 = null;
    target.digit3 = null;
    target.digit4 = null;
    target.changePasscodeLink = null;
  }
}
