/*
 * Binds a PairingSearchFragment to its inflated views: the toolbar, its title, a progress layout
 * and two buttons, with scan and next clicks routed to the fragment's handlers. Unlike the status
 * bindings it implements Unbinder directly, so unbind clears everything itself and has no base
 * binding to call. The binding holds the fragment only until unbind, which may run once.
 */
package com.melrotro.viper.fragment;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.directed.android.smartstart.R;

public final class PairingSearchFragment_ViewBinding implements Unbinder {
  private PairingSearchFragment target;

  private View view2131362591;

  private View view2131362440;

  public PairingSearchFragment_ViewBinding(final PairingSearchFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_default_viper, "field 'toolbar'", Toolbar.class);
    target.toolbarTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitleTextView'", TextView.class);
    // The progressLayout and scanButton ids come from com.melrotro.viper.R, the others from the
    // imported R. Each must exist in the inflated layout or binding throws.
    target.progressLayout = Utils.findRequiredViewAsType(source, com.melrotro.viper.R.id.progressLayout, "field 'progressLayout'", ConstraintLayout.class);
    // One lookup serves both the field and the listener; castView then checks that the same view
    // is a Button.
    view2131362591 = Utils.findRequiredView(source, com.melrotro.viper.R.id.scanButton, "field 'scanButton' and method 'handleScanClick'");
    target.scanButton = Utils.castView(view2131362591, com.melrotro.viper.R.id.scanButton, "field 'scanButton'", Button.class);
    // Debounced, so taps in quick succession reach handleScanClick once until the main thread has
    // processed the first.
    view2131362591.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleScanClick();
      }
    });
    view2131362440 = Utils.findRequiredView(source, R.id.nextButton, "field 'nextButton' and method 'handleNextClick'");
    target.nextButton = Utils.castView(view2131362440, R.id.nextButton, "field 'nextButton'", Button.class);
    view2131362440.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleNextClick();
      }
    });
  }

  @Override
  public void unbind() {
    PairingSearchFragment target = this.target;
    // A second unbind fails here, before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitleTextView = null;
    target.progressLayout = null;
    target.scanButton = null;
    target.nextButton = null;

    // The anonymous listeners capture the fragment, so removing them stops the buttons from
    // keeping it reachable after unbind.
    view2131362591.setOnClickListener(null);
    view2131362591 = null;
    view2131362440.setOnClickListener(null);
    view2131362440 = null;
  }
}
