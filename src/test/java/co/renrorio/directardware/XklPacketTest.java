/*
 * Checks the Xkl framing in both directions. A request is built with a byte, a data block and a
 * string, then decoded back field by field, and a response yields its type and status. A valid
 * frame with a single corrupted byte must make the decoder fail while it is being created, with a
 * message naming the broken part. A type the enum does not know passes the frame checks and fails
 * only when it is read.
 */
package co.renrorio.directardware;

import co.renrorio.directardware.exception.XklPacketException;
import co.renrorio.directardware.packet.XklPacket;
import co.renrorio.directardware.packet.XklPacketDecoder;
import co.renrorio.directardware.packet.XklPacketType;
import co.renrorio.directardware.packet.XklResponseStatus;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class XklPacketTest {

    @Test
    public void packetsAreReadBackAsWritten() throws Exception {
        byte[] data = {(byte) 0xAA, (byte) 0xBB, (byte) 0xCC, 1};
        byte[] frame = XklPacket.request(XklPacketType.WHITELIST_NAME)
                .writeByte(0xBB).writeData(data).writeString("Car").build().getPayload();

        assertTrue(XklPacket.isCompletePacket(frame));
        // Dropping only the final byte, the 0xBB end marker seen in the second test, must leave
        // the frame incomplete.
        assertFalse(XklPacket.isCompletePacket(Arrays.copyOf(frame, frame.length - 1)));

        XklPacketDecoder decoder = XklPacket.decoder(frame);
        assertEquals(XklPacketType.WHITELIST_NAME, decoder.peekRequestType());
        // peekRequestType leaves the read position unchanged, which is why the read that follows
        // returns the same type and the next byte is still 0xBB.
        assertEquals(XklPacketType.WHITELIST_NAME, decoder.readRequestType());
        assertEquals((byte) 0xBB, decoder.readByte());
        assertArrayEquals(data, decoder.readData());
        assertEquals("Car", decoder.readString());
        // Every written field has been consumed, so nothing may remain after the string.
        assertTrue(decoder.isEmpty());

        // Responses carry the type little-endian, then a status.
        decoder = XklPacket.decoder(XklPacket.response(XklPacketType.BOND, XklResponseStatus.UNAUTHORIZED).build().getPayload());
        assertEquals(XklPacketType.BOND, decoder.peekResponseType());
        assertEquals(XklPacketType.BOND, decoder.readResponseType());
        assertEquals(XklResponseStatus.UNAUTHORIZED, decoder.readResponseStatus());
    }

    @Test
    public void brokenPacketsAreRejected() throws Exception {
        // AA | length 00 03 | type 01 02 | 07 | checksum 07 | BB
        byte[] frame = XklPacket.request(XklPacketType.BOND).writeByte(7).build().getPayload();
        assertArrayEquals(new byte[]{(byte) 0xAA, 0, 3, 1, 2, 7, 7, (byte) 0xBB}, frame);

        // Each case copies the valid frame with one byte changed: the length byte 3 becomes 4, the
        // checksum 7 becomes 6, and the start 0xAA and the end 0xBB each become 0.
        assertRejected("length", copyWith(frame, 2, 4));
        assertRejected("checksum", copyWith(frame, 5, 6));
        assertRejected("start", copyWith(frame, 0, 0));
        assertRejected("end", copyWith(frame, 7, 0));
        // A frame with a raw 0xCC where the type starts must be refused with a message containing
        // "escapable".
        assertRejected("escapable", new byte[]{(byte) 0xAA, 0, 2, (byte) 0xCC, 1, 1, (byte) 0xBB});

        // An unknown type passes the frame checks and fails when read.
        XklPacketDecoder decoder = XklPacket.decoder(new byte[]{(byte) 0xAA, 0, 2, 0x77, 0x77, 2, (byte) 0xBB});
        assertThrows(XklPacketException.class, decoder::readRequestType);
    }

    /**
     * Requires the decoder's construction to throw and its lower-cased message to contain the
     * given word; the message is also the failure text, so a mismatch shows what was said instead.
     */
    private static void assertRejected(String reason, byte[] frame) {
        XklPacketException error = assertThrows(XklPacketException.class, () -> XklPacket.decoder(frame));
        assertTrue(error.getMessage(), error.getMessage().toLowerCase().contains(reason));
    }

    /**
     * Works on a clone so the one valid frame stays intact for every later corruption; the value
     * is cast to a byte, so 0 to 255 all fit.
     */
    private static byte[] copyWith(byte[] frame, int index, int value) {
        byte[] copy = frame.clone();
        copy[index] = (byte) value;
        return copy;
    }
}
