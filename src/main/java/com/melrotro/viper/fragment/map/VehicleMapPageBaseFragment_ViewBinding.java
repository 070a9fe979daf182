/*
 * Looks up three views in the page's layout and stores them in the fragment when the binding is
 * built. unbind nulls them again, so the fragment keeps no reference to a view tree that has been
 * torn down.
 */
package com.melrotro.viper.fragment.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

/**
 * Binds the map container, the drawer handle and the screen content that the map page resizes
 * the map against.
 */
public class VehicleMapPageBaseFragment_ViewBinding implements Unbinder {
  private VehicleMapPageBaseFragment target;

  @UiThread
  public VehicleMapPageBaseFragment_ViewBinding(VehicleMapPageBaseFragment target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException naming the field when the id is missing. The
    // AsType variant also throws when the view found is not a FrameLayout.
    target.mapFragment = Utils.findRequiredViewAsType(source, R.id.fragment_viper_map, "field 'mapFragment'", FrameLayout.class);
    target.viewDrawerHandle = Utils.findRequiredView(source, R.id.drawer_handle, "field 'viewDrawerHandle'");
    target.screenContent = Utils.findRequiredViewAsType(source, R.id.fragment_map_screen_content, "field 'screenContent'", FrameLayout.class);
  }

  /**
   * Subclass bindings override this and must call it, after clearing their own views, as the
   * dashboard binding does.
   */
  @Override
  @CallSuper
  public void unbind() {
    VehicleMapPageBaseFragment target = this.target;
    // A repeated unbind throws before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapFragment = null;
    target.viewDrawerHandle = null;
    target.screenContent = null;
  }
}
