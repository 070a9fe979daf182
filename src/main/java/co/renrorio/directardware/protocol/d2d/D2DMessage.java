package co.renrorio.directardware.protocol.d2d;

/**
 * A D2D message received from the module: its type and its decoded payload.
 *
 * @param <T> payload type, {@link co.renrorio.directardware.status.ExtendedStatus} for
 *            SET_EXTENDED_STATUS and the raw bytes otherwise
 */
public class D2DMessage<T> {

    private final D2DMessageType mType;

    private final T mPayload;

    public D2DMessage(D2DMessageType type, T payload) {
        mType = type;
        mPayload = payload;
    }

    public D2DMessageType getType() {
        return mType;
    }

    public T getPayload() {
        return mPayload;
    }

    @Override
    public String toString() {
        return "D2DMessage(" + mType + ")";
    }
}
