/*
 * Binds MotorClubActivity. It finds the toolbar, its title and the brand logo image. It attaches
 * debounced click listeners that send the roadside-assistance button to
 * onCallRoadsideAssistanceClick and the emergency text field to onEmergencyCallClick. It then
 * fills the back arrow drawable and both telephone numbers from resources. unbind clears the three
 * view fields and detaches both listeners, leaving the drawable and strings in place, and may run
 * only once.
 */
package com.melrotro.viper.activity.motorclub;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.directed.android.smartstart.R;

public class MotorClubActivity_ViewBinding implements Unbinder {
  private MotorClubActivity target;

  private View view2131362000;

  private View view2131362187;

  public MotorClubActivity_ViewBinding(MotorClubActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MotorClubActivity_ViewBinding(final MotorClubActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the class, so a toolbar id that points at another widget
    // type fails at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_default_viper, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.brandLogoImageView = Utils.findRequiredViewAsType(source, com.melrotro.viper.R.id.toolbar_brand_logo_image_view, "field 'brandLogoImageView'", ImageView.class);
    view = Utils.findRequiredView(source, com.melrotro.viper.R.id.call_roadside_assistance_button, "method 'onCallRoadsideAssistanceClick'");
    view2131362000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallRoadsideAssistanceClick();
      }
    });
    view = Utils.findRequiredView(source, com.melrotro.viper.R.id.emergency_call_text_field, "method 'onEmergencyCallClick'");
    view2131362187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmergencyCallClick();
      }
    });

    // Resources come from the source view's context; with the one-argument constructor, that is
    // the activity's own window.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.backArrowWhiteDrawable = ContextCompat.getDrawable(context, com.melrotro.viper.R.drawable.ic_action_back_white);
    // The roadside number comes from the default string resource, and the activity dials whatever
    // string ends up in this field.
    target.roadsideAssistanceTelephoneNumber = res.getString(com.melrotro.viper.R.string.roadside_assistance_telephone_number_default);
    target.emergencyTelephoneNumber = res.getString(com.melrotro.viper.R.string.emergency_telephone_number);
  }

  @Override
  public void unbind() {
    MotorClubActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.brandLogoImageView = null;

    view2131362000.setOnClickListener(null);
    view2131362000 = null;
    view2131362187.setOnClickListener(null);
    view2131362187 = null;
  }
}
