/*
 * Bottom panel of the dashboard: a vertical layout whose toggle button is driven by raw touch
 * handling and whose command buttons forward clicks to a Callback. bindVehicle decides which
 * buttons and the parked-time row are shown. bindExpandedState swaps the toggle icon and refreshes
 * the parked-time text, reading the vehicle stored by the last non-null bindVehicle call. Each
 * touch gesture runs down, move, up and cancel through a BoundedMotionTracker that is rebuilt on
 * every down event; the finished motion is reported as a swipe or a click, and updateUi redraws
 * the pressed state after each step.
 */
package com.melrotro.viper.view.dashboard;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melrotro.viper.R;
import com.melrotro.viper.manager.command.VehicleCommand;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.utils.BoundedMotionTracker;
import com.melrotro.viper.utils.Motion;
import com.melrotro.viper.utils.MotionTracker;
import com.melrotro.viper.utils.TimeExtensionKt;
import com.melrotro.viper.utils.ViewUtils;
import com.melrotro.viper.view.common.ProgressButton;

public class DashboardBottomPanelView extends LinearLayout {

    /**
     * Receives the panel's user actions; each button handler passes its own ProgressButton so the
     * receiver can drive that button's progress display.
     */
    public interface Callback {

        void onSwipeUpToggle();

        void onSwipeDownToggle();

        void onClickToggle();

        void onClickTrunk(final ProgressButton triggerView);

        void onClickPanic(final ProgressButton triggerView);

        void onClickMap(final ProgressButton triggerView);

        void onClickAux1(final ProgressButton triggerView);

        void onClickAux2(final ProgressButton triggerView);
    }


    @BindView(R.id.view_dashboard_bottom_panel_content)
    View contentView;

    @BindView(R.id.view_dashboard_bottom_panel_toggle)
    ImageView toggleButton;

    @BindView(R.id.view_dashboard_bottom_panel_trunk)
    ProgressButton trunkButton;

    @BindView(R.id.view_dashboard_bottom_panel_panic)
    ProgressButton panicButton;

    @BindView(R.id.view_dashboard_bottom_panel_map)
    ProgressButton mapButton;

    @BindView(R.id.view_dashboard_map_spacer)
    Space mapSpacer;

    @BindView(R.id.view_dashboard_bottom_panel_aux1)
    ProgressButton aux1Button;

    @BindView(R.id.view_dashboard_bottom_panel_aux2)
    ProgressButton aux2Button;

    @BindView(R.id.view_dashboard_bottom_panel_aux_separator_view)
    View auxSeparatorView;

    @BindView(R.id.view_dashboard_bottom_panel_time_locked_view)
    View timeLockedView;

    @BindView(R.id.view_dashboard_bottom_panel_time_locked)
    TextView timeLockedTextView;

    /**
     * Last non-null vehicle passed to bindVehicle, read by bindExpandedState; it stays null until
     * such a call.
     */
    private Vehicle vehicle;

    /**
     * Starts bounded to an empty rectangle so the touch handlers have a tracker before the first
     * down event; onDownTouchEvent replaces it.
     */
    private BoundedMotionTracker motionTracker = MotionTracker.boundedTo(new Rect(0, 0, 0, 0));

    private Callback callback;

    public DashboardBottomPanelView(final Context context, final AttributeSet attributeSet) {

        super(context, attributeSet);
        init();
    }

    private void init() {

        // Inflating with this panel as root attaches the layout and returns the panel, so
        // ButterKnife binds fields against the panel itself; setupView must run afterwards because
        // it uses contentView.
        ButterKnife.bind(inflate(getContext(), R.layout.view_dashboard_bottom_panel, this));
        setupView();
    }

    private void setupView() {

        setOrientation(VERTICAL);
        // Swallow touches on the content area so only the panel itself tracks toggle gestures
        contentView.setOnTouchListener((view, event) -> true);
    }

    public void bindCallback(final Callback callback) {

        this.callback = callback;
    }

    public void bindVehicle(final Vehicle vehicle) {

        // A null vehicle hides the parked-time row, both aux buttons and their separator, and
        // returns without replacing the stored vehicle, so bindExpandedState keeps using the
        // previous one.
        if (vehicle == null) {
            ViewUtils.setViewsVisibility(false, timeLockedView, aux1Button, aux2Button, auxSeparatorView);
            return;
        }

        this.vehicle = vehicle;

        ViewUtils.setViewsVisibility(vehicle.isParked(), timeLockedView);
        // On a one-way plan, trunk and panic become no-result buttons and the aux controls are
        // hidden; otherwise each aux button follows its own flag.
        ViewUtils.setProgressButtonsAsNoResult(vehicle.isOneWayPlan(), trunkButton, panicButton);

        if (vehicle.isOneWayPlan()) {
            ViewUtils.setViewsVisibility(false, aux1Button, aux2Button, auxSeparatorView);
        } else {
            ViewUtils.setViewsVisibility(vehicle.isAux1Enabled(), aux1Button);
            ViewUtils.setViewsVisibility(vehicle.isAux2Enabled(), aux2Button);
            // The separator shows only when both aux buttons do; for example, aux1 enabled with
            // aux2 disabled hides it.
            ViewUtils.setViewsVisibility(vehicle.isAux1Enabled() && vehicle.isAux2Enabled(), auxSeparatorView);
        }
    }

