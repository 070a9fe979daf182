package com.melrotro.viper.interactor.usecase.backend.colt.alerts.model;

import com.melrotro.viper.constants.CalAmpConstants;

/**
 * The two SmartFence slots of a vehicle. Slot A is the device's geozone 3 and slot B its geozone 2.
 */
public enum SmartFenceOrderType {
    A(CalAmpConstants.Actions.SET_SMARTFENCE_A),
    B(CalAmpConstants.Actions.SET_SMARTFENCE_B);

    /** The command that places this slot's circle on the device. */
    private final String setCircleCommand;

    SmartFenceOrderType(String setCircleCommand) {
        this.setCircleCommand = setCircleCommand;
    }

    public String getSetCircleCommand() {
        return setCircleCommand;
    }
}
