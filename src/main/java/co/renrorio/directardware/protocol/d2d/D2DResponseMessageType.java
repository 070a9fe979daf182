package co.renrorio.directardware.protocol.d2d;

/**
 * Answers carrying a vehicle value, in reply to a request or broadcast by the module.
 */
public enum D2DResponseMessageType implements D2DMessageType {

    SET_BAT_VOLT(0x50),

    SET_SENS_TEMP(0x51),

    SET_RUNTIME(0x52),

    SET_ENG_TEMP(0x53),

    SET_EXTENDED_STATUS(0x54),

    SET_FUEL_LEVEL(0x55),

    SET_STATUS(0x56),

    SET_DTC(0x57),

    SET_CLR_DTC(0x58),

    SET_ODO(0x59),

    SET_RPM(0x5A),

    SET_SPEED(0x5B),

    SET_TPMS(0x5C),

    SET_VIN_1(0x5D),

    SET_VIN_2(0x5E),

    SET_VIN_3(0x5F),

    SET_VIN_4(0x60),

    SET_VIN_5(0x61),

    SET_VIN_6(0x62);

    private final byte mId;

    D2DResponseMessageType(int id) {
        mId = (byte) id;
    }

    @Override
    public byte getId() {
        return mId;
    }

    /**
     * @return the response or status type with this id, or null
     */
    public static D2DMessageType fromId(byte id) {
        for (D2DResponseMessageType type : values()) {
            if (type.mId == id) {
                return type;
            }
        }
        for (D2DStatusMessageType type : D2DStatusMessageType.values()) {
            if (type.getId() == id) {
                return type;
            }
        }
        return null;
    }
}
