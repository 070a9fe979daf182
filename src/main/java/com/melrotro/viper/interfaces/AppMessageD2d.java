/*
 * Holds a decoded answer whose protocol is anything but ESP, keeping its protocol, response code
 * and payload.
 */
package com.melrotro.viper.interfaces;

/**
 * A D2D answer: its payload is the module's bytes as they came.
 */
public class AppMessageD2d implements AppMessage {

    private final DeviceProtocol deviceProtocol;
    private final ResponseCode responseCode;
    private final byte[] data;

    /**
     * Package-private, so instances come from AppMessage.decode.
     */
    AppMessageD2d(DeviceProtocol deviceProtocol, ResponseCode responseCode, byte[] data) {
        this.deviceProtocol = deviceProtocol;
        this.responseCode = responseCode;
        this.data = data;
    }

    @Override
    public DeviceProtocol getDeviceProtocol() {
        return deviceProtocol;
    }

    @Override
    public ResponseCode getResponseCode() {
        return responseCode;
    }

    @Override
    public boolean hasReadableData() {
        // Any non-empty payload counts: SUCCESS_WITH_DATA with 4 bytes is true, and with 0 bytes
        // it is false.
        return responseCode == ResponseCode.SUCCESS_WITH_DATA && data.length > 0;
    }

    /**
     * Returns the stored array itself, so changes by the caller show up in this message.
     */
    public byte[] getData() {
        return data;
    }
}
