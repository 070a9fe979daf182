/*
 * ButterKnife view binding for AbstractStatusFragment. The constructor looks up each bound id in
 * the given root view and writes the result into the fragment's fields: two required views and
 * twelve optional ones. unbind nulls every bound field and detaches the target, and it throws if
 * called a second time.
 */
package com.melrotro.viper.fragment;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

public class AbstractStatusFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and serves as the already-cleared marker.
   */
  private AbstractStatusFragment target;

  public AbstractStatusFragment_ViewBinding(AbstractStatusFragment target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing or the view has another type; the quoted field
    // name appears in that error.
    target.getStatusBtn = Utils.findRequiredViewAsType(source, R.id.get_status_btn, "field 'getStatusBtn'", ImageButton.class);
    target.statusLastUpdateTimestampTextView = Utils.findRequiredViewAsType(source, R.id.last_get_status_timestamp_text_view, "field 'statusLastUpdateTimestampTextView'", TextView.class);
    // Optional lookups leave the field null when the layout lacks the id, matching the @Nullable
    // fields.
    target.remoteStarterTv = Utils.findOptionalViewAsType(source, R.id.remote_starter_text, "field 'remoteStarterTv'", TextView.class);
    target.ignitionTv = Utils.findOptionalViewAsType(source, R.id.ignition_text, "field 'ignitionTv'", TextView.class);
    target.doorsTv = Utils.findOptionalViewAsType(source, R.id.doors_text, "field 'doorsTv'", TextView.class);
    target.trunkTv = Utils.findOptionalViewAsType(source, R.id.trunk_text, "field 'trunkTv'", TextView.class);
    target.panicTv = Utils.findOptionalViewAsType(source, R.id.panic_text, "field 'panicTv'", TextView.class);
    target.hoodTv = Utils.findOptionalViewAsType(source, R.id.hood_text, "field 'hoodTv'", TextView.class);
    target.securitySystemTv = Utils.findOptionalViewAsType(source, R.id.security_system_text, "field 'securitySystemTv'", TextView.class);
    target.doorsOpenTv = Utils.findOptionalViewAsType(source, R.id.doors_open_text, "field 'doorsOpenTv'", TextView.class);
    target.lastCommandTv = Utils.findOptionalViewAsType(source, R.id.last_command_title, "field 'lastCommandTv'", TextView.class);
    target.securitySystemTriggeredTv = Utils.findOptionalViewAsType(source, R.id.security_system_triggered_text, "field 'securitySystemTriggeredTv'", TextView.class);
    target.activeDtcCodesTv = Utils.findOptionalViewAsType(source, R.id.active_dtc_codes_text, "field 'activeDtcCodesTv'", TextView.class);
    target.batteryVoltageTv = Utils.findOptionalViewAsType(source, R.id.battery_voltage_text, "field 'batteryVoltageTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before this.target is cleared, so the fields can still be
    // nulled; a second call finds null and throws.
    AbstractStatusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops the fragment's references to the views of the unbound layout.
    target.getStatusBtn = null;
    target.statusLastUpdateTimestampTextView = null;
    target.remoteStarterTv = null;
    target.ignitionTv = null;
    target.doorsTv = null;
    target.trunkTv = null;
    target.panicTv = null;
    target.hoodTv = null;
    target.securitySystemTv = null;
    target.doorsOpenTv = null;
    target.lastCommandTv = null;
    target.securitySystemTriggeredTv = null;
    target.activeDtcCodesTv = null;
    target.batteryVoltageTv = null;
  }
}
