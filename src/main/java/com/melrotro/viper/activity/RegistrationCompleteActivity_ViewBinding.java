/*
 * Binds the registration-complete layout to its activity: two view fields are filled in by id, and
 * five buttons get click listeners that call the activity's handler methods. References to those
 * buttons are kept so `unbind` can detach their listeners as well as clear the fields. `unbind`
 * may run only once, since it nulls the target and throws on a second call.
 */
package com.melrotro.viper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

public class RegistrationCompleteActivity_ViewBinding implements Unbinder {
  private RegistrationCompleteActivity target;

  /**
   * Kept only so `unbind` can remove the click listeners from the views it attached them to.
   */
  private View addVehicleButtonView;
  private View learnAboutButtonView;
  private View buildASystemButtonView;
  private View roadsideAssistanceButtonView;
  private View logoutTvView;

  @UiThread
  public RegistrationCompleteActivity_ViewBinding(RegistrationCompleteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * `target` is final because the anonymous click listeners read it.
   */
  @UiThread
  public RegistrationCompleteActivity_ViewBinding(final RegistrationCompleteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.refreshButton = Utils.findRequiredViewAsType(source, R.id.registration_complete_refresh_button, "field 'refreshButton'", ImageButton.class);
    target.welcomeUserTextView = Utils.findRequiredViewAsType(source, R.id.registration_complete_welcome_user_text_view, "field 'welcomeUserTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_vehicle_button, "method 'onAddVehicleClick'");
    addVehicleButtonView = view;
    // The debouncing listener drops a repeated tap that arrives before the first one has been
    // handled, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddVehicleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.learn_about_smartstart_button, "method 'onLearnAboutClick'");
    learnAboutButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLearnAboutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.build_a_system_button, "method 'onBuildASystemClick'");
    buildASystemButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuildASystemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.roadside_assistance_button, "method 'onRoadsideClick'");
    roadsideAssistanceButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The roadside and logout handlers take no View, so the clicked view is not passed on.
        target.onRoadsideClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_tv, "method 'onLogoutClick'");
    logoutTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistrationCompleteActivity target = this.target;
    // The target is cleared first, so a second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshButton = null;
    target.welcomeUserTextView = null;

    // Detaching each listener removes the views' references to the target activity through the
    // anonymous listeners.
    addVehicleButtonView.setOnClickListener(null);
    addVehicleButtonView = null;
    learnAboutButtonView.setOnClickListener(null);
    learnAboutButtonView = null;
    buildASystemButtonView.setOnClickListener(null);
    buildASystemButtonView = null;
    roadsideAssistanceButtonView.setOnClickListener(null);
    roadsideAssistanceButtonView = null;
    logoutTvView.setOnClickListener(null);
    logoutTvView = null;
  }
}
