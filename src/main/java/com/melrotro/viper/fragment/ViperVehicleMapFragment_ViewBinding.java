/*
 * Looks up four views by id in the inflated layout, after the base binding has done its own
 * lookups, and assigns them to the fragment's package-visible fields. unbind clears the same
 * fields and then hands off to the base. A view that is missing or of the wrong type makes the
 * required lookup throw while the binding is being built.
 */
package com.melrotro.viper.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ToggleButton;

import butterknife.internal.Utils;

import com.melrotro.viper.R;
import com.melrotro.viper.fragment.map.VehicleMapPageBaseFragment_ViewBinding;
import com.melrotro.viper.view.AlertsSlidingDrawer;

public class ViperVehicleMapFragment_ViewBinding extends VehicleMapPageBaseFragment_ViewBinding {
  private ViperVehicleMapFragment target;

  public ViperVehicleMapFragment_ViewBinding(ViperVehicleMapFragment target, View source) {
    super(target, source);

    this.target = target;

    target.locateUserButton = Utils.findRequiredViewAsType(source, R.id.fragment_map_button_get_directions, "field 'locateUserButton'", ImageButton.class);
    target.locateVehicleButton = Utils.findRequiredViewAsType(source, R.id.fragment_map_button_get_my_car, "field 'locateVehicleButton'", ImageButton.class);
    target.slidingDrawer = Utils.findRequiredViewAsType(source, R.id.sliding_drawer, "field 'slidingDrawer'", AlertsSlidingDrawer.class);
    target.mapTypeToggleButton = Utils.findRequiredViewAsType(source, R.id.fragment_map_type_toggle_button, "field 'mapTypeToggleButton'", ToggleButton.class);
  }

  @Override
  public void unbind() {
    ViperVehicleMapFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws. The fields are cleared before
    // super.unbind, so this class releases its own views before the base releases its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locateUserButton = null;
    target.locateVehicleButton = null;
    target.slidingDrawer = null;
    target.mapTypeToggleButton = null;

    super.unbind();
  }
}
