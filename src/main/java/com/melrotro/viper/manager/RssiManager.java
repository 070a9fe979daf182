/*
 * Tracks the latest signal level per device id, fed from command responses or read-device
 * responses, and publishes every saved entry to subscribers. updateRssiFromCommand picks the
 * source: unreachable devices get level 0, non-D2D vehicles trigger a read-device call, and D2D
 * vehicles have the level parsed from the command response. Raw readings become levels 1–5 through
 * getLevelFromSignalStrength. All saves and reads go through a lock on the map, and getRssiLevel
 * treats entries older than one minute as unknown.
 */
package com.melrotro.viper.manager;

import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.api.json.response.ColtStatus;
import com.melrotro.viper.api.json.response.dccs.GetDeviceResponse;
import com.melrotro.viper.api.json.response.dccs.SendCommandResponse;
import com.melrotro.viper.model.object.InterfaceType;
import com.melrotro.viper.model.object.Vehicle;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

import rx.Observable;
import rx.subjects.PublishSubject;

import timber.log.Timber;

/**
 * Service which will apply RSSI extracted from command to given vehicle.
 */
public class RssiManager {


    /**
     * Returned by getRssiLevel when no entry exists for the device or the stored one is too old.
     */
    public static final int LEVEL_UNKNOWN = -1;

    private static final long ONE_MINUTE = TimeUnit.MINUTES.toMillis(1);

    /**
     * Holds one entry per device id; a new save replaces the old one. Guarded by synchronizing on
     * the map itself.
     */
    private final Map<String, RssiEntry> levelsByDevice = new HashMap<>();

    /**
     * Subscribers only receive entries saved after they subscribe. The subject is fed inside the
     * map lock, so they are called while that lock is held.
     */
    private final PublishSubject<RssiEntry> rssiMonitor = PublishSubject.create();


    public static class RssiEntry {
        public final String deviceId;
        /**
         * Wall-clock milliseconds at save time, used for the one-minute expiry.
         */
        public final long timestamp;
        public final int level;

        public RssiEntry(String deviceId, long timestamp, int level) {
            this.deviceId = deviceId;
            this.timestamp = timestamp;
            this.level = level;
        }
    }

    public void updateRssiFromCommand(ApiManager apiManager, SendCommandResponse commandResult,
                                      Vehicle vehicle) {


        // The unreachable check comes first, so even a non-D2D vehicle is set to 0 without an
        // extra call.
        if (vehicleIsUnreachable(commandResult)) {
            saveRssiLevel(vehicle.getDeviceId(), 0);
        } else if (vehicleNeedsToPerformExtraCallForRssi(vehicle)) {
            // The response is not used here and nothing is saved by this branch. subscribe() only
            // fires the request.
            apiManager.readDevice(vehicle.getDeviceId()).subscribe();
        } else {
            extractAndSaveRssi(vehicle.getDeviceId(), commandResult);
        }
    }

    private boolean vehicleIsUnreachable(SendCommandResponse commandResult) {
        // Only the first error is inspected. HISTORIC_DATA counts as unreachable here, so a
        // command returning it stores 0 before extractAndSaveRssi is reached.
        return commandResult.getErrors() != null && !commandResult.getErrors().isEmpty()&&
                (commandResult.getErrors().get(0).getCode() == ColtStatus.DEVICE_NOT_REACHABLE.getId()
                 || commandResult.getErrors().get(0).getCode() == ColtStatus.HISTORIC_DATA.getId());
    }

    /**
     * Update RSSI level for given device id.
     */
    public void saveRssiLevel(String deviceId, int newRssiLevel) {
        synchronized (this.levelsByDevice) {
            Timber.d("RSSI :: update device [%s] RSSI level [%d].", deviceId, newRssiLevel);
            final RssiEntry rssiEntry = new RssiEntry(deviceId, System.currentTimeMillis(), newRssiLevel);
            // Putting and emitting under one lock keeps the subject's order the same as the order
            // of writes to the map.
            this.levelsByDevice.put(deviceId, rssiEntry);
            this.rssiMonitor.onNext(rssiEntry);
        }
    }

