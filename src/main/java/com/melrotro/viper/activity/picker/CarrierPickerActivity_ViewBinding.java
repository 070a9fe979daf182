/*
 * Butter Knife binding for CarrierPickerActivity: it wires the close and save buttons to
 * onCloseClick and onSaveClick and loads the carriers string array into carrierList. Unbind
 * removes both listeners but leaves carrierList on the activity, since it is a plain resource
 * value and not a view.
 */
package com.melrotro.viper.activity.picker;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

public final class CarrierPickerActivity_ViewBinding implements Unbinder {
  private CarrierPickerActivity target;

  private View view2131362006;

  private View view2131362008;

  public CarrierPickerActivity_ViewBinding(CarrierPickerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarrierPickerActivity_ViewBinding(final CarrierPickerActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws at bind time if its id is missing, so both buttons must exist in
    // the layout.
    view = Utils.findRequiredView(source, R.id.carrierPickerCloseButton, "method 'onCloseClick'");
    view2131362006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.carrierPickerSaveButton, "method 'onSaveClick'");
    view2131362008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    // The array is read through the source view's context, so it follows that context's
    // configuration, such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.carrierList = res.getStringArray(R.array.carriers);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the listeners are cleared; the view fields used afterwards belong to
    // this binding, not to the activity.
    target = null;

    view2131362006.setOnClickListener(null);
    view2131362006 = null;
    view2131362008.setOnClickListener(null);
    view2131362008 = null;
  }
}
