/*
 * Butter Knife binding that connects SelectDashboardActivity's continue button to onContinueClick,
 * debounced, and detaches it on unbind.
 */
package com.melrotro.viper.activity.onboarding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.directed.android.smartstart.R;

public final class SelectDashboardActivity_ViewBinding implements Unbinder {
  private SelectDashboardActivity target;

  private View view2131362616;

  public SelectDashboardActivity_ViewBinding(SelectDashboardActivity target) {
    // The whole window's decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  public SelectDashboardActivity_ViewBinding(final SelectDashboardActivity target, View source) {
    this.target = target;

    View view;
    // A missing button id throws at bind time, and the quoted text naming the method appears in
    // the message.
    view = Utils.findRequiredView(source, R.id.selectDashboardContinueButton, "method 'onContinueClick'");
    view2131362616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind a second time throws instead of acting on nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131362616.setOnClickListener(null);
    view2131362616 = null;
  }
}
