/*
 * Holds one cabin temperature reading as a whole number of degrees Celsius.
 */
package co.renrorio.directardware.status;

/**
 * Cabin temperature in degrees Celsius.
 */
public class CabinTemperatureStatus implements DeviceStatus {

    /**
     * Stored as given with no range check, so values below zero pass through unchanged.
     */
    private final int mCabinTemperature;

    public CabinTemperatureStatus(int cabinTemperature) {
        mCabinTemperature = cabinTemperature;
    }

    public int getCabinTemperature() {
        return mCabinTemperature;
    }

    @Override
    public String toString() {
        return "CabinTemperatureStatus(" + mCabinTemperature + ")";
    }
}
