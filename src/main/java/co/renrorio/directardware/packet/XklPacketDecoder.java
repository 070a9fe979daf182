/*
 * Decodes one framed packet: the constructor checks the start and end marker bytes, drops them and
 * unescapes the bytes between into an okio Buffer. The read methods then consume that buffer from
 * the front, so callers must read fields in the order the packet lays them out. The peek methods
 * look at the first two bytes without consuming them. Bounds failures surface as
 * XklPacketException, except where readBufferByte turns an exhausted buffer into
 * IllegalStateException.
 */
package co.renrorio.directardware.packet;

import co.renrorio.directardware.exception.XklPacketException;
import co.renrorio.directardware.helper.Bytes;
import co.renrorio.directardware.helper.Endianness;

import com.google.common.base.Charsets;

import java.io.EOFException;

import okio.Buffer;

import timber.log.Timber;

@SuppressWarnings({"WeakerAccess", "PMD.TooManyMethods", "PMD.ExcessivePublicCount", "PMD.DataflowAnomalyAnalysis"})
// Any type of ordering in this class looks bad...
public class XklPacketDecoder {

    private Buffer mBuffer;

    XklPacketDecoder(byte[] data) throws XklPacketException {
        if (data == null) {
            throw new XklPacketException("Cannot decode a null payload.");
        }

        // Two bytes is the smallest frame: a start and an end marker with an empty body.
        if (data.length < 2) {
            throw new XklPacketException("Payload too short to contain start and end of packet bytes.");
        }

        checkStartOfPacket(data);
        checkEndOfPacket(data);
        // The markers are checked on the raw escaped bytes, before unescaping.
        mBuffer = writeBuffer(data);
    }

    public boolean isEmpty() {
        return mBuffer.size() <= 0;
    }

    public byte readByte() throws XklPacketException {
        if (mBuffer.size() < 1) {
            throw new XklPacketException("Not enough bytes to read a single byte");
        }
        return readBufferByte();
    }

    public byte[] readBytes(int count) throws XklPacketException {

        if (count <= 0) {
            return Bytes.EMPTY;
        }

        // Short reads are not an error here: the request is truncated to what is left, e.g. asking
        // for 10 bytes with 4 left returns 4 bytes and empties the buffer.
        if (mBuffer.size() < count) {
            Timber.w("Trying to read [%d] bytes but only [%d] left, reading until there instead.", count, mBuffer.size());
            count = (int) mBuffer.size();
        }

        try {
            return mBuffer.readByteArray(count);
        } catch (EOFException eofException) {
            // Should never happen as we already checked there was enough bytes.
            throw new XklPacketException(eofException, "Should never happen as we already checked there was enough bytes.");
        }
    }

    public String readBytesAsString(int count) throws XklPacketException {
        return new String(readBytes(count), Charsets.US_ASCII);
    }

    public byte[] readData() throws XklPacketException {
        // The length is a 2-byte big-endian prefix read by readShort, so at most 65535 bytes
        // follow; a zero length returns the empty array.
        if (mBuffer.size() < 2) {
            throw new XklPacketException("Not enough bytes to read data length");
        }

        final int length16bits = readShort();

        return readBytes(length16bits);
    }

    public String readDataAsString() throws XklPacketException {
        return new String(readData(), Charsets.US_ASCII);
    }

    public String readString() throws XklPacketException {
        if (mBuffer.size() < 1) {
            throw new XklPacketException("Not enough bytes to read string");
        }

        final Buffer stringBuffer = new Buffer();
        // Consumes bytes up to and including the zero terminator, which is not part of the result;
        // without a terminator the rest of the buffer is consumed before the exception.
        while (mBuffer.size() > 0) {
            final byte nextByte = readBufferByte();
            if (nextByte == 0) {
                return new String(stringBuffer.readByteArray(), Charsets.US_ASCII);
            }

            stringBuffer.writeByte(nextByte);
        }

        throw new XklPacketException("Never reached string termination character");
    }

    public String readLegacyString() throws XklPacketException {
        if (mBuffer.size() < 2) {
            throw new XklPacketException("Not enough bytes to read legacy string");
        }

        // The unsigned length byte (0..255) counts the trailing terminator, so size 4 reads four
        // bytes and decodes the first three; size 1 gives an empty string. If fewer bytes remain,
        // readBytes truncates and Math.min keeps the decode within what was read.
        final int size = readByte() & 0xFF;
        if (size < 1) {
            throw new XklPacketException("Invalid legacy string size [%d]", size);
        }

        final byte[] bytes = readBytes(size);

        return new String(bytes, 0, Math.min(size - 1, bytes.length), Charsets.US_ASCII);
    }

    public XklPacketType readRequestType() throws XklPacketException {
        return readType(Endianness.BIG);
    }

    public XklPacketType readResponseType() throws XklPacketException {
        return readType(Endianness.LITTLE);
    }

