/*
 * Binds BrandSettingsActivity's toolbar, title and pager fields from the given root view. No click
 * listeners are set, so unbind only nulls the three fields; the one-argument constructor uses the
 * window's decor view as root.
 */
package com.melrotro.viper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.directed.android.smartstart.R;

public class BrandSettingsActivity_ViewBinding implements Unbinder {
  private BrandSettingsActivity target;

  @UiThread
  public BrandSettingsActivity_ViewBinding(BrandSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandSettingsActivity_ViewBinding(BrandSettingsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested class, naming
    // the field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_default_viper, "field 'toolbar'", Toolbar.class);
    target.toolbarTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitleTextView'", TextView.class);
    // The pager id comes from com.melrotro.viper.R, unlike the toolbar ids.
    target.viewPager = Utils.findRequiredViewAsType(source, com.melrotro.viper.R.id.brand_list_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandSettingsActivity target = this.target;
    // Only the first unbind succeeds; later calls throw because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitleTextView = null;
    target.viewPager = null;
  }
}
