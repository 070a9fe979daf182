/*
 * Connects CreateAccountActivity to its layout. The constructor looks up each required view by id,
 * assigns the activity's view fields, and attaches debounced click listeners. The submit button
 * goes to onLoginBtnClick, the login text to onLoginClick and the back arrow to onBackArrowClick.
 * The three clicked views are kept so unbind can detach their listeners. unbind also nulls the
 * view fields and may run only once.
 */
package com.melrotro.viper.activity;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;
import com.melrotro.viper.view.FocusableEditText;

public class CreateAccountActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; a second unbind detects this and throws.
   */
  private CreateAccountActivity target;

  /**
   * The submit button, kept so unbind can remove its click listener.
   */
  private View view2131362077;

  /**
   * The login text view, kept so unbind can remove its click listener.
   */
  private View view2131362073;

  /**
   * The back arrow, kept only for unbind; it has no field on the activity.
   */
  private View view2131362065;

  public CreateAccountActivity_ViewBinding(CreateAccountActivity target) {
    // Uses the window's decor view as the root, so views anywhere in the activity's window can be
    // found; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CreateAccountActivity_ViewBinding(final CreateAccountActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw, and the quoted description names the field in that
    // error.
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.create_account_email_edit_text, "field 'emailEditText'", EditText.class);
    target.emailAcceptedTextView = Utils.findRequiredViewAsType(source, R.id.create_account_email_accepted_text_view, "field 'emailAcceptedTextView'", TextView.class);
    target.firstNameEditText = Utils.findRequiredViewAsType(source, R.id.create_account_first_name_edit_text, "field 'firstNameEditText'", EditText.class);
    target.lastNameEditText = Utils.findRequiredViewAsType(source, R.id.create_account_last_name_edit_text, "field 'lastNameEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.create_account_password_edit_text, "field 'passwordEditText'", FocusableEditText.class);
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.create_account_error_text_view, "field 'errorTextView'", TextView.class);
    // Looked up once and then cast, because the same view is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.create_account_submit_button, "field 'submitButton' and method 'onLoginBtnClick'");
    target.submitButton = Utils.castView(view, R.id.create_account_submit_button, "field 'submitButton'", Button.class);
    view2131362077 = view;
    // The debouncing listener ignores clicks that arrive before the previous click has been
    // handled, so a double tap does not run onLoginBtnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginBtnClick();
      }
    });
    target.emailErrorTextView = Utils.findRequiredViewAsType(source, R.id.create_account_email_error_text_view, "field 'emailErrorTextView'", TextView.class);
    target.emailErrorSubTextView = Utils.findRequiredViewAsType(source, R.id.create_account_email_error_sub_text_view, "field 'emailErrorSubTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.create_account_login_to_account_text_view, "field 'emailErrorLoginTextView' and method 'onLoginClick'");
    target.emailErrorLoginTextView = Utils.castView(view, R.id.create_account_login_to_account_text_view, "field 'emailErrorLoginTextView'", TextView.class);
    view2131362073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    target.createAccountCopyTextView = Utils.findRequiredViewAsType(source, R.id.create_account_note_text_view, "field 'createAccountCopyTextView'", TextView.class);
    target.passwordShowHideTextInputLayout = Utils.findRequiredViewAsType(source, R.id.password_show_hide, "field 'passwordShowHideTextInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.create_account_back_arrow_button, "method 'onBackArrowClick'");
    view2131362065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackArrowClick();
      }
    });
  }

  @Override
  public void unbind() {
    CreateAccountActivity target = this.target;
    // Reading target into a local first allows this check to reject a repeated unbind before any
    // field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailEditText = null;
    target.emailAcceptedTextView = null;
    target.firstNameEditText = null;
    target.lastNameEditText = null;
    target.passwordEditText = null;
    target.errorTextView = null;
    target.submitButton = null;
    target.emailErrorTextView = null;
    target.emailErrorSubTextView = null;
    target.emailErrorLoginTextView = null;
    target.createAccountCopyTextView = null;
    target.passwordShowHideTextInputLayout = null;

    // Listeners are removed so the views no longer call back into the activity after unbind.
    view2131362077.setOnClickListener(null);
    view2131362077 = null;
    view2131362073.setOnClickListener(null);
    view2131362073 = null;
    view2131362065.setOnClickListener(null);
    view2131362065 = null;
  }
}
