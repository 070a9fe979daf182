/*
 * Binds a VehicleSelectionView to its three child views by id and clears them again in unbind; the
 * one-argument constructor searches the view itself.
 */
package com.melrotro.viper.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

public class VehicleSelectionView_ViewBinding implements Unbinder {
  private VehicleSelectionView target;

  public VehicleSelectionView_ViewBinding(VehicleSelectionView target) {
    this(target, target);
  }

  public VehicleSelectionView_ViewBinding(VehicleSelectionView target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view is of another
    // class.
    target.vehicleImageView = Utils.findRequiredViewAsType(source, R.id.view_vehicle_selection_thumbnail_image_view, "field 'vehicleImageView'", ImageView.class);
    target.vehicleNameTextView = Utils.findRequiredViewAsType(source, R.id.view_vehicle_selection_name_text_view, "field 'vehicleNameTextView'", TextView.class);
    target.checkImageView = Utils.findRequiredViewAsType(source, R.id.view_vehicle_selection_check_image_view, "field 'checkImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    VehicleSelectionView target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vehicleImageView = null;
    target.vehicleNameTextView = null;
    target.checkImageView = null;
  }
}
