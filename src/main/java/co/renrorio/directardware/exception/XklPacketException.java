package co.renrorio.directardware.exception;

/**
 * A packet that cannot be framed, checked or read. Messages are format strings.
 */
public class XklPacketException extends Exception {

    public XklPacketException(String message, Object... formatArgs) {
        super(String.format(message, formatArgs));
    }

    public XklPacketException(Throwable cause, String message, Object... formatArgs) {
        super(String.format(message, formatArgs), cause);
    }
}