    private XklPacketType readType(Endianness endianness) throws XklPacketException {
        if (mBuffer.size() < 2) {
            throw new XklPacketException("Not enough bytes to read packet type");
        }

        int type;
        try {
            // Requests carry the type big-endian and responses little-endian; either way two bytes
            // are consumed.
            type = (endianness == Endianness.LITTLE)
                ? mBuffer.readShortLe()
                : mBuffer.readShort();
        } catch (EOFException eofException) {
            throw new XklPacketException(eofException, "Should never happen as we already checked there was enough bytes.");
        }

        return XklPacketType.forValue(type);
    }

    public XklResponseStatus readResponseStatus() throws XklPacketException {
        if (mBuffer.size() < 1) {
            throw new XklPacketException("Not enough bytes to read response status");
        }

        final byte statusId = readByte();
        return XklResponseStatus.fromId(statusId);
    }

    // Big-endian; the masks stop sign extension, so bytes 0x01, 0x2C give 300 and 0xFF, 0x10 give
    // 65296 rather than a negative number.
    public int readShort() {
        final byte msb = readBufferByte();
        final byte lsb = readBufferByte();
        return (((msb << 8) & 0xFF00) | (lsb & 0xFF));
    }

    //
    // Peek methods, does not consume the buffer.
    //

    public XklPacketType peekRequestType() throws XklPacketException {
        return peekType(Endianness.BIG);
    }

    public XklPacketType peekResponseType() throws XklPacketException {
        return peekType(Endianness.LITTLE);
    }

    private XklPacketType peekType(Endianness endianness) throws XklPacketException {
        if (mBuffer.size() < 2) {
            throw new XklPacketException("Not enough bytes to peek packet type");
        }

        // getByte reads by position without consuming, so a later readRequestType or
        // readResponseType still sees these two bytes.
        final byte type8MSB = mBuffer.getByte(1);
        final byte type8LSB = mBuffer.getByte(0);

        int type = (endianness == Endianness.LITTLE)
            ? Bytes.asShortLe(type8MSB, type8LSB)
            : Bytes.asShort(type8MSB, type8LSB);

        return XklPacketType.forValue(type);
    }

    // okio 2 declares EOFException on its reads. As with okio 1, running out of bytes is an
    // IllegalStateException; every caller but readShort checks the size first.
    private byte readBufferByte() {
        try {
            return mBuffer.readByte();
        } catch (EOFException eofException) {
            throw new IllegalStateException(eofException);
        }
    }

    public int size() {
        return (int) mBuffer.size();
    }

    private Buffer writeBuffer(byte[] payload) throws XklPacketException {
        final Buffer buffer = new Buffer();
        // Skips index 0 and the last index, which are the markers. An escape byte is dropped, the
        // byte after it is written as is, and the loop jumps past that byte, so an escaped escape
        // byte is not read as a new escape; e.g. SOP, A, ESCAPE, B, EOP yields A, B.
        for (int i = 1; i < payload.length - 1; ++i) {
            // Escape byte
            if (payload[i] == XklPacket.ESCAPE) {
                writeEscapedByte(buffer, payload, i);
                ++i; // Advances the index to the next character
                continue;
            }
            buffer.writeByte(payload[i]);
        }

        return buffer;
    }

    private void writeEscapedByte(Buffer buffer, byte[] payload, int index) throws XklPacketException {
        checkEscapeSequence(payload, index);
        buffer.writeByte(payload[index + 1]);
    }

    private void checkStartOfPacket(byte[] payload) throws XklPacketException {
        if (payload[0] != XklPacket.START_OF_PACKET) {
            throw new XklPacketException("Expecting start of packet byte [0x%02X], got [0x%02X]", XklPacket.START_OF_PACKET, payload[0]);
        }
    }

    private void checkEndOfPacket(byte[] payload) throws XklPacketException {
        final int lastIndex = payload.length - 1;
        if (payload[lastIndex] != XklPacket.END_OF_PACKET) {
            throw new XklPacketException("Expecting end of packet byte [0x%02X], got [0x%02X]", XklPacket.END_OF_PACKET, payload[lastIndex]);
        }
    }

    private void checkEscapeSequence(byte[] payload, int index) throws XklPacketException {
        if (!hasEnoughBytesForEscapedByte(payload, index)) {
            throw new XklPacketException("Not enough bytes left to unescape byte");
        }

        final byte nextByte = payload[index + 1];
        // Only values accepted by XklPacket.isEscapableValue may follow an escape byte; anything
        // else rejects the whole payload.
        if (!XklPacket.isEscapableValue(nextByte)) {
            throw new XklPacketException("Expecting an escapable value following escape byte [0x%02X], got [0x%02X]", XklPacket.ESCAPE,
                nextByte);
        }
    }

    // With a 6-byte payload, an escape at index 3 passes (6 > 5) and its byte sits at index 4; at
    // index 4 it fails, since the next byte would be the end marker.
    private boolean hasEnoughBytesForEscapedByte(byte[] payload, int index) {
        // The escaped byte following the escape byte must still come before the end of packet byte.
        return payload.length > index + 2;
    }
}
