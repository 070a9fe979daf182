/*
 * Decodes a single status byte into eight vehicle flags, one per bit, and serializes them back to
 * a hex string using the same bit positions, so decoding a serialized status gives the same flags.
 * Instances come only from the decode methods. These return null when the message is null or
 * unreadable, or when a hex string does not yield exactly one byte.
 */
package com.melrotro.viper.model;

import com.melrotro.viper.interfaces.AppMessageEsp;
import co.renrorio.directardware.helper.Bytes;

import timber.log.Timber;

public class VehicleActiveStatus extends VehicleBaseStatus {

    private boolean isTrunkTriggerOpen;
    private boolean isSensor1Active;
    private boolean isDoorTriggerOpen;
    private boolean isSensor2Active;
    private boolean isIgnitionOn;
    private boolean isHoodTriggerOpen;
    private boolean isSensor3Active;
    private boolean isZone8Set;

    private VehicleActiveStatus() {
    }

    /**
     * Passes the readable message data to the matching decode overload.
     */
    public static VehicleActiveStatus decode(AppMessageEsp message) {
        if (message == null || !message.hasReadableData()) {
            return null;
        }

        return decode(message.getData());
    }

    /**
     * Bit 0 is trunk, 1 sensor 1, 2 door, 3 sensor 2, 4 ignition, 5 hood, 6 sensor 3 and 7 zone 8.
     * For example, a byte with only bits 2 and 4 set reads as door open and ignition on, with
     * every other flag false.
     */
    private static VehicleActiveStatus decode(final byte data) {
        VehicleActiveStatus status = new VehicleActiveStatus();
        status.isTrunkTriggerOpen = Bytes.isBitSet(data, 0);
        status.isSensor1Active = Bytes.isBitSet(data, 1);
        status.isDoorTriggerOpen = Bytes.isBitSet(data, 2);
        status.isSensor2Active = Bytes.isBitSet(data, 3);
        status.isIgnitionOn = Bytes.isBitSet(data, 4);
        status.isHoodTriggerOpen = Bytes.isBitSet(data, 5);
        status.isSensor3Active = Bytes.isBitSet(data, 6);
        status.isZone8Set = Bytes.isBitSet(data, 7);

        return status;
    }

    /**
     * A hex string that converts to zero bytes or to several bytes is logged and rejected with
     * null instead of being partly decoded.
     */
    public static VehicleActiveStatus decode(final String code) {
        byte[] bytes = Bytes.hexToBytes(code);
        if (bytes.length != 1) {
            Timber.e("App message payload data length should equal 1, current is [%d]. Returning null.",
                    bytes.length);
            return null;
        }

        return decode(bytes[0]);
    }

    public boolean isTrunkTriggerOpen() {
        return isTrunkTriggerOpen;
    }

    public boolean isSensor1Active() {
        return isSensor1Active;
    }

    public boolean isDoorTriggerOpen() {
        return isDoorTriggerOpen;
    }

    public boolean isSensor2Active() {
        return isSensor2Active;
    }

    public boolean isIgnitionOn() {
        return isIgnitionOn;
    }

    public boolean isHoodTriggerOpen() {
        return isHoodTriggerOpen;
    }

    public boolean isSensor3Active() {
        return isSensor3Active;
    }

    public boolean isZone8Set() {
        return isZone8Set;
    }

    public String serialize() {
        byte result = 0x00;
        result = Bytes.setBit(result, 0, isTrunkTriggerOpen);
        result = Bytes.setBit(result, 1, isSensor1Active);
        result = Bytes.setBit(result, 2, isDoorTriggerOpen);
        result = Bytes.setBit(result, 3, isSensor2Active);
        result = Bytes.setBit(result, 4, isIgnitionOn);
        result = Bytes.setBit(result, 5, isHoodTriggerOpen);
        result = Bytes.setBit(result, 6, isSensor3Active);
        result = Bytes.setBit(result, 7, isZone8Set);

        return Bytes.bytesToHex(result);
    }

    /**
     * Only the trunk, door, ignition and hood flags are printed; the sensor and zone flags are
     * left out.
     */
    @Override
    public String toString() {
        return String.format("Trunk Open %b, Door Open %b, Ignition On %b, Hood Open %b",
                isTrunkTriggerOpen, isDoorTriggerOpen, isIgnitionOn, isHoodTriggerOpen);
    }
}
