/*
 * Binds the smart fence alert screen's views and click handlers to a CreateSmartFenceAlertActivity
 * using ButterKnife. The base class binding runs first, then four fields are filled and five click
 * listeners are attached. unbind reverses this, clearing the fields and listeners before handing
 * off to the base.
 */
package com.melrotro.viper.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;
import com.melrotro.viper.view.togglebutton.DoubleToggleButtonBackgroundLight;

public class CreateSmartFenceAlertActivity_ViewBinding extends AbstractCreateAlertScheduleActivity_ViewBinding {
  private CreateSmartFenceAlertActivity target;

  /**
   * The clicked views are kept so that unbind can detach the listeners attached here.
   */
  private View radiusClickView;
  private View setButtonClickView;
  private View daysClickView;
  private View mapContainerClickView;
  private View backArrowClickView;

  /**
   * Uses the window's decor view as the search root. It only works once the activity's content
   * view is set; before that, the required lookups would fail.
   */
  public CreateSmartFenceAlertActivity_ViewBinding(CreateSmartFenceAlertActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateSmartFenceAlertActivity_ViewBinding(final CreateSmartFenceAlertActivity target,
                                                   View source) {
    super(target, source);

    this.target = target;

    target.locationTextView = Utils.findRequiredViewAsType(source, R.id.create_smart_fence_alert_location_text_view, "field 'locationTextView'", TextView.class);
    // The radius view is looked up once and then cast, because it backs both the radiusTextView
    // field and onRadiusClick. A missing id or a wrong view type throws, and the quoted text names
    // the field or method in the message.
    View view = Utils.findRequiredView(source, R.id.create_smart_fence_alert_radius_text_view, "field 'radiusTextView' and method 'onRadiusClick'");
    target.radiusTextView = Utils.castView(view, R.id.create_smart_fence_alert_radius_text_view, "field 'radiusTextView'", TextView.class);
    radiusClickView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled, so fast taps do not call onRadiusClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRadiusClick(clickedView);
      }
    });
    target.radiusUnitTextView = Utils.findRequiredViewAsType(source, R.id.create_smart_fence_alert_radius_unit_text_view, "field 'radiusUnitTextView'", TextView.class);
    target.enterExitDoubleToggleButton = Utils.findRequiredViewAsType(source, R.id.create_smart_fence_alert_enter_exit_double_toggle_button, "field 'enterExitDoubleToggleButton'", DoubleToggleButtonBackgroundLight.class);
    view = Utils.findRequiredView(source, R.id.create_btn, "method 'onSetButtonClick'");
    setButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSetButtonClick(clickedView);
      }
    });
    // Unlike onRadiusClick and onSetButtonClick, this handler and the two below it take no
    // argument, so the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.days_selected_text_view, "method 'onDaysClick'");
    daysClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDaysClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.map_container, "method 'onMapContainerClicked'");
    mapContainerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMapContainerClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.create_account_activity_back_arrow_button, "method 'onBackArrowClick'");
    backArrowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackArrowClick();
      }
    });
  }

  @Override
  public void unbind() {
    CreateSmartFenceAlertActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locationTextView = null;
    target.radiusTextView = null;
    target.radiusUnitTextView = null;
    target.enterExitDoubleToggleButton = null;

    // Each listener holds the activity, so removing them from the stored views stops the released
    // activity from being reachable through them.
    radiusClickView.setOnClickListener(null);
    radiusClickView = null;
    setButtonClickView.setOnClickListener(null);
    setButtonClickView = null;
    daysClickView.setOnClickListener(null);
    daysClickView = null;
    mapContainerClickView.setOnClickListener(null);
    mapContainerClickView = null;
    backArrowClickView.setOnClickListener(null);
    backArrowClickView = null;

    // The base binding is cleared last, mirroring the constructor, where it was bound first.
    super.unbind();
  }
}
