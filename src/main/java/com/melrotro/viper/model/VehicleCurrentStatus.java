/*
 * Decodes a single status byte into armed, valet, panic and remote-start flags and serializes them
 * back to hex. Null comes back for a null or unreadable message, or for a string that is not
 * exactly one byte.
 */
package com.melrotro.viper.model;

import com.melrotro.viper.interfaces.AppMessageEsp;
import co.renrorio.directardware.helper.Bytes;

import timber.log.Timber;

public class VehicleCurrentStatus extends VehicleBaseStatus {

    private boolean isArmed;
    private boolean isValetModeActive;
    private boolean isPanicOn;
    private boolean isRemoteStarterActive;

    /**
     * Private so that instances exist only through decode.
     */
    private VehicleCurrentStatus() {
    }

    public static VehicleCurrentStatus decode(AppMessageEsp message) {
        if (message == null || !message.hasReadableData()) {
            return null;
        }

        return decode(message.getData());
    }

    /**
     * Only bits 0, 1, 3 and 4 are read. Bits 2, 5, 6 and 7 are ignored, so serialize leaves them
     * clear, and a byte with any of them set does not survive a decode and serialize round trip.
     */
    private static VehicleCurrentStatus decode(final byte data) {
        VehicleCurrentStatus status = new VehicleCurrentStatus();
        status.isArmed = Bytes.isBitSet(data, 0);
        status.isValetModeActive = Bytes.isBitSet(data, 1);
        status.isPanicOn = Bytes.isBitSet(data, 3);
        status.isRemoteStarterActive = Bytes.isBitSet(data, 4);

        return status;
    }

    public static VehicleCurrentStatus decode(final String code) {
        byte[] bytes = Bytes.hexToBytes(code);
        if (bytes.length != 1) {
            Timber.e("App message payload data length should equal 1, current is [%d]. Returning null.",
                    bytes.length);
            return null;
        }

        return decode(bytes[0]);
    }

    public boolean isArmed() {
        return isArmed;
    }

    public boolean isValetModeActive() {
        return isValetModeActive;
    }

    public boolean isPanicOn() {
        return isPanicOn;
    }

    public boolean isRemoteStarterActive() {
        return isRemoteStarterActive;
    }

    public String serialize() {
        byte result = 0x00;
        result = Bytes.setBit(result, 0, isArmed);
        result = Bytes.setBit(result, 1, isValetModeActive);
        result = Bytes.setBit(result, 3, isPanicOn);
        result = Bytes.setBit(result, 4, isRemoteStarterActive);

        return Bytes.bytesToHex(result);
    }

    /**
     * The remote starter flag is printed as Running.
     */
    @Override
    public String toString() {
        return String.format("Armed %b, Valet Mode %b, Panic %b, Running %b",
                isArmed, isValetModeActive, isPanicOn, isRemoteStarterActive);
    }
}
