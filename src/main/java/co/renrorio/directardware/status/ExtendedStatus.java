package co.renrorio.directardware.status;

import co.renrorio.directardware.helper.Bytes;

import com.google.common.base.Preconditions;

/**
 * The vehicle's extended status, four bytes as the module sends them (and as the cloud relays them
 * in hexadecimal):
 * <ol start="0">
 * <li>states: bit 0 ignition on, 1 locked, 2 armed, 3 siren on, 4 panic on, 5 parking lights on,
 * 6 valet mode, 7 remote starter running;</li>
 * <li>inputs: bit 0 door open, 1 trunk open, 2 hood open, 3 warn-away triggered, 4 shock sensor
 * triggered, 5 trouble code present;</li>
 * <li>events since the last report: bit 0 engine started, 1 engine stopped, 2 start failed,
 * 3 stop failed, 4 panic state changed;</li>
 * <li>battery voltage in tenths of a volt, 0 when unknown.</li>
 * </ol>
 */
public class ExtendedStatus implements DeviceStatus {

    private static final int SIZE = 4;
    private static final int STATES = 0;
    private static final int INPUTS = 1;
    private static final int EVENTS = 2;
    private static final int BATTERY = 3;
    private static final int DTC_BIT = 5;

    private final byte[] mBytes;

    private float mBatteryVoltage;

    private ExtendedStatus(byte[] bytes) {
        Preconditions.checkArgument(bytes != null && bytes.length >= SIZE,
                "Extended status needs [%s] bytes.", SIZE);
        mBytes = new byte[]{bytes[STATES], bytes[INPUTS], bytes[EVENTS]};
        mBatteryVoltage = (bytes[BATTERY] & 0xFF) / 10f;
    }

    public static ExtendedStatus from(byte[] bytes) {
        return new ExtendedStatus(bytes);
    }

    public static ExtendedStatus from(String hexadecimal) {
        return new ExtendedStatus(Bytes.hexToBytes(hexadecimal));
    }

    /**
     * @return the four bytes in hexadecimal, readable by {@link #from(String)}
     */
    public String serialize() {
        int battery = Math.min(255, Math.round(mBatteryVoltage * 10));
        return Bytes.bytesToHex(new byte[]{mBytes[STATES], mBytes[INPUTS], mBytes[EVENTS], (byte) battery});
    }

    private boolean bit(int index, int bitIndex) {
        return Bytes.isBitSet(mBytes[index], bitIndex);
    }

    public boolean isIgnitionOn() {
        return bit(STATES, 0);
    }

    public boolean isLocked() {
        return bit(STATES, 1);
    }

    public boolean isArmed() {
        return bit(STATES, 2);
    }

    public boolean isSirenOn() {
        return bit(STATES, 3);
    }

    public boolean isPanicOn() {
        return bit(STATES, 4);
    }

    public boolean isParkingLightOn() {
        return bit(STATES, 5);
    }

    public boolean isValetModeActivated() {
        return bit(STATES, 6);
    }

    public boolean isRemoteStarterRunning() {
        return bit(STATES, 7);
    }

    public boolean isDoorTriggerOpen() {
        return bit(INPUTS, 0);
    }

    public boolean isTrunkTriggerOpen() {
        return bit(INPUTS, 1);
    }

    public boolean isHoodTriggerOpen() {
        return bit(INPUTS, 2);
    }

    public boolean isWarnAwayTriggered() {
        return bit(INPUTS, 3);
    }

    public boolean isShockSensorTriggered() {
        return bit(INPUTS, 4);
    }

    public boolean hasDtcCode() {
        return bit(INPUTS, DTC_BIT);
    }

    public void setDtcCodeIsAvailable(boolean isAvailable) {
        mBytes[INPUTS] = Bytes.setBit(mBytes[INPUTS], DTC_BIT, isAvailable);
    }

    public boolean hasEngineStarted() {
        return bit(EVENTS, 0);
    }

    public boolean hasEngineStopped() {
        return bit(EVENTS, 1);
    }

    public boolean hasEngineStartFailed() {
        return bit(EVENTS, 2);
    }

    public boolean hasEngineStopFailed() {
        return bit(EVENTS, 3);
    }

    public boolean hasPanicStateChanged() {
        return bit(EVENTS, 4);
    }

    public float getBatteryVoltage() {
        return mBatteryVoltage;
    }

    public void setBatteryVoltage(float batteryVoltage) {
        mBatteryVoltage = batteryVoltage;
    }

    public boolean isBatteryVoltageValid() {
        return mBatteryVoltage > 0;
    }

    @Override
    public String toString() {
        return "ExtendedStatus(" + serialize() + ")";
    }
}
