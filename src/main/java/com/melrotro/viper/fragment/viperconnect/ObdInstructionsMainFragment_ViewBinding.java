/*
 * Binds three buttons of the OBD instructions layout to the fragment. nextButton, enterVinButton
 * and selectYearMakeModelButton each get a debouncing click listener that calls the target's
 * nextButtonClick, enterVinButtonClick or selectYearMakeModelButtonClick. The constructor binds
 * them in that order after the parent binding. unbind clears the target, then each listener and
 * view reference, then calls the parent's unbind.
 */
package com.melrotro.viper.fragment.viperconnect;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

/**
 * Adds the next, enter-VIN and select-year/make/model buttons of the OBD instructions screen on top of the views already bound by the
 * installation binding.
 */
public final class ObdInstructionsMainFragment_ViewBinding extends ViperConnectInstallationFragment_ViewBinding {
  private ObdInstructionsMainFragment target;

  private View nextButtonView;

  private View enterVinButtonView;

  private View selectYearMakeModelButtonView;

  public ObdInstructionsMainFragment_ViewBinding(final ObdInstructionsMainFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // If any of the three ids is missing from source, binding throws and names the method that
    // needed the view.
    view = Utils.findRequiredView(source, R.id.nextButton, "method 'nextButtonClick'");
    nextButtonView = view;
    // Debouncing drops a click that follows too closely, so a double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.enterVinButton, "method 'enterVinButtonClick'");
    enterVinButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterVinButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectYearMakeModelButton, "method 'selectYearMakeModelButtonClick'");
    selectYearMakeModelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectYearMakeModelButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a second unbind, before any view field that is now null is used.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    enterVinButtonView.setOnClickListener(null);
    enterVinButtonView = null;
    selectYearMakeModelButtonView.setOnClickListener(null);
    selectYearMakeModelButtonView = null;

    // Parent cleanup runs only after this class has removed its three listeners.
    super.unbind();
  }
}
