/*
 * Holds the vibration pattern that the dashboard view plays with its panic animation.
 */
@file:JvmName("RealTimeStatusBarViewKt")

package com.melrotro.viper.view.dashboard

internal val VIBRATION_PATTERN = longArrayOf(0, 50, 150, 50, 750)
