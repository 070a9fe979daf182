package co.renrorio.directardware.helper;

/**
 * Byte order of a multi-byte value on the wire.
 */
public enum Endianness {

    BIG,

    LITTLE
}
