package co.renrorio.directardware.helper;

import com.google.common.base.Charsets;
import com.google.common.base.Preconditions;

import java.util.List;

/**
 * Conversion model for byte-related realignments
 */

public final class Bytes {

    /**
     * Empty array constant
     */

    public final static byte[] EMPTY = new byte[]{};

    /**
     * Characters to transpose to hexadecimal
     */

    private static final char[] HEXADECIMAL_CHARACTERS = "0123456789ABCDEF".toCharArray();

    /**
     * Convert a byte array to an int
     * @param bytes the bytes to convert
     * @return the integer obtained from the conversion
     */

    public static int asInt(byte... bytes) {
        Preconditions.checkArgument(bytes != null && bytes.length > 0, "There must be at least one byte to convert to int.");
        Preconditions.checkArgument(bytes.length <= 4, "There must be at most 4 bytes to transform to integer, got [%s].", bytes.length);

        // Big-endian: the first byte is the most significant. For example {0x01, 0x02} gives
        // 0x0102 = 258. With four bytes and a first byte of 0x80 or more the result is negative,
        // e.g. {0xFF, 0, 0, 0} gives -16777216.
        switch (bytes.length) {
            case 1:
                // Masking with 0xFF stops sign extension, so (byte) 0xFF gives 255 rather than -1.
                return 0x000000FF & bytes[0];
            case 2:
                return ((0x000000FF & bytes[0]) << 8) | (0x000000FF & bytes[1]);
            case 3:
                return ((0x000000FF & bytes[0]) << 16) | ((0x000000FF & bytes[1]) << 8) | (0x000000FF & bytes[2]);
            case 4:
                return ((0x000000FF & bytes[0]) << 24) | ((0x000000FF & bytes[1]) << 16) | ((0x000000FF & bytes[2]) << 8) | (0x000000FF & bytes[3]);
        }

        // Unreachable, because the two checks above limit the length to 1..4.
        throw new IllegalStateException("Should never happen as we validated length at the very beginning");
    }

    /**
     * Convert a pair of bytes, highest byte first, to a short integer
     * @param highByte the byte qualified to be the highest byte of the listed pair
     * @param lowByte the byte qualified to be the lowest byte of the listed pair
     * @return the integer obtained from the conversion
     */

    public static int asShortLe(byte highByte, byte lowByte) {
        // The first argument becomes the high byte, so asShortLe(0x01, 0x02) gives 0x0102 = 258.
        // The result is signed: asShortLe(0xFF, 0xFE) gives -2.
        return asShort(lowByte, highByte);
    }

    /**
     * Convert bytes to a byte list
     * @param bytes the bytes to convert
     * @return the bytes list obtained from the conversion
     */

    public static List<Byte> asList(byte... bytes) {
        return com.google.common.primitives.Bytes.asList(bytes);
    }

    /**
     * Convert a single byte into a hexadecimal string
     * @param value the value to convert into a string
     * @return the hexadecimal string representation of the byte
     */

    public static String byteToHex(byte value) {
        char[] hexidecimal = new char[2];
        // Without the mask a negative byte would index out of range. (byte) 0xAB is -85, and -85
        // >>> 4 is far above 15.
        int v = value & 0xFF;
        hexidecimal[0] = HEXADECIMAL_CHARACTERS[v >>> 4];
        hexidecimal[1] = HEXADECIMAL_CHARACTERS[v & 0x0F];
        return new String(hexidecimal);
    }

    /**
     * Dump a list of bytes into a single hexadecimal list
     * @param bytes the bytes to parse into a string
     * @return the corresponding hexadecimal list
     */

