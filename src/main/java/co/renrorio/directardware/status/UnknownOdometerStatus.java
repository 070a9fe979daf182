package co.renrorio.directardware.status;

/**
 * The odometer could not be read or is not supported by the vehicle.
 */
public final class UnknownOdometerStatus implements DeviceStatus {

    public static final UnknownOdometerStatus INSTANCE = new UnknownOdometerStatus();

    private UnknownOdometerStatus() {
    }
}