    /**
     * The parked time is written as a relative span computed at this call, so the text is only as
     * fresh as the last call.
     */
    public void bindExpandedState(final boolean expanded) {

        if (expanded) {
            toggleButton.setImageResource(R.drawable.ic_toggle_opened);
        } else {
            toggleButton.setImageResource(R.drawable.ic_toggle_closed);
        }

        if (vehicle != null) {
            if (vehicle.isParked()) {
                timeLockedTextView.setText(TimeExtensionKt.getRelativeTimeSpanString(vehicle.getParkedTime(), getContext()));
            }
        }
    }

    /**
     * Only down, move, up and cancel are handled; any other action returns false. Returning true
     * for the down event is what keeps the rest of the gesture coming to this view.
     */
    @Override
    public boolean onTouchEvent(final MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return onDownTouchEvent(event);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            return onMoveTouchEvent(event);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            return onUpTouchEvent(event);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            return onCancelTouchEvent();
        }
        return false;
    }

    private boolean onDownTouchEvent(final MotionEvent event) {

        // A fresh tracker per gesture, bounded to the toggle button's current screen rectangle, so
        // a layout change between gestures is picked up.
        motionTracker = MotionTracker.boundedTo(computeToggleButtonArea());
        motionTracker.start(event);
        updateUi();
        return true;
    }

    private boolean onMoveTouchEvent(final MotionEvent event) {

        // Once no gesture is in progress, for example after a cancel, moves are refused but the
        // button background is still refreshed.
        if (!motionTracker.inProgress()) {
            updateUi();
            return false;
        }

        motionTracker.track(event);
        updateUi();
        return true;
    }

    private boolean onUpTouchEvent(final MotionEvent event) {

        // An up with no gesture in progress, or one the tracker already marked completed, reports
        // nothing.
        if (!motionTracker.inProgress() || motionTracker.isCompleted()) {
            updateUi();
            return false;
        }
        // The motion is computed, then the tracker is reset and the UI refreshed before the
        // callback runs. A swipe up wins over a swipe down, which wins over a click, and any other
        // motion reports nothing; bindCallback must have been called before a gesture ends.
        final Motion motion = motionTracker.stop(event).computeMotion();
        motionTracker.reset();
        updateUi();

        if (motion.hasSwipedUp()) {
            callback.onSwipeUpToggle();
        } else if (motion.hasSwipedDown()) {
            callback.onSwipeDownToggle();
        } else if (motion.hasClicked()) {
            callback.onClickToggle();
        }
        return true;
    }

    private boolean onCancelTouchEvent() {

        motionTracker.reset();
        updateUi();
        return true;
    }

    /**
     * Takes the button's drawing rectangle and offsets it by the button's location on screen. For
     * example, a 48 by 48 button at screen position (100, 1800) yields the rectangle (100, 1800,
     * 148, 1848).
     */
    private Rect computeToggleButtonArea() {

        final Rect rect = new Rect();
        toggleButton.getDrawingRect(rect);
        final int[] viewLocation = new int[2];
        toggleButton.getLocationOnScreen(viewLocation);
        final int x = viewLocation[0];
        final int y = viewLocation[1];
        rect.offset(x, y);
        return rect;
    }

    /**
     * The pressed background shows only while a gesture is in progress and still inside the button
     * bounds; leaving the bounds mid-swipe reverts it to the default.
     */
    private void updateUi() {

        final boolean buttonPressed = motionTracker.inProgress() && motionTracker.insideBounds();

        int buttonBackgroundId;
        if (buttonPressed) {
            buttonBackgroundId = R.drawable.bg_button_branded_solid_pressed;
        } else {
            buttonBackgroundId = R.drawable.bg_button_branded_solid_default;
        }
        toggleButton.setBackgroundResource(buttonBackgroundId);
    }

    /**
     * Wired through the binding class; each handler needs bindCallback to have been called first.
     */
    @OnClick(R.id.view_dashboard_bottom_panel_trunk)
    void didClickTrunk() {

        callback.onClickTrunk(trunkButton);
    }

    @OnClick(R.id.view_dashboard_bottom_panel_panic)
    void didClickPanic() {

        callback.onClickPanic(panicButton);
    }

    @OnClick(R.id.view_dashboard_bottom_panel_map)
    void didClickMap() {

        callback.onClickMap(mapButton);
    }

    @OnClick(R.id.view_dashboard_bottom_panel_aux1)
    void didClickAux1() {

        callback.onClickAux1(aux1Button);
    }

    @OnClick(R.id.view_dashboard_bottom_panel_aux2)
    void didClickAux2() {

        callback.onClickAux2(aux2Button);
    }

    /**
     * Maps a command to the button that shows its progress; any command other than AUX1, AUX2,
     * PANIC and TRUNK returns null, so callers must handle null.
     */
    public ProgressButton getProgressButton(final VehicleCommand command) {

        switch (command) {
            case AUX1:
                return aux1Button;
            case AUX2:
                return aux2Button;
            case PANIC:
                return panicButton;
            case TRUNK:
                return trunkButton;
            default:
                return null;
        }
    }
}