    public static String bytesToHex(byte... bytes) {
        // A null array throws NullPointerException; an empty array gives "".
        char[] hexidecimal = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            int v = bytes[i] & 0xFF;
            hexidecimal[i * 2] = HEXADECIMAL_CHARACTERS[v >>> 4];
            hexidecimal[i * 2 + 1] = HEXADECIMAL_CHARACTERS[v & 0x0F];
        }
        return new String(hexidecimal);
    }

    /**
     * Dump a list of bytes into a single hexadecimal list using a glue between each byte
     * @param bytes the bytes to parse into a string
     * @param glue  the glue to put between every 2 characters
     * @return the corresponding hexadecimal list
     */

    public static String bytesToHex(byte[] bytes, String glue) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            int v = bytes[i] & 0xFF;
            builder.append(HEXADECIMAL_CHARACTERS[v >>> 4]);
            builder.append(HEXADECIMAL_CHARACTERS[v & 0x0F]);
            // Glue goes only between bytes, never after the last one, so {0x01, 0xAB} with ":"
            // gives "01:AB".
            if (i < bytes.length - 1) {
                builder.append(glue);
            }
        }
        return builder.toString();
    }

    /**
     * Dump a string into an array of bytes
     * @param s the string to convert in bytes
     * @return the bytes extracted from the string
     */

    public static byte[] hexToBytes(String s) {
        // Expects an even number of hex digits in either case: "0aFF" gives {0x0A, 0xFF}. An odd
        // length throws StringIndexOutOfBoundsException on the last pair. For a non-hex character
        // Character.digit returns -1, which is folded into the byte without any error.
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4) + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * Verify if the array of bytes is empty
     * @param bytes the bytes to check for length
     * @return whether the array of bytes is empty
     */

    public static boolean isEmpty(byte[] bytes) {
        return bytes == null || bytes.length == 0;
    }

    /**
     * Convert a list of byte into a string
     * @param bytes the bytes list to convert
     * @return the string representation of the byte list
     */

    public static String toString(List<Byte> bytes) {
        return toString(com.google.common.primitives.Bytes.toArray(bytes));
    }

    /**
     * Convert a byte array into a string
     * @param bytes the bytes to convert
     * @return the string representation of the array
     */

    public static String toString(byte[] bytes) {
        // Decoded as US-ASCII, so any byte above 0x7F becomes the replacement character.
        return new String(bytes, Charsets.US_ASCII);
    }

    /**
     * Verify if a specific bit is set within the byte
     * @param value the value to check
     * @param bitIndex the bit position to validate
     * @return whether the specified bit is set
     */

    public static boolean isBitSet(byte value, int bitIndex) {
        Preconditions.checkArgument(bitIndex >= 0 && bitIndex <= 7, "Bit index must be >= 0 && <= 7");

        // The mask for bit 7 becomes -128 after the cast. Both sides of the comparison are bytes,
        // so isBitSet((byte) 0x80, 7) is true.
        byte mask = (byte) (1 << bitIndex);
        return (byte) (value & mask) == mask;
    }

    /**
     * Set the specified bit to true within the byte
     * @param value    the value to set
     * @param bitIndex the bit position to set
     * @return the byte with the bit set
     */

    public static byte setBit(byte value, int bitIndex) {
        return setBit(value, bitIndex, true);
    }

    /**
     * Set the specified bit to false within the byte
     * @param value    the value to unset
     * @param bitIndex the bit position to set
     * @return the byte with the bit unset
     */

    public static byte unsetBit(byte value, int bitIndex) {
        return setBit(value, bitIndex, false);
    }

    public static byte setBit(byte value, int bitIndex, boolean bitValue) {
        Preconditions.checkArgument(bitIndex >= 0 && bitIndex <= 7, "Bit index must be >= 0 && <= 7");

        byte mask = (byte) (1 << bitIndex);
        // ~mask clears only the chosen bit: setBit(0x00, 3) gives 0x08, and unsetBit(0xFF, 3)
        // gives 0xF7.
        return (byte) (bitValue ? value | mask : value & ~mask);
    }

    /**
     * Transpose the specified byte to an unsigned short of maximum value of 0xFFFF
     * @param lowByte the 8 lowest bits to decode in the short
     * @param highByte the 8 highest bits to decode in the short
     * @return an unsigned short integer that is the concatenation of the two byte fed
     */

    public static int asUnsignedShort(byte lowByte, byte highByte) {
        int signedShort = asShort(lowByte, highByte);

        // Masking the sign-extended short gives the range 0..65535. Both bytes 0xFF give -1 from
        // asShort, and 65535 here.
        return signedShort & 0xFFFF;
    }

    /**
     * Transpose the specified byte to a signed short
     * @param lowByte the 8 lowest bits to decode in the short - transform as 7th to 0th
     * @param highByte the 8 highest bits to decode in the short - transform as 15th to 8th
     * @return a signed short integer that is the concatenation of the two byte fed
     */

    public static int asShort(byte lowByte, byte highByte) {
        // The cast to short sign-extends into the int. Low 0x34 and high 0x12 give 4660; low 0x00
        // and high 0x80 give -32768.
        return (short) ((lowByte & 0xFF) | ((highByte & 0xFF) << 8));
    }

    private Bytes() {
        // Hidden constructor
    }
}
