/*
 * Connects a ForgotUsernameActivity's three tappable views to its handlers with debounced click
 * listeners. The phone number text goes to onPhoneNumberClick, while both the done button and the
 * back image go to onBackClick. Each view is stored so unbind can remove its listener and drop the
 * reference. unbind may be called only once and throws when the target was already cleared.
 */
package com.melrotro.viper.activity.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

public final class ForgotUsernameActivity_ViewBinding implements Unbinder {
  private ForgotUsernameActivity target;

  private View view2131362227;

  private View view2131362226;

  private View view2131362225;

  public ForgotUsernameActivity_ViewBinding(ForgotUsernameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgotUsernameActivity_ViewBinding(final ForgotUsernameActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.forgotUsernamePhoneNumberTextView, "method 'onPhoneNumberClick'");
    view2131362227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneNumberClick();
      }
    });
    // Two different views route to the same onBackClick, but each still needs its own listener and
    // field so both can be detached.
    view = Utils.findRequiredView(source, R.id.forgotUsernameDoneButton, "method 'onBackClick'");
    view2131362226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgotUsernameBackImageView, "method 'onBackClick'");
    view2131362225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    ForgotUsernameActivity target = this.target;
    // The target is cleared right after this check, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131362227.setOnClickListener(null);
    view2131362227 = null;
    view2131362226.setOnClickListener(null);
    view2131362226 = null;
    view2131362225.setOnClickListener(null);
    view2131362225 = null;
  }
}
