package co.renrorio.directardware.ngmm.d2d;

import co.renrorio.directardware.helper.Bytes;
import co.renrorio.directardware.packet.XklPacket;
import co.renrorio.directardware.packet.XklPacketType;
import co.renrorio.directardware.protocol.d2d.D2DMessageType;

/**
 * A D2D message for the vehicle, sent as a D2D packet: message id (1 byte) and empty data.
 */
public class D2DRequest {

    private final D2DMessageType mType;

    public D2DRequest(D2DMessageType type) {
        mType = type;
    }

    public D2DMessageType getType() {
        return mType;
    }

    public XklPacket toPacket() {
        return XklPacket.request(XklPacketType.D2D).writeByte(mType.getId()).writeData(Bytes.EMPTY).build();
    }
}
