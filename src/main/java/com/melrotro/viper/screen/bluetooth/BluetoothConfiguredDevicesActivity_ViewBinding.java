/*
 * Binds the toolbar of a BluetoothConfiguredDevicesActivity and sends clicks on its action button
 * to actionButtonClicked, then undoes both in unbind. Both lookups are required, so the
 * constructor throws if the layout lacks either id.
 */
package com.melrotro.viper.screen.bluetooth;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

public final class BluetoothConfiguredDevicesActivity_ViewBinding implements Unbinder {
  private BluetoothConfiguredDevicesActivity target;

  private View view2131361814;

  @UiThread
  public BluetoothConfiguredDevicesActivity_ViewBinding(BluetoothConfiguredDevicesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BluetoothConfiguredDevicesActivity_ViewBinding(final BluetoothConfiguredDevicesActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbarBtConfiguredDevices, "field 'toolbar'", Toolbar.class);
    // The action button's id comes from a different R class than the toolbar's, so both classes
    // must hold ids present in this one layout.
    view = Utils.findRequiredView(source, com.directed.android.smartstart.R.id.actionButton, "method 'actionButtonClicked'");
    view2131361814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BluetoothConfiguredDevicesActivity target = this.target;
    // A second unbind throws here instead of failing on the cleared view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.toolbar = null;

    view2131361814.setOnClickListener(null);
    view2131361814 = null;
  }
}
