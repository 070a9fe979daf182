/*
 * Binds ViperConnectVehicleSetup's toolbar fields and wires its two setup options to their click
 * handlers, then undoes both on unbind. The option views get debouncing listeners but no fields,
 * so this class keeps them only so unbind can detach their listeners. Calling unbind a second time
 * throws.
 */
package com.melrotro.viper.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.directed.android.smartstart.R;

public class ViperConnectVehicleSetup_ViewBinding implements Unbinder {
  private ViperConnectVehicleSetup target;

  /**
   * The two option views, held only so their listeners can be removed later.
   */
  private View view2131362868;

  private View view2131362866;

  public ViperConnectVehicleSetup_ViewBinding(ViperConnectVehicleSetup target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ViperConnectVehicleSetup_ViewBinding(ViperConnectVehicleSetup target, View source) {
    this.target = target;

    View view;
    // The toolbar ids come from the imported R class and the option ids from com.melrotro.viper.R. All
    // must be in the inflated layout, or binding throws.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_default_viper, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.melrotro.viper.R.id.viper_connect_stand_alone_gps, "method 'onStandAloneClick'");
    view2131362868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStandAloneClick();
      }
    });
    view = Utils.findRequiredView(source, com.melrotro.viper.R.id.viper_connect_control_ds4, "method 'onNgmmDeviceClick'");
    view2131362866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNgmmDeviceClick();
      }
    });
  }

  @Override
  public void unbind() {
    ViperConnectVehicleSetup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind hits the null check above and throws.
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;

    // Removing the listeners drops the references from the views back to the activity, which each
    // listener holds through the captured target.
    view2131362868.setOnClickListener(null);
    view2131362868 = null;
    view2131362866.setOnClickListener(null);
    view2131362866 = null;
  }
}
