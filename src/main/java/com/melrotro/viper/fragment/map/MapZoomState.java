package com.melrotro.viper.fragment.map;

/**
 * What the map camera was last fitted to.
 */
public enum MapZoomState {
    ON_VEHICLE,
    ON_USER,
    USER_AND_VEHICLE
}
