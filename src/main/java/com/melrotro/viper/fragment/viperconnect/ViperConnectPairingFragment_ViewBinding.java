/*
 * Attaches click handlers for the retry and cancel buttons of a pairing fragment, on top of the
 * bindings the parent installation binding sets up through the super constructor. unbind works in
 * reverse: it clears its own listeners and view references first, then hands off to the parent's
 * unbind.
 */
package com.melrotro.viper.fragment.viperconnect;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.directed.android.smartstart.R;

public final class ViperConnectPairingFragment_ViewBinding extends ViperConnectInstallationFragment_ViewBinding {
  private ViperConnectPairingFragment target;

  private View view2114313445;

  private View view2114314034;

  public ViperConnectPairingFragment_ViewBinding(final ViperConnectPairingFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Binding fails at once if the layout lacks this view, and the string names the handler in
    // that error. The debouncing listener ignores clicks that come too soon after one it has just
    // handled.
    view = Utils.findRequiredView(source, R.id.retryButton, "method 'pairViperConnect'");
    view2114313445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pairViperConnect();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelButton, "method 'cancelPairing'");
    view2114314034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelPairing();
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target first makes a second unbind call throw instead of clearing twice.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2114313445.setOnClickListener(null);
    view2114313445 = null;
    view2114314034.setOnClickListener(null);
    view2114314034 = null;

    super.unbind();
  }
}
