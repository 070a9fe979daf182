/*
 * Binds DashboardActivity's own views after its parent binding has bound the shared ones, and on
 * unbind clears them in the reverse order.
 */
package com.melrotro.viper.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.melrotro.viper.R;

/**
 * Binds the dashboard's own views on top of DashboardBaseActivity_ViewBinding. The Bluetooth icon
 * is @Nullable, so a layout without it leaves the field null.
 */
public class DashboardActivity_ViewBinding extends DashboardBaseActivity_ViewBinding {
  private DashboardActivity target;

  public DashboardActivity_ViewBinding(DashboardActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public DashboardActivity_ViewBinding(DashboardActivity target, View source) {
    super(target, source);

    this.target = target;

    // Butter Knife throws if a required id is absent or is another view type; the quoted text
    // names the field in that error message.
    target.mainContainerLayout = Utils.findRequiredViewAsType(source, R.id.mainContainerLayout, "field 'mainContainerLayout'", RelativeLayout.class);
    target.contentFrame = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'contentFrame'", FrameLayout.class);
    target.bluetoothIcon = Utils.findOptionalViewAsType(source, R.id.bluetooth_icon, "field 'bluetoothIcon'", ImageView.class);
    target.alertsBadgeCounter = Utils.findRequiredViewAsType(source, R.id.alerts_badge_counter, "field 'alertsBadgeCounter'", TextView.class);
    target.alertsButton = Utils.findRequiredViewAsType(source, R.id.map_alerts_button, "field 'alertsButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    DashboardActivity target = this.target;
    // A second unbind throws; the target reference is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainContainerLayout = null;
    target.contentFrame = null;
    target.bluetoothIcon = null;
    target.alertsBadgeCounter = null;
    target.alertsButton = null;

    // The parent clears its fields last, mirroring the constructor, where it bound first.
    super.unbind();
  }
}
