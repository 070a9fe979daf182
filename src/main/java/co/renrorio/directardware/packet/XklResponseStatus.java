/*
 * Maps the one status byte to a constant, getId giving the byte and fromId decoding a received
 * one.
 */
package co.renrorio.directardware.packet;

import co.renrorio.directardware.exception.XklPacketException;

/**
 * Status byte that follows the type in every packet the module sends.
 */
public enum XklResponseStatus {

    SUCCESS(0x00),

    FAILURE(0x01),

    UNAUTHORIZED(0x02);

    private final byte mId;

    XklResponseStatus(int id) {
        // Narrowed once here so fromId can compare bytes directly.
        mId = (byte) id;
    }

    public byte getId() {
        return mId;
    }

    public static XklResponseStatus fromId(byte id) throws XklPacketException {
        for (XklResponseStatus status : values()) {
            if (status.mId == id) {
                return status;
            }
        }

        // Any byte without a constant, such as 0x03, throws instead of returning null.
        throw new XklPacketException("Unknown response status [0x%02X].", id);
    }
}
