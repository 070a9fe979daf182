package com.melrotro.viper.application.activity.home;

import com.melrotro.viper.widget.ProgressButton;

/**
 * Implemented by a host activity that wants the command button of its page once the page has
 * created it.
 */
public interface ProgressButtonPostCreate {

    void onPostCreate(ProgressButton progressButton);
}
