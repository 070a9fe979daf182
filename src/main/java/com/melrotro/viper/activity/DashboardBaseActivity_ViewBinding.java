/*
 * Connects the drawer_layout view's touch events to DashboardBaseActivity.onDrawerTouch, after
 * ViperActivity_ViewBinding has set up its own bindings. unbind removes the touch listener and
 * drops its references before handing over to the parent's unbind.
 */
package com.melrotro.viper.activity;

import android.view.MotionEvent;
import android.view.View;

import butterknife.internal.Utils;

import com.melrotro.viper.R;
import com.melrotro.viper.activity.viper.ViperActivity_ViewBinding;

public class DashboardBaseActivity_ViewBinding extends ViperActivity_ViewBinding {
  private DashboardBaseActivity target;

  private View view2131362169;

  public DashboardBaseActivity_ViewBinding(DashboardBaseActivity target) {
    // The window's decor view serves as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public DashboardBaseActivity_ViewBinding(final DashboardBaseActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when drawer_layout is absent from source. The quoted method name
    // appears in that error message.
    view = Utils.findRequiredView(source, R.id.drawer_layout, "method 'onDrawerTouch'");
    view2131362169 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touchedView, MotionEvent event) {
        // Whatever onDrawerTouch returns is passed back to Android, so it decides whether the
        // touch event counts as consumed.
        return target.onDrawerTouch(touchedView, event);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws here, so the listener is never cleared twice.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131362169.setOnTouchListener(null);
    view2131362169 = null;

    // Own cleanup runs first, then the parent releases the bindings it made in its constructor.
    super.unbind();
  }
}
