/*
 * Binds views from the modern dashboard layout into DashboardModernFragment fields with
 * ButterKnife and wires the lock and unlock buttons to the fragment's click handlers. The
 * constructor lets the superclass binding run first, then looks up each required view by id.
 * unbind clears the fields and listeners and delegates to the superclass last.
 */
package com.melrotro.viper.fragment.dashboard;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.melrotro.viper.R;
import com.melrotro.viper.view.common.ProgressButton;
import com.melrotro.viper.view.common.SwipeContainerView;
import com.melrotro.viper.view.dashboard.DashboardBottomPanelView;
import com.melrotro.viper.view.dashboard.DashboardSmartstartProgressOverlayView;

public class DashboardModernFragment_ViewBinding extends DashboardStandardBaseFragment_ViewBinding {
  /**
   * Kept until unbind; setting it to null marks the binding as cleared so a second unbind can be
   * detected.
   */
  private DashboardModernFragment target;

  /**
   * The raw lock and unlock views are stored separately from the typed button fields, so unbind
   * can still detach their listeners after those fields are nulled.
   */
  private View lockView;

  private View unlockView;

  public DashboardModernFragment_ViewBinding(DashboardModernFragment target, View source) {
    // The superclass binding runs first so the inherited view fields are bound before this class's
    // own.
    super(target, source);

    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.fragment_dashboard_modern_root, "field 'rootView'", CoordinatorLayout.class);
    target.smartStartContainerView = Utils.findRequiredViewAsType(source, R.id.fragment_dashboard_smartstart_container, "field 'smartStartContainerView'", SwipeContainerView.class);
    View view;
    // A required lookup throws if the id is absent from source. The description string names both
    // the field and the method for that error.
    view = Utils.findRequiredView(source, R.id.fragment_dashboard_lock, "field 'lockButton' and method 'didClickLock'");
    target.lockButton = Utils.castView(view, R.id.fragment_dashboard_lock, "field 'lockButton'", ProgressButton.class);
    lockView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
    // call didClickLock twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.didClickLock();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_dashboard_unlock, "field 'unlockButton' and method 'didClickUnlock'");
    target.unlockButton = Utils.castView(view, R.id.fragment_dashboard_unlock, "field 'unlockButton'", ProgressButton.class);
    unlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.didClickUnlock();
      }
    });
    target.smartstartProgressOverlayView = Utils.findRequiredViewAsType(source, R.id.fragment_dashboard_smartstart_progress_overlay, "field 'smartstartProgressOverlayView'", DashboardSmartstartProgressOverlayView.class);
    target.bottomPanelView = Utils.findRequiredViewAsType(source, R.id.fragment_dashboard_bottom_panel_view, "field 'bottomPanelView'", DashboardBottomPanelView.class);
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
  }

  @Override
  public void unbind() {
    DashboardModernFragment target = this.target;
    // Fails fast on a repeated unbind instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.smartStartContainerView = null;
    target.lockButton = null;
    target.unlockButton = null;
    target.smartstartProgressOverlayView = null;
    target.bottomPanelView = null;
    target.shimmerFrameLayout = null;

    // Removing the listeners drops the anonymous classes, which capture target, along with their
    // reference to the fragment.
    lockView.setOnClickListener(null);
    lockView = null;
    unlockView.setOnClickListener(null);
    unlockView = null;

    // Superclass bindings are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
