package com.melrotro.viper.mvp;

/**
 * Marker for the screens a presenter talks to.
 */
public interface BaseView {
}
