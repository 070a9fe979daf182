package co.renrorio.directardware.packet;

import co.renrorio.directardware.exception.XklPacketException;
import co.renrorio.directardware.helper.Bytes;

import com.google.common.base.Charsets;

import java.util.Arrays;

import okio.Buffer;

/**
 * An XKL packet as written on the link:
 * <pre>0xAA | escaped( length(2, big-endian) | type(2) | fields... | checksum(1) ) | 0xBB</pre>
 * The length counts the type and fields; the checksum is the XOR of every byte before it, length
 * included. Inside the markers 0xAA, 0xBB and 0xCC are sent as 0xCC followed by the byte. The type
 * is big-endian in a request and little-endian in a response, where a status byte follows it.
 */
public final class XklPacket {

    static final byte START_OF_PACKET = (byte) 0xAA;
    static final byte END_OF_PACKET = (byte) 0xBB;
    static final byte ESCAPE = (byte) 0xCC;

    private static final int LENGTH_SIZE = 2;
    private static final int TYPE_SIZE = 2;
    private static final int CHECKSUM_SIZE = 1;

    private final byte[] mPayload;

    private XklPacket(byte[] payload) {
        mPayload = payload;
    }

    /**
     * @return the framed bytes, as written to the device
     */
    public byte[] getPayload() {
        return mPayload;
    }

    public static Builder request(XklPacketType type) {
        Builder builder = new Builder();
        builder.mContent.writeShort(type.getValue());
        return builder;
    }

    public static Builder response(XklPacketType type, XklResponseStatus status) {
        Builder builder = new Builder();
        builder.mContent.writeShortLe(type.getValue());
        builder.mContent.writeByte(status.getId());
        return builder;
    }

    public static boolean isEscapableValue(byte value) {
        return value == START_OF_PACKET || value == END_OF_PACKET || value == ESCAPE;
    }

    /**
     * A packet is complete once an unescaped end marker follows the first byte; if bytes remain
     * after it, decoding reports the broken frame.
     */
    public static boolean isCompletePacket(byte[] bytes) {
        for (int i = 1; i < bytes.length; i++) {
            if (bytes[i] == ESCAPE) {
                i++;
            } else if (bytes[i] == END_OF_PACKET) {
                return true;
            }
        }

        return false;
    }

    /**
     * Checks the frame, length and checksum, and returns a decoder positioned on the type.
     */
    public static XklPacketDecoder decoder(byte[] frame) throws XklPacketException {
        XklPacketDecoder framed = new XklPacketDecoder(frame);
        byte[] body = framed.readBytes(framed.size());

        if (body.length < LENGTH_SIZE + TYPE_SIZE + CHECKSUM_SIZE) {
            throw new XklPacketException("Packet of [%d] bytes is too short.", body.length);
        }

        int length = Bytes.asInt(body[0], body[1]);
        int contentLength = body.length - LENGTH_SIZE - CHECKSUM_SIZE;
        if (length != contentLength) {
            throw new XklPacketException("Packet length [%d] does not match its [%d] bytes.", length, contentLength);
        }

        byte checksum = checksum(body, body.length - CHECKSUM_SIZE);
        if (checksum != body[body.length - 1]) {
            throw new XklPacketException("Bad checksum [0x%02X], expected [0x%02X].", body[body.length - 1], checksum);
        }

        return new XklPacketDecoder(frame(Arrays.copyOfRange(body, LENGTH_SIZE, body.length - CHECKSUM_SIZE)));
    }

    private static byte checksum(byte[] bytes, int count) {
        byte checksum = 0;
        for (int i = 0; i < count; i++) {
            checksum ^= bytes[i];
        }
        return checksum;
    }

    private static byte[] frame(byte[] body) {
        Buffer frame = new Buffer();
        frame.writeByte(START_OF_PACKET);
        for (byte value : body) {
            if (isEscapableValue(value)) {
                frame.writeByte(ESCAPE);
            }
            frame.writeByte(value);
        }
        frame.writeByte(END_OF_PACKET);
        return frame.readByteArray();
    }

    /**
     * Writes the fields in the forms {@link XklPacketDecoder} reads them.
     */
    public static final class Builder {

        private final Buffer mContent = new Buffer();

        private Builder() {
        }

        public Builder writeByte(int value) {
            mContent.writeByte(value);
            return this;
        }

        /**
         * Big-endian length (0 to 65535) followed by the bytes, as read by readData().
         */
        public Builder writeData(byte[] data) {
            mContent.writeShort(data.length);
            mContent.write(data);
            return this;
        }

        /**
         * Zero-terminated ASCII, as read by readString().
         */
        public Builder writeString(String value) {
            mContent.write(value.getBytes(Charsets.US_ASCII));
            mContent.writeByte(0);
            return this;
        }

        public XklPacket build() {
            byte[] content = mContent.readByteArray();
            byte[] body = new byte[LENGTH_SIZE + content.length + CHECKSUM_SIZE];
            body[0] = (byte) (content.length >> 8);
            body[1] = (byte) content.length;
            System.arraycopy(content, 0, body, LENGTH_SIZE, content.length);
            body[body.length - 1] = checksum(body, body.length - CHECKSUM_SIZE);
            return new XklPacket(frame(body));
        }
    }
}
