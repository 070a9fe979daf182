/*
 * Binds StartupActivity's swipe container and shimmer layout from a root view and nulls them on
 * unbind. The one-argument constructor takes the window's decor view, so it works only once the
 * content view has been set.
 */
package com.melrotro.viper.screen.startup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.melrotro.viper.R;
import com.melrotro.viper.view.common.SwipeContainerView;

/**
 * {@link StartupActivity} View
 * bindings created by ButterKnife
 */

public class StartupActivity_ViewBinding implements Unbinder {

	private StartupActivity target;

	public StartupActivity_ViewBinding(StartupActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public StartupActivity_ViewBinding(
			StartupActivity target,
			View source) {
		this.target = target;

		// Both lookups throw when the id is absent or the view has another class, so the layout
		// must contain both views.
		target.swipeContainerView = Utils.findRequiredViewAsType(
				source,
				R.id.startup_tutorial_swipe_container_view,
				"field 'swipeContainerView'",
				SwipeContainerView.class);
		target.shimmerFrameLayout = Utils.findRequiredViewAsType(
				source,
				R.id.startup_shimmer_frame_layout,
				"field 'shimmerFrameLayout'",
				ShimmerFrameLayout.class);
	}

	@Override
	public void unbind() {
		StartupActivity target = this.target;
		// Target is cleared before the fields are, so a repeated unbind fails here instead of
		// nulling the fields twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.swipeContainerView = null;
		target.shimmerFrameLayout = null;
	}
}
