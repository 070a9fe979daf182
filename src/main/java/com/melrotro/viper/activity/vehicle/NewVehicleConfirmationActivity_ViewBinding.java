/*
 * Connects the skip and next buttons of a NewVehicleConfirmationActivity layout to its onSkipClick
 * and onNextClick handlers, and later detaches them. The constructor finds each view under a root
 * view, keeps it in a field and installs a debouncing click listener that calls the target. unbind
 * must follow at most once; it drops the target and both listeners.
 */
package com.melrotro.viper.activity.vehicle;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.directed.android.smartstart.R;

public final class NewVehicleConfirmationActivity_ViewBinding implements Unbinder {
  private NewVehicleConfirmationActivity target;

  private View view7f0a0350;

  private View view7f0a0287;

  public NewVehicleConfirmationActivity_ViewBinding(NewVehicleConfirmationActivity target) {
    // Uses the window's decor view as the root, so both ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public NewVehicleConfirmationActivity_ViewBinding(final NewVehicleConfirmationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description string names the bound
    // method in that failure message.
    view = Utils.findRequiredView(source, R.id.skip, "method 'onSkipClick'");
    view7f0a0350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSkipClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'onNextClick'");
    view7f0a0287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNextClick();
      }
    });
  }

  @Override
  public void unbind() {
    // After the first unbind the target is null, so a second call throws instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, which capture
    // the activity.
    view7f0a0350.setOnClickListener(null);
    view7f0a0350 = null;
    view7f0a0287.setOnClickListener(null);
    view7f0a0287 = null;
  }
}
