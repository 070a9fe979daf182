package co.renrorio.directardware.status;

/**
 * The cabin temperature could not be read or is not supported by the vehicle.
 */
public final class UnknownCabinTemperatureStatus implements DeviceStatus {

    public static final UnknownCabinTemperatureStatus INSTANCE = new UnknownCabinTemperatureStatus();

    private UnknownCabinTemperatureStatus() {
    }
}