    /**
     * Return the current RSSI level for given device id.
     *
     * @return RSSI value between 0 and 5, or {@value LEVEL_UNKNOWN} if RSSI level is unknown.
     */
    public int getRssiLevel(String deviceId) {
        synchronized (this.levelsByDevice) {

            RssiEntry rssiEntry = this.levelsByDevice.get(deviceId);
            if (rssiEntry != null) {
                // Check if it's not to old
                final long age = System.currentTimeMillis() - rssiEntry.timestamp;
                // Example: with ONE_MINUTE at 60000 ms, an entry saved at time t is returned up to
                // t+59999 and reads as LEVEL_UNKNOWN from t+60000.
                if (age < ONE_MINUTE)
                    return rssiEntry.level;
                else
                    return LEVEL_UNKNOWN;
            } else
                return LEVEL_UNKNOWN;
        }
    }

    /**
     * @return Observable for RSSI changes.
     */
    public Observable<RssiEntry> getRssiObservable() {
        return rssiMonitor;
    }


    /**
     * Only D2D interfaces return false, so every other interface type, including a null one, goes
     * through the extra read-device call.
     */
    private boolean vehicleNeedsToPerformExtraCallForRssi(Vehicle vehicle) {

        // For D2D, the RSSI is read from the command response itself
        if (vehicle.getInterfaceType2() == InterfaceType.D2D)
            return false;

        return true;
    }

    /**
     * Extract the RSSI from the command response and save it for the given device.
     */
    public void extractAndSaveRssi(String vehicleId, SendCommandResponse commandResult) {
        String rssiValue;

        // Each guard returns without saving, so the device keeps its previous entry until it ages
        // out.
        if (commandResult == null) {
            Timber.e("Could not extract RSSI info from command response, response is empty");
            return;
        }
        // Historic and last known data still carry an RSSI; any other error means the command failed
        if (commandResult.getErrors() != null && !commandResult.getErrors().isEmpty()
                && commandResult.getErrors().get(0).getCode() != ColtStatus.HISTORIC_DATA.getId()
                && commandResult.getErrors().get(0).getCode() != ColtStatus.LAST_KNOWN_DATA.getId()) {
            // A DEVICE_NOT_REACHABLE error still records level 0 before bailing out.
            if (commandResult.getErrors().get(0).getCode() == ColtStatus.DEVICE_NOT_REACHABLE.getId()) {
                saveRssiLevel(vehicleId, 0);
            }
            Timber.e("Could not extract RSSI info from command response, command failed");
            return;
        }

        if (commandResult.getResults() == null) {
            Timber.e("Could not extract RSSI info from command response, response results is empty");
            return;
        }
        if (commandResult.getResults().getDevice() == null) {
            Timber.e("Could not extract RSSI info from command response, response results device is empty");
            return;
        }
        rssiValue = commandResult.getResults().getDevice().getRssi();
        if (StringUtils.isBlank(rssiValue)) {
            Timber.e("Could not extract RSSI info from command response, RSSI info is empty");
            return;
        }

        parseAndSaveRssi(vehicleId, rssiValue);
    }

    private void parseAndSaveRssi(String vehicleId, String rssiValue) {
        try {
            // Example: "-90" is above -93 and at most -87, giving level 3. A non-numeric or null
            // string throws NumberFormatException, which is logged, and nothing is saved.
            int newRssiLevel = getLevelFromSignalStrength(Integer.parseInt(rssiValue));
            saveRssiLevel(vehicleId, newRssiLevel);
            Timber.d("RSSI [%s].", rssiValue);
        } catch (NumberFormatException e) {
            Timber.e(e, "Cannot parse RSSI.");
        }
    }


    /**
     * Extract the last known RSSI from the read device response and save it for the given device.
     */
    public void extractAndSaveRssiFromReadDevice(String vehicleId, GetDeviceResponse commandResult) {

        // A null or unsuccessful response leaves the stored level as it was.
        if (commandResult == null || !commandResult.isSuccessful()) {
            // Could not update, nothing to do
        } else {
            if (commandResult.getResults() != null) {
                // Get RSSI
                String rssiValue = commandResult.getResults().getLastKnownRSSI();
                // A missing last-known value reaches parseInt as null and ends in the logged parse
                // failure.
                parseAndSaveRssi(vehicleId, rssiValue);
            }
        }
    }


    /**
     * Maps a raw reading to a level: at most -102 gives 1, -101 to -93 gives 2, -92 to -87 gives
     * 3, -86 to -78 gives 4, and anything higher gives 5. It never returns 0; level 0 only comes
     * from the unreachable paths.
     */
    public static int getLevelFromSignalStrength(int signalStrength) {
        if (signalStrength <= -102) return 1;
        if (signalStrength <= -93) return 2;
        if (signalStrength <= -87) return 3;
        if (signalStrength <= -78) return 4;
        return 5;
    }

}
