/*
 * Maps each two-byte packet type code to one constant, getValue giving the code and forValue
 * turning a code back into its constant. A request and its response share a constant, so one
 * lookup serves both directions once the caller has put the bytes in order.
 */
package co.renrorio.directardware.packet;

import co.renrorio.directardware.exception.XklPacketException;

/**
 * Packet types. A request and its response carry the same type: big-endian in a request,
 * little-endian in a response.
 */
public enum XklPacketType {

    PAIR(0x0101),

    BOND(0x0102),

    SESSION_OPEN(0x0103),

    SESSION_AUTHENTICATE(0x0104),

    INSTALLER_SESSION(0x0105),

    ALLOW_PAIRING(0x0106),

    WHITELIST_READ(0x0201),

    WHITELIST_DELETE(0x0202),

    WHITELIST_MAKE_PRIMARY(0x0203),

    WHITELIST_NAME(0x0204),

    D2D(0x0301),

    D2D_BROADCAST(0x0302),

    NGMM_INTERNAL_TIMEOUT_ERROR(0x0F01);

    private final int mValue;

    XklPacketType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Scans values(), which copies the array on each call, and returns the first match. A code
     * with no constant, such as 0x0107, throws instead of returning null.
     */
    public static XklPacketType forValue(int value) throws XklPacketException {
        for (XklPacketType type : values()) {
            if (type.mValue == value) {
                return type;
            }
        }

        // %04X pads to four hex digits, so a code of 0x107 prints as 0x0107.
        throw new XklPacketException("Unknown packet type [0x%04X].", value);
    }
}
