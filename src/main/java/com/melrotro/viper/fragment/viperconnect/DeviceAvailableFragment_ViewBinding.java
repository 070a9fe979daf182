/*
 * Routes taps on the next button to the fragment's nextButtonClick through a debounced listener.
 * unbind removes that listener and the button reference before the installation binding clears its
 * own views.
 */
package com.melrotro.viper.fragment.viperconnect;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

/**
 * Adds the next button of the device-available screen on top of the views already bound by the
 * installation binding.
 */
public final class DeviceAvailableFragment_ViewBinding extends ViperConnectInstallationFragment_ViewBinding {
  private DeviceAvailableFragment target;

  private View nextButtonView;

  public DeviceAvailableFragment_ViewBinding(final DeviceAvailableFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws IllegalStateException naming method 'nextButtonClick' if the layout has no
    // nextButton.
    view = Utils.findRequiredView(source, R.id.nextButton, "method 'nextButtonClick'");
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    nextButtonView.setOnClickListener(null);
    nextButtonView = null;

    super.unbind();
  }
}
