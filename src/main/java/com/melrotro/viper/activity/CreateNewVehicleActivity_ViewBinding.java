/*
 * Binds two click targets for CreateNewVehicleActivity: the createNewVehicle and
 * linkToExistingVehicle views forward debounced clicks to the activity methods of the same names.
 * No fields are assigned. unbind detaches both listeners and may run only once.
 */
package com.melrotro.viper.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

public final class CreateNewVehicleActivity_ViewBinding implements Unbinder {
  private CreateNewVehicleActivity target;

  /**
   * The createNewVehicle view, kept so unbind can remove its click listener.
   */
  private View view2131362062;

  /**
   * The linkToExistingVehicle view, kept so unbind can remove its click listener.
   */
  private View view2131362361;

  public CreateNewVehicleActivity_ViewBinding(CreateNewVehicleActivity target) {
    // Searches the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CreateNewVehicleActivity_ViewBinding(final CreateNewVehicleActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw, and the quoted description names the method in that
    // error.
    view = Utils.findRequiredView(source, R.id.createNewVehicle, "method 'createNewVehicle'");
    view2131362062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createNewVehicle();
      }
    });
    view = Utils.findRequiredView(source, R.id.linkToExistingVehicle, "method 'linkToExistingVehicle'");
    view2131362361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linkToExistingVehicle();
      }
    });
  }

  @Override
  public void unbind() {
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131362062.setOnClickListener(null);
    view2131362062 = null;
    view2131362361.setOnClickListener(null);
    view2131362361 = null;
  }
}
