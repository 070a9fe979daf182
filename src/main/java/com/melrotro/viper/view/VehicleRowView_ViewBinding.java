/*
 * Assigns four VehicleRowView view fields from views found by id under a source view, and unbind
 * sets them back to null. Unbinding a second time throws.
 */
package com.melrotro.viper.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

public class VehicleRowView_ViewBinding implements Unbinder {
  private VehicleRowView target;

  public VehicleRowView_ViewBinding(VehicleRowView target) {
    // The row itself is the source, so the ids are looked up in its own hierarchy.
    this(target, target);
  }

  public VehicleRowView_ViewBinding(VehicleRowView target, View source) {
    this.target = target;

    // ButterKnife throws when the id is missing or the view has another type. The quoted field
    // name goes into that error.
    target.vehicleIcon = Utils.findRequiredViewAsType(source, R.id.view_vehicle_row_icon_image_view, "field 'vehicleIcon'", ImageView.class);
    target.vehicleNameTextView = Utils.findRequiredViewAsType(source, R.id.view_vehicle_row_name_text_view, "field 'vehicleNameTextView'", TextView.class);
    target.vehicleImageView = Utils.findRequiredViewAsType(source, R.id.view_vehicle_row_vehicle_image_view, "field 'vehicleImageView'", ImageView.class);
    target.vehicleBothicon = Utils.findRequiredViewAsType(source, R.id.view_vehicle_row_both_icon_image_view, "field 'vehicleBothicon'", ImageView.class);
  }

  @Override
  public void unbind() {
    VehicleRowView target = this.target;
    // Clearing target marks this binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vehicleIcon = null;
    target.vehicleNameTextView = null;
    target.vehicleImageView = null;
    target.vehicleBothicon = null;
  }
}
