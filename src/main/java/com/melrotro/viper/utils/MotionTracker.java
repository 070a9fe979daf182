package com.melrotro.viper.utils;

import android.graphics.Rect;
import android.view.MotionEvent;

/**
 * Follows one touch gesture from down to up and tells what it was: a swipe up, a swipe down or a
 * click.
 */
public class MotionTracker {

    /**
     * How far, in pixels, a finger must travel vertically for a swipe.
     */
    static final float SWIPE_DISTANCE = 100f;

    protected MotionEvent downEvent;
    protected MotionEvent moveEvent;
    protected MotionEvent upEvent;

    public static BoundedMotionTracker boundedTo(Rect bounds) {
        return new BoundedMotionTracker(bounds);
    }

    public MotionTracker start(MotionEvent event) {
        reset();
        downEvent = MotionEvent.obtain(event);
        return this;
    }

    public MotionTracker track(MotionEvent event) {
        moveEvent = MotionEvent.obtain(event);
        return this;
    }

    public MotionTracker stop(MotionEvent event) {
        upEvent = MotionEvent.obtain(event);
        return this;
    }

    public MotionTracker reset() {
        downEvent = null;
        moveEvent = null;
        upEvent = null;
        return this;
    }

    public boolean inProgress() {
        return downEvent != null;
    }

    public boolean isCompleted() {
        return downEvent != null && upEvent != null;
    }

    protected boolean hasClicked() {
        return true;
    }

    public Motion computeMotion() {
        if (!isCompleted()) {
            return new Motion(0f, false);
        }
        float deltaY = upEvent.getRawY() - downEvent.getRawY();
        return new Motion(deltaY, Math.abs(deltaY) < SWIPE_DISTANCE && hasClicked());
    }
}
