package com.melrotro.viper.utils;

/**
 * What a finished touch gesture was, from its vertical travel in pixels (negative is upwards).
 */
public class Motion {

    private final float deltaY;
    private final boolean clicked;

    Motion(float deltaY, boolean clicked) {
        this.deltaY = deltaY;
        this.clicked = clicked;
    }

    public boolean hasSwipedUp() {
        return deltaY <= -MotionTracker.SWIPE_DISTANCE;
    }

    public boolean hasSwipedDown() {
        return deltaY >= MotionTracker.SWIPE_DISTANCE;
    }

    public boolean hasClicked() {
        return clicked;
    }
}
