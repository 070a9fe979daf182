/*
 * Finds the toolbar and its title inside the given root and stores them on the activity; unbind
 * nulls both fields and marks the binding cleared.
 */
package com.melrotro.viper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

/**
 * Binds the toolbar and its title view of an AcknowledgmentsActivity. Both are required, so a
 * layout missing one makes construction throw.
 */
public class AcknowledgmentsActivity_ViewBinding implements Unbinder {
  private AcknowledgmentsActivity target;

  @UiThread
  public AcknowledgmentsActivity_ViewBinding(AcknowledgmentsActivity target) {
    // Uses the window's decor view as the search root, so it works only after setContentView has
    // put the layout into the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcknowledgmentsActivity_ViewBinding(AcknowledgmentsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The title is looked up by R.id.title anywhere under the root, so the first view with that id
    // is the one bound.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcknowledgmentsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
  }
}
