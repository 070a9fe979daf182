/*
 * Connects the dashboard map fragment's four button fields to views found by id in the bound
 * layout, and sends clicks on the smart park button to mapSmartParkButtonClick. unbind undoes this
 * once by nulling the fields and removing the click listener; a second call throws
 * IllegalStateException.
 */
package com.melrotro.viper.fragment.dashboard.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

public class DashboardMapBaseFragment_ViewBinding implements Unbinder {
  private DashboardMapBaseFragment target;

  private View mapSmartParkButtonView;

  @UiThread
  public DashboardMapBaseFragment_ViewBinding(final DashboardMapBaseFragment target,
      View source) {
    this.target = target;

    View view;
    target.locateUserButton = Utils.findRequiredViewAsType(source, R.id.map_locate_user_button, "field 'locateUserButton'", ImageButton.class);
    target.locateVehicleButton = Utils.findRequiredViewAsType(source, R.id.map_locate_vehicle_button, "field 'locateVehicleButton'", ImageButton.class);
    target.mapTypeToggleButton = Utils.findRequiredViewAsType(source, R.id.map_type_toggle_button, "field 'mapTypeToggleButton'", ToggleButton.class);
    // Looked up as a plain View so the same reference can be cast into the field and also kept, so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.map_smart_park_button, "field 'mapSmartParkButton' and method 'mapSmartParkButtonClick'");
    target.mapSmartParkButton = Utils.castView(view, R.id.map_smart_park_button, "field 'mapSmartParkButton'", ImageButton.class);
    mapSmartParkButtonView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap does not toggle parking twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mapSmartParkButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardMapBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locateUserButton = null;
    target.locateVehicleButton = null;
    target.mapTypeToggleButton = null;
    target.mapSmartParkButton = null;

    mapSmartParkButtonView.setOnClickListener(null);
    mapSmartParkButtonView = null;
  }
}
