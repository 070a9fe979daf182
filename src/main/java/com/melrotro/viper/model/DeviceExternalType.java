/*
 * Names the external device types. equalsDeviceType lowercases its argument before comparing, so
 * matching ignores case and a null argument throws.
 */
package com.melrotro.viper.model;

public enum DeviceExternalType {
    COLT("colt"),
    DMP("dmp");

    private final String externalTypeName;

    DeviceExternalType(String type) {
        externalTypeName = type;
    }

    public boolean equalsDeviceType(String deviceType) {
        return externalTypeName.equals(deviceType.toLowerCase());
    }
}
