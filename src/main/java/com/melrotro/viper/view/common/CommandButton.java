package com.melrotro.viper.view.common;

/**
 * What shows the progress of a vehicle command: started when it is sent, stopped with its
 * outcome, or cancelled.
 */
public interface CommandButton {
    void startAnimating();

    void stopAnimating(boolean isSuccessful);

    void cancelAnimation();
}
