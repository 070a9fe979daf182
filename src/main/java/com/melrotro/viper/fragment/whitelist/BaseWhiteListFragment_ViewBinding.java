/*
 * Looks up the toolbar, title, list, loading overlay, done button and progress text views in a
 * white-list fragment's layout, assigns them to the fragment's fields, and unbind sets every one
 * of them back to null. Subclass bindings call this constructor first and this unbind last, so
 * these fields are filled before their own click handlers are attached.
 */
package com.melrotro.viper.fragment.whitelist;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.directed.android.smartstart.R;

public class BaseWhiteListFragment_ViewBinding implements Unbinder {
  private BaseWhiteListFragment target;

  public BaseWhiteListFragment_ViewBinding(BaseWhiteListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or is not of the given class, and the string names
    // the field in that message. The ids come from two different R classes, so each view must
    // exist under the id of the package shown.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_default_viper, "field 'toolbar'", Toolbar.class);
    target.toolbarBrandLogoImageView = Utils.findRequiredViewAsType(source, com.melrotro.viper.R.id.toolbar_brand_logo_image_view, "field 'toolbarBrandLogoImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, com.melrotro.viper.R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.whiteListRecyclerView = Utils.findRequiredViewAsType(source, com.melrotro.viper.R.id.recyclerView, "field 'whiteListRecyclerView'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingBlockingLayout, "field 'loadingLayout'", ConstraintLayout.class);
    target.doneButton = Utils.findRequiredViewAsType(source, com.melrotro.viper.R.id.doneButton, "field 'doneButton'", Button.class);
    target.progressMessage = Utils.findRequiredViewAsType(source, com.melrotro.viper.R.id.loadingMessageTextView, "field 'progressMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    // Target is copied to a local and the field nulled before clearing, so a repeated call fails
    // on the check.
    BaseWhiteListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.toolbarBrandLogoImageView = null;
    target.titleTextView = null;
    target.whiteListRecyclerView = null;
    target.loadingLayout = null;
    target.doneButton = null;
    target.progressMessage = null;
  }
}
