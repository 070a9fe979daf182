/*
 * Holds one fuel level reading; the constructor stores it without checking the 0 to 100 range, so
 * callers must keep it.
 */
package co.renrorio.directardware.status;

/**
 * Fuel level in percent, 0 to 100.
 */
public class FuelLevelStatus implements DeviceStatus {

    private final int mFuelLevel;

    public FuelLevelStatus(int fuelLevel) {
        mFuelLevel = fuelLevel;
    }

    public int getFuelLevel() {
        return mFuelLevel;
    }

    @Override
    public String toString() {
        return "FuelLevelStatus(" + mFuelLevel + ")";
    }
}
