/*
 * Butter Knife binding that wires AllowNotificationsActivity's no and yes buttons to onNoClick and
 * onYesClick. It keeps each button so that unbind can detach its listener later; construction
 * binds and unbind reverses it once.
 */
package com.melrotro.viper.activity.onboarding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

public final class AllowNotificationsActivity_ViewBinding implements Unbinder {
  private AllowNotificationsActivity target;

  private View view2131361839;

  private View view2131361840;

  public AllowNotificationsActivity_ViewBinding(AllowNotificationsActivity target) {
    // The window's decor view is the search root, so the buttons are found anywhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public AllowNotificationsActivity_ViewBinding(final AllowNotificationsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout; the quoted text names the missing binding in the
    // error message.
    view = Utils.findRequiredView(source, R.id.activity_allow_notifications_no_button, "method 'onNoClick'");
    view2131361839 = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one is handled,
    // so a quick double tap calls onNoClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_allow_notifications_yes_button, "method 'onYesClick'");
    view2131361840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYesClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails here with a clear message instead of on the already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131361839.setOnClickListener(null);
    view2131361839 = null;
    view2131361840.setOnClickListener(null);
    view2131361840 = null;
  }
}
