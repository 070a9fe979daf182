package com.melrotro.viper.repository;

import android.support.annotation.Nullable;

/**
 * The session keys agreed with paired DS4 (NGMM) devices, by the device's MAC address.
 */
public interface NgmmSessionKeyRepository {

    /** The key kept for the device; null when it was never paired with this phone. */
    @Nullable
    byte[] getSessionKey(String macAddress);

    void setSessionKey(String macAddress, byte[] sessionKey);

    void removeSessionKey(String macAddress);
}
