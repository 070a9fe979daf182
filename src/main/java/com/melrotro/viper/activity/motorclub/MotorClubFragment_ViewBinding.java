/*
 * Binds MotorClubFragment to a root view. It assigns the FrameLayout that holds the status layouts
 * and makes the roadside-assistance button call onRoadsideAssistanceClicked through a debounced
 * listener. unbind clears the layout field, detaches the listener and throws if called twice.
 */
package com.melrotro.viper.activity.motorclub;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

public class MotorClubFragment_ViewBinding implements Unbinder {
  private MotorClubFragment target;

  private View view2131362000;

  /**
   * The fragment reaches this constructor through ButterKnife.bind with its inflated root, so no
   * window-based constructor is needed.
   */
  public MotorClubFragment_ViewBinding(final MotorClubFragment target, View source) {
    this.target = target;

    View view;
    target.motorClubLayoutStub = Utils.findRequiredViewAsType(source, R.id.activity_motor_club_status_layout, "field 'motorClubLayoutStub'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.call_roadside_assistance_button, "method 'onRoadsideAssistanceClicked'");
    view2131362000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRoadsideAssistanceClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MotorClubFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.motorClubLayoutStub = null;

    view2131362000.setOnClickListener(null);
    view2131362000 = null;
  }
}
