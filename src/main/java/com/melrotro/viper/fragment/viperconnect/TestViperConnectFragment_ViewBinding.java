/*
 * Wires three click targets of the device test screen to the fragment's handlers, after the
 * superclass constructor has bound the shared toolbar and loading views. Each listener is a
 * DebouncingOnClickListener, so rapid repeated taps are collapsed into one handler call. unbind
 * works in reverse: it clears this class's listeners and view references first, then calls the
 * parent's unbind to clear the shared fields.
 */
package com.melrotro.viper.fragment.viperconnect;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

/**
 * Adds the install, retry and cancel controls of the device test screen on top of the views already
 * bound by the installation binding.
 */
public class TestViperConnectFragment_ViewBinding extends ViperConnectInstallationFragment_ViewBinding {
  private TestViperConnectFragment target;

  private View installButtonView;

  private View retryButtonView;

  private View cancelTextViewView;

  public TestViperConnectFragment_ViewBinding(final TestViperConnectFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout has no installButton, and the description string names
    // the handler in that error. Note that the install button calls nextButtonClick, not a handler
    // named after install.
    view = Utils.findRequiredView(source, R.id.installButton, "method 'nextButtonClick'");
    installButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.retryButton, "method 'retryButtonClick'");
    retryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelTextView, "method 'cancelClick'");
    cancelTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here before any listener is touched, so the parent's unbind is
    // reached only once per binding.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reach the fragment.
    installButtonView.setOnClickListener(null);
    installButtonView = null;
    retryButtonView.setOnClickListener(null);
    retryButtonView = null;
    cancelTextViewView.setOnClickListener(null);
    cancelTextViewView = null;

    super.unbind();
  }
}
