/*
 * ButterKnife binding that looks up the fragment's three status TextViews in the inflated root and
 * assigns them to its fields. It extends the parent binding so the inherited views are bound as
 * well. unbind clears this class's fields first, then delegates to the parent.
 */
package com.melrotro.viper.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.melrotro.viper.R;

public class PowerSportStatusFragment_ViewBinding extends AbstractStatusFragment_ViewBinding {
  private PowerSportStatusFragment target;

  @UiThread
  public PowerSportStatusFragment_ViewBinding(PowerSportStatusFragment target, View source) {
    // The parent binding runs first so the inherited views are bound before this class's own.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or not a TextView; the quoted field name
    // appears in that error message.
    target.starterTextView = Utils.findRequiredViewAsType(source,
        R.id.power_sport_status_starter_text, "field 'starterTextView'", TextView.class);
    target.powerSaveTextView = Utils.findRequiredViewAsType(source,
        R.id.power_sport_status_power_save_text, "field 'powerSaveTextView'", TextView.class);
    target.statusLastUpdateTextView = Utils.findRequiredViewAsType(source,
        R.id.last_get_status_timestamp_text_view, "field 'statusLastUpdateTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    PowerSportStatusFragment target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.starterTextView = null;
    target.powerSaveTextView = null;
    target.statusLastUpdateTextView = null;

    // The parent clears its own bindings after this class's three fields.
    super.unbind();
  }
}
