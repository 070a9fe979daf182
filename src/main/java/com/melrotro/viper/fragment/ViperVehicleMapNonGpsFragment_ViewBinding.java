/*
 * Binds the fragment's views and wires four actions to fragment methods: smart-park toggle
 * changes, plus reset, directions and share clicks. The views that carry listeners are kept in
 * fields so that unbind can detach them later. The base binding runs first, then this class's
 * lookups. unbind clears this class's references before calling the base.
 */
package com.melrotro.viper.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;
import com.melrotro.viper.fragment.map.VehicleMapPageBaseFragment_ViewBinding;
import com.melrotro.viper.view.WrappingSlidingDrawer;

public class ViperVehicleMapNonGpsFragment_ViewBinding extends VehicleMapPageBaseFragment_ViewBinding {
  private ViperVehicleMapNonGpsFragment target;

  private View smartParkToggleView;
  private View resetTextView;
  private View getDirectionsTextView;
  private View shareLocationTextView;

  public ViperVehicleMapNonGpsFragment_ViewBinding(ViperVehicleMapNonGpsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.locateUserButton = Utils.findRequiredViewAsType(source, R.id.fragment_map_button_get_directions, "field 'locateUserButton'", ImageButton.class);
    target.locateVehicleButton = Utils.findRequiredViewAsType(source, R.id.fragment_map_button_get_my_car, "field 'locateVehicleButton'", ImageButton.class);
    target.toggleMapTypeButton = Utils.findRequiredViewAsType(source, R.id.fragment_map_type_toggle_button, "field 'toggleMapTypeButton'", ToggleButton.class);
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.address_text_view, "field 'addressTextView'", TextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.time_locked_text_view, "field 'timeTextView'", TextView.class);
    target.meterRunningLayout = Utils.findRequiredViewAsType(source, R.id.time_locked_layout, "field 'meterRunningLayout'", ViewGroup.class);
    target.txtVehicleDescription = Utils.findRequiredViewAsType(source, R.id.vehicle_description_text_view, "field 'txtVehicleDescription'", TextView.class);
    View view;
    // A single lookup serves both the toggleSmartPark field and the check listener. That is why
    // its description names both, which makes a failed lookup identify both uses.
    view = Utils.findRequiredView(source, R.id.smart_park_toggle_button, "field 'toggleSmartPark' and method 'onSmartParkToggleButtonCheckChanged'");
    target.toggleSmartPark = Utils.castView(view, R.id.smart_park_toggle_button, "field 'toggleSmartPark'", ToggleButton.class);
    smartParkToggleView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onSmartParkToggleButtonCheckChanged(isChecked);
      }
    });
    target.slidingDrawer = Utils.findRequiredViewAsType(source, R.id.sliding_drawer, "field 'slidingDrawer'", WrappingSlidingDrawer.class);
    target.smartParkLayout = Utils.findRequiredViewAsType(source, R.id.drawer_handle, "field 'smartParkLayout'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.reset_tv, "method 'onResetTextViewClicked'");
    resetTextView = view;
    // The debouncing listener collapses rapid repeat taps into a single call. For example, a
    // double tap on reset clears the parking spot only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onResetTextViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.get_directions_tv, "method 'onGetDirectionTextViewClicked'");
    getDirectionsTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onGetDirectionTextViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_location_tv, "method 'onShareLocationTextViewClicked'");
    shareLocationTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onShareLocationTextViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ViperVehicleMapNonGpsFragment target = this.target;
    // target is nulled on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locateUserButton = null;
    target.locateVehicleButton = null;
    target.toggleMapTypeButton = null;
    target.addressTextView = null;
    target.timeTextView = null;
    target.meterRunningLayout = null;
    target.txtVehicleDescription = null;
    target.toggleSmartPark = null;
    target.slidingDrawer = null;
    target.smartParkLayout = null;

    ((CompoundButton) smartParkToggleView).setOnCheckedChangeListener(null);
    smartParkToggleView = null;
    resetTextView.setOnClickListener(null);
    resetTextView = null;
    getDirectionsTextView.setOnClickListener(null);
    getDirectionsTextView = null;
    shareLocationTextView.setOnClickListener(null);
    shareLocationTextView = null;

    super.unbind();
  }
}
