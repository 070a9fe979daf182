package com.melrotro.viper.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

/**
 * Looks up the label and icon views of a HomeDrawerMenuView by id and stores them in its fields;
 * unbind sets both fields back to null.
 */
public class HomeDrawerMenuView_ViewBinding implements Unbinder {
  private HomeDrawerMenuView target;

  public HomeDrawerMenuView_ViewBinding(HomeDrawerMenuView target) {
    // With one argument, the menu view is searched as its own source.
    this(target, target);
  }

  public HomeDrawerMenuView_ViewBinding(HomeDrawerMenuView target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.view_home_drawer_menu_text_view, "field 'textView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.view_home_drawer_menu_image_view, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeDrawerMenuView target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.imageView = null;
  }
}
