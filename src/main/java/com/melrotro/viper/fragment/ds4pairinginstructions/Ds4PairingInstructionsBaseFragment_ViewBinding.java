/*
 * Binds the nextButton view of a Ds4PairingInstructionsBaseFragment to its nextButtonClick method
 * through ButterKnife, on top of the bindings set up by the
 * ViperConnectInstallationFragment_ViewBinding superclass. The constructor attaches a debouncing
 * click listener, and unbind detaches it before the superclass clears its own bindings.
 */
package com.melrotro.viper.fragment.ds4pairinginstructions;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.directed.android.smartstart.R;
import com.melrotro.viper.fragment.viperconnect.ViperConnectInstallationFragment_ViewBinding;

public class Ds4PairingInstructionsBaseFragment_ViewBinding extends
    ViperConnectInstallationFragment_ViewBinding {
  private Ds4PairingInstructionsBaseFragment target;

  private View nextButton;

  public Ds4PairingInstructionsBaseFragment_ViewBinding(
      final Ds4PairingInstructionsBaseFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the source has no view with this id, and the string names the
    // binding in that error.
    view = Utils.findRequiredView(source, R.id.nextButton, "method 'nextButtonClick'");
    nextButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    nextButton.setOnClickListener(null);
    nextButton = null;

    super.unbind();
  }
}
