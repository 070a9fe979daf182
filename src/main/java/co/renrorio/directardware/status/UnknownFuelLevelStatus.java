package co.renrorio.directardware.status;

/**
 * The fuel level could not be read or is not supported by the vehicle.
 */
public final class UnknownFuelLevelStatus implements DeviceStatus {

    public static final UnknownFuelLevelStatus INSTANCE = new UnknownFuelLevelStatus();

    private UnknownFuelLevelStatus() {
    }
}
