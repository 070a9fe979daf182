/*
 * Wires the scan and enter-manually clicks to scanQRCodeClicked and enterManuallyClicked on the
 * fragment. Each button is kept so unbind can detach its listener and drop the reference. The
 * superclass constructor binds its views first, and its unbind runs last.
 */
package com.melrotro.viper.fragment.viperconnect;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

/**
 * Adds the scan and enter-manually buttons of the AirID screen on top of the views already bound by
 * the installation binding.
 */
public final class AirIdInfoInfoFragment_ViewBinding extends ViperConnectInstallationFragment_ViewBinding {
  private AirIdInfoInfoFragment target;

  /**
   * This field is kept only so unbind can remove the listener and release the button.
   */
  private View scanQrCodeButtonView;

  private View enterManuallyButtonView;

  public AirIdInfoInfoFragment_ViewBinding(final AirIdInfoInfoFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.scanQrCodeButton, "method 'scanQRCodeClicked'");
    scanQrCodeButtonView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread's next frame
    // after an earlier one, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanQRCodeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.enterManuallyButton, "method 'enterManuallyClicked'");
    enterManuallyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterManuallyClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // This checks and clears only this class's target; the superclass keeps its own and does its
    // own repeat check.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    scanQrCodeButtonView.setOnClickListener(null);
    scanQrCodeButtonView = null;
    enterManuallyButtonView.setOnClickListener(null);
    enterManuallyButtonView = null;

    super.unbind();
  }
}
