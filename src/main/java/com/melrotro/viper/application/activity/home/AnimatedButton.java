package com.melrotro.viper.application.activity.home;

/**
 * A command button that shows the command's progress: it animates while the command runs and
 * shows the result when it ends.
 */
public interface AnimatedButton {

    void startAnimation();

    /**
     * @param success true to show success, false to show failure
     */
    void stopAnimation(boolean success);
}
