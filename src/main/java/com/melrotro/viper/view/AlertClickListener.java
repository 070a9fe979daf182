package com.melrotro.viper.view;

/**
 * Taps on an alert row: the first tap on an alert never set up opens its setup; later taps switch
 * it on or off.
 */
public interface AlertClickListener {
    void onFirstSetup();

    void onToggleStateChange(boolean isChecked);
}
