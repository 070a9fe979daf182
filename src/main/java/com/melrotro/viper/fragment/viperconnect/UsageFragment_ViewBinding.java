/*
 * Hooks the usage screen's stand-alone and paired buttons to their fragment handlers once the
 * parent binding has filled the shared toolbar and loading fields. unbind runs in the reverse
 * order: it detaches this class's two listeners and then lets the parent clear the shared fields.
 */
package com.melrotro.viper.fragment.viperconnect;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

/**
 * Adds the stand-alone and paired choices of the usage screen on top of the views already bound by
 * the installation binding.
 */
public final class UsageFragment_ViewBinding extends ViperConnectInstallationFragment_ViewBinding {
  private UsageFragment target;

  private View standAloneButtonView;

  private View pairedButtonView;

  public UsageFragment_ViewBinding(final UsageFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.standAloneButton, "method 'standAloneButtonClick'");
    standAloneButtonView = view;
    // The listener captures the final constructor parameter target, not the field. It keeps
    // calling the fragment until setOnClickListener(null) in unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.standAloneButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pairedButton, "method 'pairedButtonClick'");
    pairedButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pairedButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    standAloneButtonView.setOnClickListener(null);
    standAloneButtonView = null;
    pairedButtonView.setOnClickListener(null);
    pairedButtonView = null;

    super.unbind();
  }
}
