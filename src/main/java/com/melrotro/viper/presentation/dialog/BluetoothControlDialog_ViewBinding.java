/*
 * Wires BluetoothControlDialog's annotated views and click handlers. The constructor looks up
 * required views under a root view, assigns the dialog's view fields, and attaches debouncing
 * click listeners that call the dialog's handler methods. unbind reverses all of this and may run
 * only once.
 */
package com.melrotro.viper.presentation.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

public class BluetoothControlDialog_ViewBinding implements Unbinder {
  private BluetoothControlDialog target;

  private View bluetoothToggleButtonView;

  private View addVehicleButtonView;

  @UiThread
  public BluetoothControlDialog_ViewBinding(BluetoothControlDialog target) {
    // Uses the dialog window's decor view as the lookup root, so the dialog's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BluetoothControlDialog_ViewBinding(BluetoothControlDialog target, View source) {
    this.target = target;

    target.bluetoothDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.bluetooth_control_description_text_view, "field 'bluetoothDescriptionTextView'", TextView.class);
    View view;
    // The description names both the field and the method, so a missing-view error reports
    // everything that depends on this id.
    view = Utils.findRequiredView(source, R.id.bluetooth_control_bluetooth_toggle_button, "field 'bluetoothToggleButton' and method 'onBluetoothToggleClick'");
    target.bluetoothToggleButton = Utils.castView(view, R.id.bluetooth_control_bluetooth_toggle_button, "field 'bluetoothToggleButton'", ToggleButton.class);
    // Kept so unbind can detach the listener from this view.
    bluetoothToggleButtonView = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself on the
    // main thread, so a burst of taps runs onBluetoothToggleClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBluetoothToggleClick();
      }
    });
    // The add button has a click handler but no field, so only its view reference is stored.
    view = Utils.findRequiredView(source, R.id.bluetooth_control_add_vehicle_button, "method 'onAddVehicleClick'");
    addVehicleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddVehicleClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BluetoothControlDialog target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bluetoothDescriptionTextView = null;
    target.bluetoothToggleButton = null;

    bluetoothToggleButtonView.setOnClickListener(null);
    bluetoothToggleButtonView = null;
    addVehicleButtonView.setOnClickListener(null);
    addVehicleButtonView = null;
  }
}
