package co.renrorio.directardware.protocol.d2d;

/**
 * Remote commands (remote 1 button presses); the module acknowledges one with the same id.
 */
public enum D2DControlMessageType implements D2DMessageType {

    FN_LOCK_REM1_ON(0x01),

    FN_UNLOCK_ALL_REM1_ON(0x02),

    FN_UNLOCK_DR_REM1_ON(0x03),

    FN_START_STOP_REM(0x04),

    FN_AUX1_REM1_ON(0x05),

    FN_AUX2_REM1_ON(0x06),

    FN_PANIC_REM1_ON(0x07),

    FN_TRUNK_REM1_ON(0x08);

    private final byte mId;

    D2DControlMessageType(int id) {
        mId = (byte) id;
    }

    @Override
    public byte getId() {
        return mId;
    }
}
