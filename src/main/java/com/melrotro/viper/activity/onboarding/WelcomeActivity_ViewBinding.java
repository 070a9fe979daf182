/*
 * Butter Knife binding that ties WelcomeActivity's get-started button to onAgreeClick; unbind
 * detaches it and can run only once.
 */
package com.melrotro.viper.activity.onboarding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

public final class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View view2131362876;

  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    // The id and the handler name differ: the get-started button is the one that triggers
    // onAgreeClick.
    view = Utils.findRequiredView(source, R.id.welcomeGetStartedButton, "method 'onAgreeClick'");
    view2131362876 = view;
    // Debounced, so a quick double tap runs onAgreeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgreeClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131362876.setOnClickListener(null);
    view2131362876 = null;
  }
}
