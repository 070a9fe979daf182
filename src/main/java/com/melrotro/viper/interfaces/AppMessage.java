package com.melrotro.viper.interfaces;

import android.support.annotation.Nullable;

import co.renrorio.directardware.helper.Bytes;

/**
 * The module's answer relayed by the server as hex: one byte of device protocol, the response code
 * on two bytes (big endian), then the protocol's payload.
 */
public interface AppMessage {

    int HEADER_LENGTH = 3;

    DeviceProtocol getDeviceProtocol();

    ResponseCode getResponseCode();

    /**
     * True when the module answered with data and the payload holds some.
     */
    boolean hasReadableData();

    /**
     * Null for a missing, malformed or too short message.
     */
    @Nullable
    static AppMessage decode(@Nullable String hex) {
        if (hex == null || hex.isEmpty() || hex.length() % 2 != 0) {
            return null;
        }
        byte[] bytes;
        try {
            bytes = Bytes.hexToBytes(hex);
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (bytes.length < HEADER_LENGTH) {
            return null;
        }
        DeviceProtocol protocol = DeviceProtocol.Companion.fromId(bytes[0]);
        ResponseCode responseCode = ResponseCode.Companion.fromId(((bytes[1] & 0xff) << 8) | (bytes[2] & 0xff));
        byte[] data = new byte[bytes.length - HEADER_LENGTH];
        System.arraycopy(bytes, HEADER_LENGTH, data, 0, data.length);
        if (protocol == DeviceProtocol.ESP) {
            return new AppMessageEsp(responseCode, data);
        }
        return new AppMessageD2d(protocol, responseCode, data);
    }
}
