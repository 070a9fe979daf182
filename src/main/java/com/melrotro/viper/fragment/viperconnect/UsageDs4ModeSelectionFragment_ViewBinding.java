package com.melrotro.viper.fragment.viperconnect;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

/**
 * Adds the two DS4 choices of the mode selection screen, pairing with a DS4 already in the
 * account or with a new one, on top of the views already bound by the installation binding.
 */
public final class UsageDs4ModeSelectionFragment_ViewBinding extends ViperConnectInstallationFragment_ViewBinding {
  private UsageDs4ModeSelectionFragment target;

  private View pairToExistingDeviceButtonView;

  private View pairToNewDeviceButtonView;

  public UsageDs4ModeSelectionFragment_ViewBinding(final UsageDs4ModeSelectionFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pairToExistingDeviceButton, "method 'pairToExistingDeviceButtonClick'");
    pairToExistingDeviceButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pairToExistingDeviceButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pairToNewDeviceButton, "method 'pairToNewDeviceButtonClick'");
    pairToNewDeviceButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pairToNewDeviceButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    pairToExistingDeviceButtonView.setOnClickListener(null);
    pairToExistingDeviceButtonView = null;
    pairToNewDeviceButtonView.setOnClickListener(null);
    pairToNewDeviceButtonView = null;

    super.unbind();
  }
}
