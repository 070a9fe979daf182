/*
 * Holds a decoded ESP answer. The protocol is fixed to ESP, and the payload is read as a single
 * status byte.
 */
package com.melrotro.viper.interfaces;

/**
 * An ESP2 answer: its payload is one status byte.
 */
public class AppMessageEsp implements AppMessage {

    private final ResponseCode responseCode;
    private final byte[] data;

    /**
     * Package-private; instances come from AppMessage.decode, which passes the bytes after the
     * 3-byte header.
     */
    AppMessageEsp(ResponseCode responseCode, byte[] data) {
        this.responseCode = responseCode;
        this.data = data;
    }

    @Override
    public DeviceProtocol getDeviceProtocol() {
        return DeviceProtocol.ESP;
    }

    @Override
    public ResponseCode getResponseCode() {
        return responseCode;
    }

    @Override
    public boolean hasReadableData() {
        // Exactly one byte is needed: a 2-byte payload gives false even with SUCCESS_WITH_DATA.
        return responseCode == ResponseCode.SUCCESS_WITH_DATA && data.length == 1;
    }

    /**
     * Reads data[0], which throws ArrayIndexOutOfBoundsException on an empty payload, so check
     * hasReadableData first.
     */
    public byte getData() {
        return data[0];
    }
}
