/*
 * Binds LoginActivity's controls to its handler methods. Five views get debounced click listeners:
 * login, back arrow, register text, forgot password and forgot username. The password field
 * forwards editor actions to onEditorAction. Ids come from two R classes, the imported one and
 * com.melrotro.viper.R, so each view must exist under the source view with the id from the class
 * named. Every bound view is held in a field so unbind can detach its listener, and unbind works
 * once.
 */
package com.melrotro.viper.activity.login;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.directed.android.smartstart.R;

public final class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131362382;

  private View view2131362389;

  private View view2131362390;

  private View view2131362384;

  private View view2131362385;

  private View view2131362386;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, so a layout without loginButton fails at bind
    // time rather than at the first click.
    view = Utils.findRequiredView(source, R.id.loginButton, "method 'onLoginClick'");
    view2131362382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    // Routes to onBackPressed, the same Activity method that the system back key invokes.
    view = Utils.findRequiredView(source, com.melrotro.viper.R.id.login_back_arrow_image_button, "method 'onBackPressed'");
    view2131362389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, com.melrotro.viper.R.id.login_register_text_view, "method 'onCreateAccountClick'");
    view2131362390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateAccountClick();
      }
    });
    view = Utils.findRequiredView(source, com.melrotro.viper.R.id.loginForgotPasswordTextView, "method 'onForgotPasswordClick'");
    view2131362384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPasswordClick();
      }
    });
    view = Utils.findRequiredView(source, com.melrotro.viper.R.id.loginForgotUsernameTextView, "method 'onForgotUsernameClick'");
    view2131362385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotUsernameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.loginPasswordEditText, "method 'onEditorAction'");
    view2131362386 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Returning the activity's result lets it decide whether the editor action is consumed. p1
        // is the action id and p2 the key event, which Android passes as null when the action did
        // not come from an enter key.
        return target.onEditorAction(p0, p1, p2);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching the listeners releases the anonymous classes that capture target, so the views no
    // longer hold the activity.
    view2131362382.setOnClickListener(null);
    view2131362382 = null;
    view2131362389.setOnClickListener(null);
    view2131362389 = null;
    view2131362390.setOnClickListener(null);
    view2131362390 = null;
    view2131362384.setOnClickListener(null);
    view2131362384 = null;
    view2131362385.setOnClickListener(null);
    view2131362385 = null;
    ((TextView) view2131362386).setOnEditorActionListener(null);
    view2131362386 = null;
  }
}
