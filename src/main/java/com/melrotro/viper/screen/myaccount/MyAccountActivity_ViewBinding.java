/*
 * Finds the vehicle RecyclerView of MyAccountActivity in its layout, on top of the base toolbar
 * bindings, and clears that field again on unbind.
 */
package com.melrotro.viper.screen.myaccount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.melrotro.viper.R;
import com.melrotro.viper.screen.BaseToolbarActivity_ViewBinding;

public class MyAccountActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {

  private MyAccountActivity target;

  @UiThread
  public MyAccountActivity_ViewBinding(MyAccountActivity target) {
    // With no source view given, the window's decor view is the root searched for bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAccountActivity_ViewBinding(MyAccountActivity activity, View source) {
    super(activity, source);
    target = activity;
    // Looks the id up under source and casts it to RecyclerView. The quoted field name is used in
    // the error Butter Knife throws when the view is missing.
    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.my_account_vehicle_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MyAccountActivity target = this.target;
    // target is nulled on the first unbind, so a second unbind reaches this throw.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.recyclerView = null;
    super.unbind();
  }
}
