/*
 * Keeps the id's bytes private: from(byte[]) and getValue copy the array, and equals and hashCode
 * compare contents, so two ids with the same bytes match in sets and maps.
 */
package co.renrorio.directardware.ngmm.security;

import co.renrorio.directardware.helper.Bytes;

import java.security.SecureRandom;
import java.util.Arrays;

/**
 * Identifies this phone to the module: 16 random bytes, kept as hexadecimal text.
 */
public final class PhoneId {

    private static final int SIZE = 16;

    private final byte[] mValue;

    private PhoneId(byte[] value) {
        mValue = value;
    }

    public static PhoneId random() {
        // Only random() fixes the size at 16; both from() methods accept any length.
        byte[] value = new byte[SIZE];
        new SecureRandom().nextBytes(value);
        return new PhoneId(value);
    }

    public static PhoneId from(String value) {
        return new PhoneId(Bytes.hexToBytes(value));
    }

    public static PhoneId from(byte[] value) {
        return new PhoneId(Arrays.copyOf(value, value.length));
    }

    public byte[] getValue() {
        return Arrays.copyOf(mValue, mValue.length);
    }

    public String getValueAsString() {
        return Bytes.bytesToHex(mValue);
    }

    @Override
    public boolean equals(Object other) {
        // instanceof is false for null, so equals(null) returns false.
        return other instanceof PhoneId && Arrays.equals(mValue, ((PhoneId) other).mValue);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(mValue);
    }

    @Override
    public String toString() {
        return getValueAsString();
    }
}
