/*
 * Assigns a LinkVehicleActivity's toolbar field and routes clicks on the linkVehicle view to the
 * activity's linkVehicles method. unbind nulls the toolbar field, removes the click listener and
 * drops the stored view.
 */
package com.melrotro.viper.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

public final class LinkVehicleActivity_ViewBinding implements Unbinder {
  private LinkVehicleActivity target;

  private View view2131362362;

  public LinkVehicleActivity_ViewBinding(LinkVehicleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LinkVehicleActivity_ViewBinding(final LinkVehicleActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the toolbar id is missing or the view found there is not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // This id comes from com.directed.android.smartstart.R rather than com.melrotro.viper.R.
    view = Utils.findRequiredView(source, com.directed.android.smartstart.R.id.linkVehicle, "method 'linkVehicles'");
    view2131362362 = view;
    // Debouncing drops clicks that come in during the previous click's debounce window, so
    // linkVehicles is not run twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.linkVehicles();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is kept in a local so its toolbar can still be nulled after this.target is
    // cleared. Calling unbind twice throws.
    LinkVehicleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The field is cleared before the listener is removed. Neither step depends on the other.
    target.toolbar = null;

    view2131362362.setOnClickListener(null);
    view2131362362 = null;
  }
}
