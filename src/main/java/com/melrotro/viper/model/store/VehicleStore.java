package com.melrotro.viper.model.store;

import android.support.annotation.Nullable;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.melrotro.viper.model.object.Vehicle;

import java.util.List;

/**
 * The vehicles kept on the phone (ActiveAndroid rows), by the account they belong to.
 */
public final class VehicleStore {
    private static final String ACCOUNT_ID = "AccountId = ?";
    private static final String DEVICE_ID = "DeviceId = ?";

    private VehicleStore() {
    }

    /** Every vehicle of the account, in the order they were stored. */
    public static List<Vehicle> getDevicesAll(String accountId) {
        return new Select().from(Vehicle.class)
                .where(ACCOUNT_ID, accountId)
                .orderBy("Id ASC")
                .execute();
    }

    /** The stored vehicle with that device id; null when there is none. */
    public static Vehicle getDeviceById(String deviceId) {
        if (deviceId == null) {
            return null;
        }
        return new Select().from(Vehicle.class)
                .where(DEVICE_ID, deviceId)
                .executeSingle();
    }

    @Nullable
    public static Vehicle findFirstVehicle(String accountId) {
        return new Select().from(Vehicle.class)
                .where(ACCOUNT_ID, accountId)
                .orderBy("Id ASC")
                .executeSingle();
    }

    public static void deleteDevice(String accountId, String deviceId) {
        new Delete().from(Vehicle.class)
                .where(ACCOUNT_ID, accountId)
                .where(DEVICE_ID, deviceId)
                .execute();
    }

    public static void deleteAllDevices(String accountId) {
        new Delete().from(Vehicle.class)
                .where(ACCOUNT_ID, accountId)
                .execute();
    }

    /** Forgets the last command of each of the account's vehicles, in one transaction. */
    public static void deleteLastCommandForAllVehicles(String accountId) {
        ActiveAndroid.beginTransaction();
        try {
            for (Vehicle vehicle : getDevicesAll(accountId)) {
                vehicle.clearLastCommand();
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    /** True when the account has vehicles and all of them are power sport vehicles. */
    public static boolean hasUserOnlyPowerSportVehicles(String accountId) {
        List<Vehicle> vehicles = getDevicesAll(accountId);
        if (vehicles.isEmpty()) {
            return false;
        }
        for (Vehicle vehicle : vehicles) {
            if (!vehicle.isPowerSport()) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when at least one of the account's vehicles can be driven from the widget: not a power
     * sport vehicle, not a stand-alone Viper Connect, and not inactive.
     */
    public static boolean isExistingDeviceWorkingWithWidget(String accountId) {
        for (Vehicle vehicle : getDevicesAll(accountId)) {
            if (!vehicle.isPowerSport() && !vehicle.isViperConnectStandAlone() && !vehicle.isInactive()) {
                return true;
            }
        }
        return false;
    }
}
