package com.melrotro.viper.activity;

/**
 * The two layouts DashboardActivity can show: the standard (classic or modern) dashboard, or the
 * map with the command controls.
 */
public enum DashboardType {
    STANDARD,
    MAP
}
