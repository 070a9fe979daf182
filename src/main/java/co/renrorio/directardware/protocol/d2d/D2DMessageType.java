package co.renrorio.directardware.protocol.d2d;

/**
 * A D2D message type, identified on the link by one byte.
 */
public interface D2DMessageType {

    byte getId();
}
