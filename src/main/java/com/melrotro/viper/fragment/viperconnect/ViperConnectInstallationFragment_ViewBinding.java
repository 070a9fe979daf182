/*
 * Looks up the views shared by every installation screen, stores them straight into the fragment's
 * fields, and clears those fields in unbind. Subclass bindings call this constructor first and
 * this unbind last. As a result, the shared fields exist before their own wiring and are nulled
 * after their own listeners are gone.
 */
package com.melrotro.viper.fragment.viperconnect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

/**
 * Binds the installation screens' toolbar, its brand logo and title, and the optional blocking
 * loading layout.
 */
public class ViperConnectInstallationFragment_ViewBinding implements Unbinder {
  private ViperConnectInstallationFragment target;

  @UiThread
  public ViperConnectInstallationFragment_ViewBinding(ViperConnectInstallationFragment target, View source) {
    this.target = target;

    // This lookup is optional: a layout without loadingLayout leaves the field null instead of
    // failing, so fragment code must allow for that.
    target.loadingLayout = Utils.findOptionalViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", ConstraintLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_default_viper, "field 'toolbar'", Toolbar.class);
    target.toolbarBrandLogoImageView = Utils.findRequiredViewAsType(source, R.id.toolbar_brand_logo_image_view, "field 'toolbarBrandLogoImageView'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViperConnectInstallationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
    target.toolbar = null;
    target.toolbarBrandLogoImageView = null;
    target.toolbarTitle = null;
  }
}
