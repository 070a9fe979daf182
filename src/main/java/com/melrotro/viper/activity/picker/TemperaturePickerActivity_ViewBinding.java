/*
 * Binds the temperature picker activity to a root view. It sets its list and over/under toggle
 * fields, routes the save and close buttons to onSaveClick and onCloseClick, and loads Celsius and
 * Fahrenheit value arrays plus the over and under labels from resources. The one-argument form
 * uses the window's decor view, so it must run after the layout is set. unbind nulls the two view
 * fields, detaches both button listeners and may run only once. The strings loaded here are left
 * in place.
 */
package com.melrotro.viper.activity.picker;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

public class TemperaturePickerActivity_ViewBinding implements Unbinder {
  private TemperaturePickerActivity target;

  private View view2131362715;

  private View view2131362713;

  public TemperaturePickerActivity_ViewBinding(TemperaturePickerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TemperaturePickerActivity_ViewBinding(final TemperaturePickerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not the named class; here
    // the toggle must be a ToggleButton.
    target.recyclerView =  Utils.findRequiredViewAsType(source, R.id.temperature_picker_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tempOverUnderToggleBtn =  Utils.findRequiredViewAsType(source, R.id.dialog_temperature_over_under, "field 'tempOverUnderToggleBtn'", ToggleButton.class);
    // The save button is wired before the close button; the stored view fields follow that order
    // so unbind can find each one.
    view = Utils.findRequiredView(source, R.id.temperature_picker_save_button, "method 'onSaveClick'");
    view2131362715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.temperature_picker_close_button, "method 'onCloseClick'");
    view2131362713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();

    // Both unit arrays are loaded together, so the activity can switch units without another
    // resource lookup.
    target.celsiusStringArray = res.getStringArray(R.array.spinner_temperature_celsius);
    target.fahrenheitStringArray = res.getStringArray(R.array.spinner_temperature_fahrenheit);
    target.over = res.getString(R.string.temperature_over);
    target.under = res.getString(R.string.temperature_under);
  }

  @Override
  public void unbind() {
    TemperaturePickerActivity target = this.target;
    // Guards against a repeated call, which would otherwise hit the already nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tempOverUnderToggleBtn = null;

    view2131362715.setOnClickListener(null);
    view2131362715 = null;
    view2131362713.setOnClickListener(null);
    view2131362713 = null;
  }
}
