/*
 * Binds PairNewPhoneActivity's toolbar, title and start-pairing button fields from a root view and
 * attaches debounced click listeners for starting pairing and for more info. unbind clears the
 * fields and removes both listeners. Every lookup is required, so a missing id fails the
 * constructor.
 */
package com.melrotro.viper.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.directed.android.smartstart.R;

public class PairNewPhoneActivity_ViewBinding implements Unbinder {
  private PairNewPhoneActivity target;

  private View startPairingClickable;
  private View getMoreInfoClickable;

  /**
   * Uses the window's decor view as root, so the activity's content must already be set.
   */
  public PairNewPhoneActivity_ViewBinding(PairNewPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PairNewPhoneActivity_ViewBinding(final PairNewPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_default_viper, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.melrotro.viper.R.id.activity_pair_new_phone_start_pairing_button, "field 'startPairingButton' and method 'onStartPairingClick'");
    target.startPairingButton = Utils.castView(view, com.melrotro.viper.R.id.activity_pair_new_phone_start_pairing_button, "field 'startPairingButton'", Button.class);
    startPairingClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartPairingClick();
      }
    });
    // The more-info button is looked up only for its listener and has no field.
    view = Utils.findRequiredView(source, com.melrotro.viper.R.id.activity_pair_new_phone_get_more_info_button, "method 'onGetMoreInfoClick'");
    getMoreInfoClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetMoreInfoClick();
      }
    });
  }

  @Override
  public void unbind() {
    PairNewPhoneActivity target = this.target;
    // Throws on a second call, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.startPairingButton = null;

    // Removing the listeners drops the views' references to the activity.
    startPairingClickable.setOnClickListener(null);
    startPairingClickable = null;
    getMoreInfoClickable.setOnClickListener(null);
    getMoreInfoClickable = null;
  }
}
