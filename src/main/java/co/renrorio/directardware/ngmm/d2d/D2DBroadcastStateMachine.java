/*
 * Listens for D2D broadcast packets on the connection and emits each one as a D2DMessage. Every
 * subscription sets up the single LISTENING state. processPacket reads the type, status, message
 * id and data in that order, and emits only ids it knows.
 */
package co.renrorio.directardware.ngmm.d2d;

import co.renrorio.directardware.exception.XklPacketException;
import co.renrorio.directardware.ngmm.NgmmStateMachine;
import co.renrorio.directardware.packet.XklPacketDecoder;
import co.renrorio.directardware.packet.XklPacketType;
import co.renrorio.directardware.protocol.d2d.D2DMessage;
import co.renrorio.directardware.protocol.d2d.D2DMessageType;
import co.renrorio.directardware.protocol.d2d.D2DResponseMessageType;
import co.renrorio.directardware.status.ExtendedStatus;

import com.polidea.rxandroidble.RxBleConnection;

import rx.Subscriber;

/**
 * Emits every D2D broadcast (status, message id, data) until unsubscribed; other packets and
 * unknown message ids are skipped.
 */
public class D2DBroadcastStateMachine extends NgmmStateMachine<D2DMessage<?>, D2DBroadcastStateMachine.State> {

    public enum State {
        LISTENING
    }

    public D2DBroadcastStateMachine(RxBleConnection bleConnection) {
        super(bleConnection);
    }

    @Override
    protected void setUp(Subscriber<? super D2DMessage<?>> subscriber) {
        states(State.LISTENING);
        super.setUp(subscriber);
    }

    @Override
    protected void processPacket(XklPacketDecoder decoder) throws XklPacketException {
        if (decoder.readResponseType() != XklPacketType.D2D_BROADCAST) {
            return;
        }

        // The status is read only to move past it, and a broadcast is emitted whatever the status
        // says.
        decoder.readResponseStatus();
        byte id = decoder.readByte();
        byte[] data = decoder.readData();
        // fromId returns null for unknown ids, which are logged and dropped, so the stream does
        // not fail.
        D2DMessageType type = D2DResponseMessageType.fromId(id);
        if (type == null) {
            timber().w("Skipping unknown D2D message [0x%02X].", id);
        } else if (type == D2DResponseMessageType.SET_EXTENDED_STATUS) {
            // Only the extended status is parsed; every other known message carries its raw data
            // bytes.
            emitEvent(new D2DMessage<>(type, ExtendedStatus.from(data)));
        } else {
            emitEvent(new D2DMessage<>(type, data));
        }
    }
}
