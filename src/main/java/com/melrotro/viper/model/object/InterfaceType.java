package com.melrotro.viper.model.object;

import android.text.TextUtils;

/**
 * How the telematics unit talks to the vehicle's remote starter, as the server names it in a
 * device's interface type (DS4 for the bluetooth-only NGMM devices).
 */
public enum InterfaceType {
    D2D,
    ESP2,
    PAGER,
    DS4,
    UNKNOWN;

    /** The type named by the text, ignoring case; UNKNOWN for empty or unknown text. */
    public static InterfaceType fromString(String interfaceType) {
        if (!TextUtils.isEmpty(interfaceType)) {
            for (InterfaceType type : values()) {
                if (type.name().equalsIgnoreCase(interfaceType.trim())) {
                    return type;
                }
            }
        }
        return UNKNOWN;
    }
}
