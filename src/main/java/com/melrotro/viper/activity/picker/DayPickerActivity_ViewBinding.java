/*
 * Butter Knife binding for DayPickerActivity: it wires the set-days button to onSetClick and also
 * stores it in setDaysButton, and it wires the close button to onCancelClick. Unbind clears the
 * stored button and both listeners, once.
 */
package com.melrotro.viper.activity.picker;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

public final class DayPickerActivity_ViewBinding implements Unbinder {
  private DayPickerActivity target;

  private View view2131362122;

  private View view2131362117;

  public DayPickerActivity_ViewBinding(DayPickerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DayPickerActivity_ViewBinding(final DayPickerActivity target, View source) {
    this.target = target;

    View view;
    // One view serves both as the setDaysButton field and as the onSetClick trigger, so it is
    // looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.dayPickerSetDaysButton, "field 'setDaysButton' and method 'onSetClick'");
    // castView throws if the view at this id is not a Button.
    target.setDaysButton = Utils.castView(view, R.id.dayPickerSetDaysButton, "field 'setDaysButton'", Button.class);
    view2131362122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dayPickerCloseButton, "method 'onCancelClick'");
    view2131362117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is kept in a local so setDaysButton can be cleared after this.target is nulled.
    DayPickerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only setDaysButton is cleared on the activity, because the close button was never stored
    // there.
    target.setDaysButton = null;

    view2131362122.setOnClickListener(null);
    view2131362122 = null;
    view2131362117.setOnClickListener(null);
    view2131362117 = null;
  }
}
