package com.melrotro.viper.shared;

import android.view.animation.Animation;

/**
 * An animation listener that does nothing, so a listener overrides only the callbacks it needs.
 */
public class AnimationListenerAdapter implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
