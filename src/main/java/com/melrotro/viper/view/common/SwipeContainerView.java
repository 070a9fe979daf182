/*
 * Vertical LinearLayout that recognises an upward swipe over itself and reports it through
 * Callback.onSwipeUp. Each ACTION_DOWN starts a new motion tracker bounded to the view's current
 * on-screen rectangle; moves feed it, and ACTION_UP stops it, computes the Motion and resets it.
 * ACTION_CANCEL resets the tracker without reporting. The callback is called without a null check,
 * so bindCallback must run before the first completed swipe.
 */
package com.melrotro.viper.view.common;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.melrotro.viper.utils.BoundedMotionTracker;
import com.melrotro.viper.utils.Motion;
import com.melrotro.viper.utils.MotionTracker;

public class SwipeContainerView extends LinearLayout {

    public interface Callback {
        void onSwipeUp();
    }

    private Callback callback;
    /**
     * Starts with an empty rectangle so the field is never null before the first touch.
     */
    private BoundedMotionTracker motionTracker = MotionTracker.boundedTo(new Rect(0,0,0,0));

    public SwipeContainerView(Context context) {
        super(context);
        init();
    }

    public SwipeContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwipeContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SwipeContainerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Before layout the view has no size or position, so the area is computed again on every
        // ACTION_DOWN.
        motionTracker = MotionTracker.boundedTo(computeSwipeViewArea());
        setOrientation(LinearLayout.VERTICAL);
    }

    // compute rectangle in screen from getDrawingRect
    private Rect computeSwipeViewArea() {
        // The drawing rect is in local coordinates; offsetting it by the screen location gives
        // screen coordinates, e.g. 0,0,300,200 at screen 40,500 becomes 40,500,340,700.
        Rect rect = new Rect();
        getDrawingRect(rect);
        int [] xy = {0,0};
        getLocationOnScreen(xy);
        rect.offset(xy[0],xy[1]);
        return rect;
    }

    public void bindCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            return onDownTouchEvent(event);
        } else if(event.getAction() == MotionEvent.ACTION_MOVE) {
            return onMoveTouchEvent(event);
        } else if(event.getAction() == MotionEvent.ACTION_UP) {
            return onUpTouchEvent(event);
        } else if(event.getAction() == MotionEvent.ACTION_CANCEL) {
            return onCancelTouchEvent();
        }
        return false;
    }

    private boolean onDownTouchEvent(MotionEvent event) {
        // A new tracker per gesture, so its bounds follow the view after the dashboard has
        // scrolled.
        this.motionTracker = MotionTracker.boundedTo(computeSwipeViewArea());
        this.motionTracker.start(event);
        // The dashboard around this view scrolls; without this it would take the swipe as a scroll.
        getParent().requestDisallowInterceptTouchEvent(true);
        // Returning true claims the gesture so the following move and up events arrive here.
        return true;
    }

    private boolean onMoveTouchEvent(MotionEvent event) {
        if( ! this.motionTracker.inProgress()) {
            // Moves with no gesture started on this view are not consumed.
            return false;
        }
        this.motionTracker.track(event);
        return true;
    }

    private boolean onUpTouchEvent(MotionEvent event) {
        // An up is ignored when nothing is being tracked or the tracker already reports
        // completion.
        if( ! this.motionTracker.inProgress() || this.motionTracker.isCompleted()) {
            return false;
        }
        Motion m = this.motionTracker.stop(event).computeMotion();
        this.motionTracker.reset();
        if(m.hasSwipedUp()) {
            this.callback.onSwipeUp();
        }
        return true;
    }

    private boolean onCancelTouchEvent() {
        this.motionTracker.reset();
        // Cancel is consumed after dropping the partial gesture, so no swipe is reported.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
