package com.melrotro.viper.interactor.usecase.backend.colt.alerts.model;

/**
 * Whether a SmartFence alerts when the vehicle enters the fence or when it leaves it.
 */
public enum SmartFenceDirectionType {
    ENTER,
    EXIT
}
