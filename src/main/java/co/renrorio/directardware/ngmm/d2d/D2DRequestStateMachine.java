package co.renrorio.directardware.ngmm.d2d;

import co.renrorio.directardware.exception.XklPacketException;
import co.renrorio.directardware.ngmm.XklCommandStateMachine;
import co.renrorio.directardware.packet.XklPacketDecoder;
import co.renrorio.directardware.packet.XklPacketType;
import co.renrorio.directardware.protocol.d2d.D2DMessageType;

import com.polidea.rxandroidble.RxBleConnection;

import java.util.concurrent.TimeUnit;

/**
 * Sends a D2D request and finishes with the data of the D2D answer whose message id is the
 * expected one (after the status: message id, then data).
 */
public class D2DRequestStateMachine extends XklCommandStateMachine<byte[]> {

    private final D2DMessageType mAnswerType;

    public D2DRequestStateMachine(D2DRequest request, D2DMessageType answerType, RxBleConnection bleConnection,
                                  long timeout, TimeUnit timeoutUnit) {
        super(XklPacketType.D2D, request.toPacket(), XklPacketDecoder::readData, bleConnection, timeout, timeoutUnit);
        mAnswerType = answerType;
    }

    @Override
    protected boolean isAnswer(XklPacketDecoder decoder) throws XklPacketException {
        return decoder.readByte() == mAnswerType.getId();
    }
}
