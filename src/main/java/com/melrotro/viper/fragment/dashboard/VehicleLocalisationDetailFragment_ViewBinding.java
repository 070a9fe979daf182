/*
 * Binds three TextViews of the fragment's layout to its fields by resource id and clears them
 * again on unbind. The constructor does the lookup, so it must run once the view hierarchy exists.
 * unbind may be called only once, because a second call throws.
 */
package com.melrotro.viper.fragment.dashboard;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

public class VehicleLocalisationDetailFragment_ViewBinding implements Unbinder {
  private VehicleLocalisationDetailFragment target;

  public VehicleLocalisationDetailFragment_ViewBinding(VehicleLocalisationDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, and names
    // the field in the message.
    target.vehicleNameTextView = Utils.findRequiredViewAsType(source, R.id.vehicle_parked_details_name_text_view, "field 'vehicleNameTextView'", TextView.class);
    target.gpsFixTimeTextView = Utils.findRequiredViewAsType(source, R.id.vehicle_parked_details_fix_time_text_view, "field 'gpsFixTimeTextView'", TextView.class);
    target.vehicleAddressTextView = Utils.findRequiredViewAsType(source, R.id.vehicle_parked_details_address_text_view, "field 'vehicleAddressTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    VehicleLocalisationDetailFragment target = this.target;
    // target is cleared below, so a second unbind call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding on to the old views once they are
    // unbound.
    target.vehicleNameTextView = null;
    target.gpsFixTimeTextView = null;
    target.vehicleAddressTextView = null;
  }
}
