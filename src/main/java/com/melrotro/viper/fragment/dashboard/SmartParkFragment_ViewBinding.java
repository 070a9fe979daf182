/*
 * Binds SmartParkFragment's toggle with ButterKnife and forwards each checked-state change,
 * whether from the user or from setChecked, to onSmartParkToggleChanged. unbind clears the field
 * and removes the listener.
 */
package com.melrotro.viper.fragment.dashboard;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

public class SmartParkFragment_ViewBinding implements Unbinder {
  private SmartParkFragment target;

  private View view2131362655;

  public SmartParkFragment_ViewBinding(final SmartParkFragment target, View source) {
    this.target = target;

    View view;
    // This is a required lookup: if the layout lacks smart_park_toggle_button, binding throws
    // instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.smart_park_toggle_button, "field 'smartParkToggleButton' and method 'onSmartParkToggleChanged'");
    target.smartParkToggleButton = Utils.castView(view, R.id.smart_park_toggle_button, "field 'smartParkToggleButton'", ToggleButton.class);
    view2131362655 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onSmartParkToggleChanged(p1);
      }
    });
  }

  @Override
  public void unbind() {
    SmartParkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail on the check above.
    this.target = null;

    target.smartParkToggleButton = null;

    ((CompoundButton) view2131362655).setOnCheckedChangeListener(null);
    view2131362655 = null;
  }
}
