/*
 * Holds one odometer reading in whole kilometers, stored as given with no range check, shown by
 * toString.
 */
package co.renrorio.directardware.status;

/**
 * Odometer in kilometers.
 */
public class OdometerStatus implements DeviceStatus {

    private final int mOdometer;

    public OdometerStatus(int odometer) {
        mOdometer = odometer;
    }

    public int getOdometer() {
        return mOdometer;
    }

    @Override
    public String toString() {
        return "OdometerStatus(" + mOdometer + ")";
    }
}
