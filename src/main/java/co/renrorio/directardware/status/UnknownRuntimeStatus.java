package co.renrorio.directardware.status;

/**
 * The engine run time could not be read or is not supported by the vehicle.
 */
public final class UnknownRuntimeStatus implements DeviceStatus {

    public static final UnknownRuntimeStatus INSTANCE = new UnknownRuntimeStatus();

    private UnknownRuntimeStatus() {
    }
}
