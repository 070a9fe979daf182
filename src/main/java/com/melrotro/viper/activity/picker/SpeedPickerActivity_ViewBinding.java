/*
 * Binds the speed picker activity to its layout from a root view. It sets the unit label and list
 * fields, wires the close and save buttons to the activity's onCloseClick and onSaveClick, and
 * copies the kilometre and mile speed lists, their power-sport variants and both unit
 * abbreviations from resources into the activity. The one-argument constructor takes the window's
 * decor view as that root, so the content view must already be set. unbind undoes the view work
 * only once; the resource strings stay on the activity.
 */
package com.melrotro.viper.activity.picker;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

public class SpeedPickerActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity; unbind treats null here as the sign that bindings were already
   * cleared.
   */
  private SpeedPickerActivity target;

  /**
   * Kept only so unbind can detach the close button's listener; the next field does the same for
   * the save button.
   */
  private View view2131362669;

  private View view2131362671;

  public SpeedPickerActivity_ViewBinding(SpeedPickerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpeedPickerActivity_ViewBinding(final SpeedPickerActivity target, View source) {
    this.target = target;

    View view;
    target.unitTextView = Utils.findRequiredViewAsType(source, R.id.speed_picker_unit_text_view, "field 'unitTextView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.speed_picker_recycler_view, "field 'recyclerView'", RecyclerView.class);
    // findRequiredView throws if the id is absent under source, and the quoted text names the
    // handler in that error.
    view = Utils.findRequiredView(source, R.id.speed_picker_close_button, "method 'onCloseClick'");
    view2131362669 = view;
    // DebouncingOnClickListener ignores clicks that arrive before its reset runs, so a rapid
    // double tap reaches onCloseClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.speed_picker_save_button, "method 'onSaveClick'");
    view2131362671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });

    // Strings are read through the source view's context, so they follow that context's
    // configuration, such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();

    target.kilometersPerHourStringArray = res.getStringArray(R.array.speed_alert_kmph);
    target.kilometersPerHourPowerSportStringArray = res.getStringArray(R.array.speed_alert_power_sport_kmph);
    target.milesPerHourStringArray = res.getStringArray(R.array.speed_alert_mph);
    target.milesPerHourPowerSportStringArray = res.getStringArray(R.array.speed_alert_power_sport_mph);
    target.kilometersPerHourAbbreviation = res.getString(R.string.kilometers_per_hour_abbreviation);
    target.milesPerHourAbbreviation = res.getString(R.string.miles_per_hour_abbreviation);
  }

  @Override
  public void unbind() {
    SpeedPickerActivity target = this.target;
    // A second unbind fails here rather than calling setOnClickListener on the already nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unitTextView = null;
    target.recyclerView = null;

    view2131362669.setOnClickListener(null);
    view2131362669 = null;
    view2131362671.setOnClickListener(null);
    view2131362671 = null;
  }
}
