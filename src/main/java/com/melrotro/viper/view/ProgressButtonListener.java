package com.melrotro.viper.view;

/**
 * Told when a progress button's spinning starts and when the button is free again.
 */
public interface ProgressButtonListener {
    void onAnimationStarted();

    void onAnimationReleased();
}
