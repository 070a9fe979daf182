package co.renrorio.directardware.protocol.d2d;

/**
 * Requests for a vehicle value; the answer is the {@link D2DResponseMessageType} with the id plus 0x40.
 */
public enum D2DRequestMessageType implements D2DMessageType {

    REQ_BAT_VOLT(0x10),

    REQ_SENS_TEMP(0x11),

    REQ_RUNTIME(0x12),

    REQ_ENG_TEMP(0x13),

    REQ_EXTENDED_STATUS(0x14),

    REQ_FUEL_LEVEL(0x15),

    REQ_INPUT_STATUS(0x16),

    REQ_DTC(0x17),

    REQ_CLR_DTC(0x18),

    REQ_ODO(0x19),

    REQ_RPM(0x1A),

    REQ_SPEED(0x1B),

    REQ_TPMS(0x1C),

    REQ_VIN_1(0x1D),

    REQ_VIN_2(0x1E),

    REQ_VIN_3(0x1F),

    REQ_VIN_4(0x20),

    REQ_VIN_5(0x21),

    REQ_VIN_6(0x22);

    private final byte mId;

    D2DRequestMessageType(int id) {
        mId = (byte) id;
    }

    @Override
    public byte getId() {
        return mId;
    }
}
