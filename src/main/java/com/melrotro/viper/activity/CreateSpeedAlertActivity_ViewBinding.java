/*
 * Wires CreateSpeedAlertActivity to its layout after the base class binding has bound its own
 * views. It finds the views the activity uses, attaches click handlers to the speed field, the
 * create button and the day selector, and loads the speed-array and unit-abbreviation resources.
 * unbind detaches every listener and clears the references.
 */
package com.melrotro.viper.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

public class CreateSpeedAlertActivity_ViewBinding extends AbstractCreateAlertScheduleActivity_ViewBinding {
  private CreateSpeedAlertActivity target;

  private View view2131689885;

  private View view2131689922;

  private View view2131690091;

  public CreateSpeedAlertActivity_ViewBinding(CreateSpeedAlertActivity target) {
    // Uses the window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  public CreateSpeedAlertActivity_ViewBinding(final CreateSpeedAlertActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fails with an exception naming the field when a required view is missing from the layout.
    target.vehicleNameTextView = Utils.findRequiredViewAsType(source, R.id.vehicle_name_tv, "field 'vehicleNameTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.create_speed_alert_speed_text_view, "field 'speedTextView' and method 'onSpeedClicked'");
    target.speedTextView = Utils.castView(view, R.id.create_speed_alert_speed_text_view, "field 'speedTextView'", TextView.class);
    // The view is kept so unbind can remove its click listener.
    view2131689885 = view;
    // Taps arriving in rapid succession are ignored, so a double tap does not start the picker or
    // the create request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSpeedClicked(p0);
      }
    });
    target.unitTextView = Utils.findRequiredViewAsType(source, R.id.create_speed_alert_unit_text_view, "field 'unitTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.create_btn, "method 'onSetClicked'");
    view2131689922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.days_selected_text_view, "method 'onDaysClicked'");
    view2131690091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDaysClicked();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // These resources supply getMinimumSpeed with its values.
    target.kilometersPerHourStringArray = res.getStringArray(R.array.speed_alert_kmph);
    target.milesPerHourStringArray = res.getStringArray(R.array.speed_alert_mph);
    target.kilometersPerHourAbbreviation = res.getString(R.string.kilometers_per_hour_abbreviation);
    target.milesPerHourAbbreviation = res.getString(R.string.miles_per_hour_abbreviation);
  }

  @Override
  public void unbind() {
    CreateSpeedAlertActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vehicleNameTextView = null;
    target.speedTextView = null;
    target.unitTextView = null;

    view2131689885.setOnClickListener(null);
    view2131689885 = null;
    view2131689922.setOnClickListener(null);
    view2131689922 = null;
    view2131690091.setOnClickListener(null);
    view2131690091 = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
