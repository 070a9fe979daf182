/*
 * Extends the parent activity's binding with the sticky bottom button, which is stored on
 * VehicleStatusActivity and wired to onVehicleSettingsButtonClick. The parent binding runs first.
 * unbind clears this class's field and listener and then hands over to the parent's unbind.
 */
package com.melrotro.viper.activity;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

public class VehicleStatusActivity_ViewBinding extends HorizontalScrollViewActivity_ViewBinding {
  private VehicleStatusActivity target;

  private View view2131362284;

  public VehicleStatusActivity_ViewBinding(VehicleStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VehicleStatusActivity_ViewBinding(VehicleStatusActivity target, View source) {
    // The parent binds its own views from the same source first, so a missing parent view throws
    // before this button is looked up.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.horizontal_scroll_view_activity_sticky_button, "field 'stickyBottomButton' and method 'onVehicleSettingsButtonClick'");
    target.stickyBottomButton = Utils.castView(view, R.id.horizontal_scroll_view_activity_sticky_button, "field 'stickyBottomButton'", Button.class);
    view2131362284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVehicleSettingsButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    VehicleStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stickyBottomButton = null;

    view2131362284.setOnClickListener(null);
    view2131362284 = null;

    // Runs last, after this class's own state is cleared; a second unbind throws above and never
    // reaches it.
    super.unbind();
  }
}
