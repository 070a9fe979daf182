/*
 * Runs the start screen. After super.onCreate, it styles the shimmer layout and routes a tutorial
 * swipe and three clicks to the injected presenter, which calls back through the navigate methods.
 * The shimmer animates only between onResume and onPause.
 */
package com.melrotro.viper.screen.startup;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.melrotro.viper.R;
import com.melrotro.viper.activity.InjectableActivity;
import com.melrotro.viper.mvp.BaseActivity;
import com.melrotro.viper.utils.ShimmerFrameLayouts;
import com.melrotro.viper.view.common.SwipeContainerView;

import javax.inject.Inject;

/**
 * Activity for new app users to choose between Login, Create Account, and Motor Club
 */

public class StartupActivity extends BaseActivity<StartupView, StartupPresenter>
		implements StartupView, InjectableActivity {

	/**
	 * createPresenter returns this same injected instance, so injection must fill it before the
	 * base class asks for a presenter.
	 */
	@Inject StartupPresenter presenter;

	@BindView(R.id.startup_tutorial_swipe_container_view) SwipeContainerView swipeContainerView;
	@BindView(R.id.startup_shimmer_frame_layout) ShimmerFrameLayout shimmerFrameLayout;

	@Override
	protected int getContentView() {
		return R.layout.activity_startup;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ShimmerFrameLayouts.configure(shimmerFrameLayout);

		// Method references bind the presenter instance now, so the presenter field must already
		// be set when onCreate runs.
		swipeContainerView.bindCallback(presenter::onTutorialSwipedUp);

		onClick(R.id.startup_login_button, presenter::onLoginClicked);
		onClick(R.id.startup_register_text_view, presenter::onRegisterClicked);
		onClick(R.id.startup_roadside_assistance_text_view, presenter::onRoadsideAssistanceClicked);
	}

	@Override
	public void onPause() {
		// Stopping before super.onPause mirrors onResume, which starts the animation only after
		// super.onResume.
		shimmerFrameLayout.stopShimmerAnimation();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		shimmerFrameLayout.startShimmerAnimation();
	}

	@Override
	public void navigateToCreateAccount() {
		navigate(state -> state.gotoCreateAccountActivity().build());
	}

	@Override
	public void navigateToMotorClub() {
		navigate(state -> state.gotoMotorClubActivity().build());
	}

	@Override
	public void navigateToLogin() {
		navigate(state -> state.gotoLoginActivity().build());
		// Only the login route finishes this activity, so it is not left on the back stack behind
		// login. The other three routes keep it there.
		finish();
	}

	@Override
	public void navigateToTutorial() {
		navigate(state -> state.gotoTutorialActivity().build());
	}

	@Override
	public StartupPresenter createPresenter() {
		return presenter;
	}
}
