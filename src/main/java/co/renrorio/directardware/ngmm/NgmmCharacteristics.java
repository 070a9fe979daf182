package co.renrorio.directardware.ngmm;

import java.util.UUID;

/**
 * GATT characteristics of the module's control service: packets are written to CONTROL_TO and
 * arrive as notifications on CONTROL_FROM.
 */
public final class NgmmCharacteristics {

    public static final UUID CONTROL_TO = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dc0001");

    public static final UUID CONTROL_FROM = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dc0001");

    private NgmmCharacteristics() {
        // Hidden constructor
    }
}
