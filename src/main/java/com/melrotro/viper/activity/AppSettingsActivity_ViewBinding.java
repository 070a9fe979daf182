/*
 * Binds AppSettingsActivity's views through ButterKnife. The constructor looks up the toolbar,
 * title and home-screen toggle into the activity's fields, wires four rows to their click
 * handlers, and loads the branded back arrow. Each clickable view is kept in a field only so
 * unbind can detach its listener. unbind clears everything once and refuses a second call.
 */
package com.melrotro.viper.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.directed.android.smartstart.R;
import com.melrotro.viper.view.togglebutton.DoubleToggleButtonBackgroundDark;

public class AppSettingsActivity_ViewBinding implements Unbinder {
  private AppSettingsActivity target;

  private View setPasscodeView;

  private View setUnitsView;

  private View acknowledgementsView;

  private View realtimeStatusView;

  @UiThread
  public AppSettingsActivity_ViewBinding(AppSettingsActivity target) {
    // Searches the whole window from the decor view down, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppSettingsActivity_ViewBinding(final AppSettingsActivity target, View source) {
    this.target = target;

    // Each findRequired call throws if the id is missing under source or, for the typed variant,
    // if the view is of another class; the quoted text names the field or method in that message.
    View view;
    // The toolbar ids come from com.directed.android.smartstart.R, the rest from com.melrotro.viper.R.
    // Each id must exist in the R class named here.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_default_viper, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toggleButtonHomeScreen = Utils.findRequiredViewAsType(source, com.melrotro.viper.R.id.activity_app_settings_double_toggle_home_screen, "field 'toggleButtonHomeScreen'", DoubleToggleButtonBackgroundDark.class);
    view = Utils.findRequiredView(source, com.melrotro.viper.R.id.activity_app_settings_set_passcode, "method 'onSetPasscodeClick'");
    setPasscodeView = view;
    // DebouncingOnClickListener ignores a click that arrives before its re-enable callback has
    // run, and that flag is shared by all such listeners, so a quick double tap opens only one
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetPasscodeClick();
      }
    });
    view = Utils.findRequiredView(source, com.melrotro.viper.R.id.activity_app_settings_set_units, "method 'onSetUnitsClick'");
    setUnitsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetUnitsClick();
      }
    });
    view = Utils.findRequiredView(source, com.melrotro.viper.R.id.activity_app_settings_view_acknowledgements, "method 'onAcknowledgementsClick'");
    acknowledgementsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcknowledgementsClick();
      }
    });
    view = Utils.findRequiredView(source, com.melrotro.viper.R.id.activity_app_settings_view_realtime_status, "method 'onRealtimeStatusClick'");
    realtimeStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRealtimeStatusClick();
      }
    });
    // Loaded with the source view's context; onCreate sets it as the toolbar navigation icon.
    Context context = source.getContext();
    target.backArrowDrawable = ContextCompat.getDrawable(context, com.melrotro.viper.R.drawable.ic_action_back_branded);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppSettingsActivity target = this.target;
    // A second unbind throws; target is nulled first so the binding stops holding the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.toggleButtonHomeScreen = null;

    // Removing each listener drops the anonymous listener's path back to the activity.
    setPasscodeView.setOnClickListener(null);
    setPasscodeView = null;
    setUnitsView.setOnClickListener(null);
    setUnitsView = null;
    acknowledgementsView.setOnClickListener(null);
    acknowledgementsView = null;
    realtimeStatusView.setOnClickListener(null);
    realtimeStatusView = null;
  }
}
