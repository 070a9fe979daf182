package co.renrorio.directardware.protocol.d2d;

/**
 * Status events the module broadcasts on its own.
 */
public enum D2DStatusMessageType implements D2DMessageType {

    SET_TRUNK_OPEN(0x70);

    private final byte mId;

    D2DStatusMessageType(int id) {
        mId = (byte) id;
    }

    @Override
    public byte getId() {
        return mId;
    }
}
