/*
 * Binds AuxSettingsActivity's toolbar and title fields and makes taps on the aux1Toggle and
 * aux2Toggle views call setupAux1Layout and setupAux2Layout. All ids come from
 * com.directed.android.smartstart.R. unbind, allowed once, nulls the fields and detaches both
 * listeners.
 */
package com.melrotro.viper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.directed.android.smartstart.R;

public final class AuxSettingsActivity_ViewBinding implements Unbinder {
  private AuxSettingsActivity target;

  private View aux1ToggleView;

  private View aux2ToggleView;

  @UiThread
  public AuxSettingsActivity_ViewBinding(AuxSettingsActivity target) {
    // Uses the window's decor view as the search root, so the content view must be in place before
    // construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuxSettingsActivity_ViewBinding(final AuxSettingsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_default_viper, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // These views are stored only so unbind can remove their listeners; a missing id throws with
    // the method name in its message.
    view = Utils.findRequiredView(source, R.id.aux1Toggle, "method 'setupAux1Layout'");
    aux1ToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setupAux1Layout();
      }
    });
    view = Utils.findRequiredView(source, R.id.aux2Toggle, "method 'setupAux2Layout'");
    aux2ToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setupAux2Layout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuxSettingsActivity target = this.target;
    // Guards against a double unbind, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;

    aux1ToggleView.setOnClickListener(null);
    aux1ToggleView = null;
    aux2ToggleView.setOnClickListener(null);
    aux2ToggleView = null;
  }
}
