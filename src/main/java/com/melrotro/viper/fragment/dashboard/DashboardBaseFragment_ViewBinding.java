/*
 * Looks up four optional views inside a fragment's root view, stores them in DashboardBaseFragment
 * fields, and clears those fields on unbind. Because each lookup is optional, a layout that lacks
 * one of the ids leaves that field null instead of failing, so code using these fields must allow
 * for null. unbind works once: it drops the target reference, so a second call throws.
 */
package com.melrotro.viper.fragment.dashboard;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrotro.viper.R;
import com.melrotro.viper.view.dashboard.RealTimeStatusBarView;

public class DashboardBaseFragment_ViewBinding implements Unbinder {
  private DashboardBaseFragment target;

  public DashboardBaseFragment_ViewBinding(DashboardBaseFragment target, View source) {
    this.target = target;

    target.commandStatusTextView = Utils.findOptionalViewAsType(source, R.id.dashboard_command_status_text_view, "field 'commandStatusTextView'", TextView.class);
    target.pollingStatusTextView = Utils.findOptionalViewAsType(source, R.id.dashboard_polling_status_text_view, "field 'pollingStatusTextView'", TextView.class);
    target.realTimeStatusBarView = Utils.findOptionalViewAsType(source, R.id.container_realtime_status, "field 'realTimeStatusBarView'", RealTimeStatusBarView.class);
    target.runtimeCountdownTextView = Utils.findOptionalViewAsType(source, R.id.dashboard_runtime_countdown, "field 'runtimeCountdownTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    DashboardBaseFragment target = this.target;
    // Guards against a second unbind. The target is cleared just below, so a repeat call throws
    // IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commandStatusTextView = null;
    target.pollingStatusTextView = null;
    target.realTimeStatusBarView = null;
    target.runtimeCountdownTextView = null;
  }
}
