/*
 * Runs a dashboard screen with direct lock and unlock buttons, a swipe container that triggers
 * smartstart, and a bottom sheet panel that holds the trunk, panic, map and aux actions. Commands
 * go through the inherited executeCommand with a progress button. Smartstart instead gets an
 * anonymous CommandButton that slides an overlay up while the command runs and back down when it
 * ends. Two flags coordinate that overlay, so a hide that arrives during the slide-up waits for it
 * to finish. Command progress reported as CommandManager.CommandState is routed back to the
 * matching button or to the overlay, but only for the current vehicle's device. Views are bound in
 * onCreateView and released in onDestroyView, and every other lifecycle step here relies on them
 * being bound.
 */
package com.melrotro.viper.fragment.dashboard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.melrotro.viper.R;
import com.melrotro.viper.activity.DashboardBaseActivity;
import com.melrotro.viper.manager.CommandManager;
import com.melrotro.viper.manager.command.CommandResponse;
import com.melrotro.viper.manager.command.VehicleCommand;
import com.melrotro.viper.shared.SharedUtils;
import com.melrotro.viper.utils.ShimmerFrameLayouts;
import com.melrotro.viper.utils.ViewUtils;
import com.melrotro.viper.view.common.CommandButton;
import com.melrotro.viper.view.common.ProgressButton;
import com.melrotro.viper.view.common.SwipeContainerView;
import com.melrotro.viper.view.dashboard.DashboardBottomPanelView;
import com.melrotro.viper.view.dashboard.DashboardSmartstartProgressOverlayView;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class DashboardModernFragment extends DashboardStandardBaseFragment
{
    /**
     * ButterKnife.bind in onCreateView assigns these fields and unbinder.unbind clears them, so
     * they are null outside the lifetime of the fragment's view.
     */
    CoordinatorLayout rootView;
    ProgressButton lockButton;
    ProgressButton unlockButton;
    DashboardSmartstartProgressOverlayView smartstartProgressOverlayView;
    DashboardBottomPanelView bottomPanelView;
    ShimmerFrameLayout shimmerFrameLayout;
    SwipeContainerView smartStartContainerView;

    /**
     * Null until onCreateView has run, which is why onDestroyView checks it before unbinding.
     */
    private Unbinder unbinder;
    /**
     * False only while the overlay's slide-up is running; it starts true so a hide with no earlier
     * show animates at once.
     */
    private boolean downUpAnimationEnded = true;
    /**
     * Set when a hide arrives during the slide-up, then acted on and reset in that animation's end
     * callback.
     */
    private boolean shouldHideSmartStartProgressOverlay = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_dashboard_modern, container, false);
        // Binding must happen before the view is returned, because onActivityCreated and onResume
        // use the bound fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        setupShimmerFrameLayout();
        setupBottomSheet();
        // The swipe container is wired last, after the shimmer and bottom sheet are set up, so a
        // swipe runs startCommand only on a fully prepared screen.
        smartStartContainerView.bindCallback(this::startCommand);
    }

    private void setupBottomSheet()
    {
        // BottomSheetBehavior.from throws if bottomPanelView's layout params do not carry a
        // BottomSheetBehavior.
        final BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomPanelView);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Only the two settled states update the panel; dragging, settling and hidden
                // leave its expanded flag unchanged.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomPanelView.bindExpandedState(false);
                } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomPanelView.bindExpandedState(true);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        bottomPanelView.bindCallback(new DashboardBottomPanelView.Callback() {
            @Override
            public void onClickToggle() {
                // A toggle tap while the sheet is dragging or settling matches neither branch, so
                // it does nothing.
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED)
                {
                    expandBottomPanelView();
                }
                else if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
                {
                    collapseBottomPanelView();
                }
            }

            @Override
            public void onSwipeUpToggle() {
                // The swipe callbacks go one way each: swipe up only expands a collapsed sheet,
                // and swipe down only collapses an expanded one.
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED)
                {
                    expandBottomPanelView();
                }
            }

            @Override
            public void onSwipeDownToggle() {
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
                {
                    collapseBottomPanelView();
                }
            }

            @Override
            public void onClickTrunk(final ProgressButton button) {
                // canExecuteCommand is checked before the dialog is shown, so no prompt appears
                // when no command can run; TRUNK is sent only from the dialog's positive action.
                if (!canExecuteCommand())
                {
                    return;
                }
                SharedUtils.showConfirmationDialog(getActivity(), R.string.open_trunk_title, R.string.open_trunk_prompt, (dialog, id) -> executeCommand(VehicleCommand.TRUNK, button), null);            }

            @Override
            public void onClickPanic(ProgressButton button)
            {
                // Panic, aux1 and aux2 are sent at once, with no confirmation and no
                // canExecuteCommand check in this callback.
                executeCommand(VehicleCommand.PANIC, button);
            }

            @Override
            public void onClickMap(ProgressButton button)
            {
                // Map opens an activity rather than sending a command, so the passed button is not
                // animated.
                startMapActivity();
            }

            @Override
            public void onClickAux1(ProgressButton button)
            {
                executeCommand(VehicleCommand.AUX1, button);
            }

            @Override
            public void onClickAux2(ProgressButton button)
            {
                executeCommand(VehicleCommand.AUX2, button);
            }

            private void expandBottomPanelView()
            {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }

            private void collapseBottomPanelView()
            {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
    }

    private void setupShimmerFrameLayout()
    {
        ShimmerFrameLayouts.configure(shimmerFrameLayout);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The shimmer starts here and stops in onPause, so it animates only while the fragment is
        // resumed.
        shimmerFrameLayout.startShimmerAnimation();
        // With no vehicle yet, the panel and the lock and unlock buttons keep whatever they last
        // showed.
        if (vehicle != null)
        {
            bottomPanelView.bindVehicle(vehicle);

            ViewUtils.setProgressButtonsAsNoResult(vehicle.isOneWayPlan(), unlockButton, lockButton);
        }
    }

    @Override
    public void onPause()
    {
        shimmerFrameLayout.stopShimmerAnimation();
        super.onPause();
    }

    @Override
    public void onDestroyView()
    {
        // The cast assumes the host is a DashboardBaseActivity and throws ClassCastException
        // otherwise; forwarded touch views are cleared before the views are unbound.
        DashboardBaseActivity activity = (DashboardBaseActivity)getActivity();
        activity.clearForwardTouchEventViews();
        super.onDestroyView();
        if (unbinder != null)
        {
            unbinder.unbind();
        }
    }

    @Override
    protected void startCommand()
    {
        // The overlay's slide-up starts at the root view's height, so a height of 0 means layout
        // has not happened yet and the animation waits for it.
        if (getView().getHeight() != 0)
        {
            performStartCommandWithAnimation();
        }
        else
        {
            getView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    // A dead observer cannot have listeners removed, so the callback returns
                    // early.
                    if (!getView().getViewTreeObserver().isAlive())
                    {
                        return;
                    }
                    // If we keep using this listener, we are going to perform this on every layout
                    // pass.
                    getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    // After the first layout pass, a further 300 ms delay runs before the command
                    // starts.
                    getView().postDelayed(() -> {

                        if (getActivity() == null || getView() == null)
                        {
                            // View has been destroyed in the meantime.
                            return;
                        }
                        performStartCommandWithAnimation();

                    }, 300);
                }
            });
        }
    }

    @Override
    protected void onPollCommandStarting(VehicleCommand command)
    {
        // When the command moves on to polling, the inherited stopCommandProgress is called with
        // true.
        stopCommandProgress(true);
    }

    @Override
    protected void onSendCommandFinished(CommandResult result)
    {
        // The panel is rebound only on a successful response, using the vehicle the response
        // carries; a failure leaves the panel as it was.
        super.onSendCommandFinished(result);
        CommandResponse commandResponse = result.getCommandResponse();
        if (commandResponse.isSuccessful())
        {
            bottomPanelView.bindVehicle(commandResponse.getVehicle());
        }
    }

    private void performStartCommandWithAnimation()
    {
        Timber.d("Smartstart command with animation");
        // Starting maps to showing the overlay, while both stopping and cancelling map to hiding
        // it, whatever isSuccessful says.
        executeCommand(VehicleCommand.START, new CommandButton() {
            @Override
            public void startAnimating() {
                showSmartStartProgressOverlay();
            }

            @Override
            public void stopAnimating(boolean isSuccessful) {
                hideSmartStartProgressOverlay();
            }

            @Override
            public void cancelAnimation() {
                hideSmartStartProgressOverlay();
            }
        });
    }

    private void showSmartStartProgressOverlay()
    {
        // A fragment with no activity is detached, so the overlay is left alone.
        if (getActivity() == null)
        {
            return;
        }
        // Make the overlay visible and translate it from bottom up.
        smartstartProgressOverlayView.setVisibility(View.VISIBLE);

        AnimatorSet translateAnimatorSet = new AnimatorSet();
        translateAnimatorSet.setInterpolator(new OvershootInterpolator(1f));
        translateAnimatorSet.setDuration(300);
        // TRANSLATION_Y runs from the root height to 0; with a 1600 px root, the overlay starts
        // 1600 px below its laid-out place and overshoots slightly before settling, over 300 ms.
        translateAnimatorSet.play(ObjectAnimator.ofFloat(smartstartProgressOverlayView, View.TRANSLATION_Y, getView().getHeight(), 0));

        // The flag is cleared before the animation starts, so a hide arriving from now until the
        // end callback is deferred.
        downUpAnimationEnded = false;
        translateAnimatorSet.start();
        translateAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                downUpAnimationEnded = true;
                // If a result comes 100 ms into the 300 ms slide-up, hide only sets the flag, and
                // the hide then runs here at the 300 ms end.
                if (shouldHideSmartStartProgressOverlay)
                {
                    hideSmartStartProgressOverlay();
                    shouldHideSmartStartProgressOverlay = false;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void hideSmartStartProgressOverlay()
    {
        if (getActivity() == null)
        {
            return;
        }
        if (downUpAnimationEnded)
        {
            Timber.d("Modern remote start animation not in progress, hiding overlay right away.");
            // Translate this downwards and make it invisible while at the bottom.
            Animator translateAnimator = ObjectAnimator.ofFloat(smartstartProgressOverlayView, View.Y, getView().getHeight());
            translateAnimator.setDuration(300);
            translateAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            translateAnimator.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation)
                {
                    // Unbinding may clear the field before this 300 ms animation ends, so the
                    // overlay is hidden only if it is still bound.
                    if (smartstartProgressOverlayView != null)
                    {
                        smartstartProgressOverlayView.setVisibility(View.GONE);
                    }
                }
            });
            translateAnimator.start();
        }
        else
        {
            Timber.d("Modern remote start animation in progress, delaying hiding to later.");
            // The deferred hide is run by the show animation's end callback.
            shouldHideSmartStartProgressOverlay = true;
        }
    }

    @SuppressWarnings("unused")
    void didClickLock()
    {
        // No caller in this class; sends LOCK with lockButton as its progress button, and
        // didClickUnlock does the same for UNLOCK.
        executeCommand(VehicleCommand.LOCK, lockButton);
    }

    @SuppressWarnings("unused")
    void didClickUnlock()
    {
        executeCommand(VehicleCommand.UNLOCK, unlockButton);
    }

    @Override
    void handleCommandInProgress(CommandManager.CommandState commandState)
    {
        // Progress for any other device is ignored.
        if (!commandState.deviceId.equals(vehicle.getDeviceId()))
        {
            return;
        }

        if (commandState.vehicleCommand == VehicleCommand.START)
        {
            showSmartStartProgressOverlay();
        }
        else
        {
            // The button is null when the bottom panel has none for this command, and then nothing
            // animates.
            ProgressButton button = getProgressButton(commandState.vehicleCommand);
            if (button != null)
            {
                button.startAnimating();
            }
        }
    }

    @Override
    void handleCommandResult(CommandManager.CommandState commandState)
    {
        if (!commandState.deviceId.equals(vehicle.getDeviceId()))
        {
            return;
        }

        if (commandState.vehicleCommand == VehicleCommand.START)
        {
            hideSmartStartProgressOverlay();
        }
        else
        {
            ProgressButton button = getProgressButton(commandState.vehicleCommand);
            if (button != null)
            {
                // Passes true as the success flag only when state equals 1.
                button.stopAnimating(commandState.state == 1);
            }
        }
    }

    private ProgressButton getProgressButton(VehicleCommand command)
    {
        ProgressButton button;
        switch (command)
        {
            case LOCK:
                button = lockButton;
                break;
            case UNLOCK:
                button = unlockButton;
                break;
            // Every command other than LOCK and UNLOCK is looked up on the bottom panel.
            default:
                button = bottomPanelView.getProgressButton(command);
        }
        return button;
    }

    @Override
    public List<View> getViewsLocation()
    {
        // Copies the parent's list and appends, after it, the inherited alerts and bluetooth views
        // and then this screen's own views.
        ArrayList<View> views = new ArrayList<>(super.getViewsLocation());
        views.add(alertsButton);
        views.add(bluetoothIcon);
        views.add(shimmerFrameLayout);
        views.add(lockButton);
        views.add(unlockButton);
        views.add(bottomPanelView);
        return views;
    }
}
