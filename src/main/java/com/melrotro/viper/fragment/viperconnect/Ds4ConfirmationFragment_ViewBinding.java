/*
 * Sends taps on the next button to the fragment's handleNextClick through a debounced listener.
 * unbind detaches it and drops the button before the installation binding clears the views it
 * bound.
 */
package com.melrotro.viper.fragment.viperconnect;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

/**
 * Adds the confirmation screen's next click on top of the views already bound by the installation
 * binding.
 */
public final class Ds4ConfirmationFragment_ViewBinding extends ViperConnectInstallationFragment_ViewBinding {
  private Ds4ConfirmationFragment target;

  private View nextButtonView;

  public Ds4ConfirmationFragment_ViewBinding(final Ds4ConfirmationFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws IllegalStateException naming method 'handleNextClick' when the layout lacks
    // nextButton.
    view = Utils.findRequiredView(source, R.id.nextButton, "method 'handleNextClick'");
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleNextClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A repeated unbind throws here, before the button's listener is touched.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    nextButtonView.setOnClickListener(null);
    nextButtonView = null;

    super.unbind();
  }
}
