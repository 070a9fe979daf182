package com.melrotro.viper.view.home;

/**
 * The entries of the home drawer's menu.
 */
public enum HomeDrawerMenuViewType {
    SMART_SCHEDULE,
    MOTOR_CLUB,
    SETTINGS,
    HELP,
    PRODUCTS
}
