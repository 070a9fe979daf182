package com.melrotro.viper.bluetooth;

import android.app.Application;

import com.melrotro.viper.manager.NgmmCommandManager;
import com.melrotro.viper.model.object.InterfaceType;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.repository.AndroidNgmmSessionKeyRepository;

import org.robolectric.RuntimeEnvironment;

import java.security.SecureRandom;
import java.util.function.BooleanSupplier;

import vehiclemodule.StandInBleClient;
import vehiclemodule.VehicleModuleStandIn;


/**
 * A module in reach and a Bluetooth vehicle the phone already paired with it, as the app stores it.
 */
final class ModuleTestSupport {
    static final String MAC = "00:11:22:33:44:55";
    static final String ACCOUNT_ID = "201";

    private ModuleTestSupport() {
    }

    static VehicleModuleStandIn moduleInReach() {
        StandInBleClient.get().switchAllOff();
        return StandInBleClient.get().switchOn(new VehicleModuleStandIn(MAC, "DEI-4455"));
    }

    /** This phone in the module's trusted devices, with the session key stored where the app keeps it. */
    static void pairThisPhone(VehicleModuleStandIn module, String name) {
        Application app = RuntimeEnvironment.getApplication();
        byte[] key = new byte[16];
        new SecureRandom().nextBytes(key);
        module.addTrustedPhone(name, NgmmCommandManager.getPhoneId(app).getValue(), key);
        new AndroidNgmmSessionKeyRepository(app).setSessionKey(MAC, key);
    }

    static Vehicle bluetoothVehicle(String deviceId, String name) {
        Vehicle vehicle = new Vehicle();
        vehicle.setDeviceId(deviceId);
        vehicle.setName(name);
        vehicle.setBluetoothName("DEI-4455");
        vehicle.setBluetoothAddress(MAC);
        vehicle.setDs4Device(true);
        vehicle.setInterfaceType(InterfaceType.DS4.name());
        vehicle.setAccountId(ACCOUNT_ID);
        vehicle.setBluetoothEnabled(true);
        vehicle.setBluetoothVehicleOnly(true);
        vehicle.save();
        return vehicle;
    }

    /** The account whose vehicles the app lists, as a login leaves it. */
    static void lastLoggedInAccount(String accountId) {
        new com.melrotro.viper.dependencies.module.StorageModule()
                .provideCarSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("last.user.logged.account.id", accountId)
                .commit();
    }

    /** Runs the main looper until the condition holds or the time (10 s unless given) has passed. */
    static boolean waitFor(BooleanSupplier condition) {
        return waitFor(condition, 10_000);
    }

    static boolean waitFor(BooleanSupplier condition, long millis) {
        return com.melrotro.viper.start.Launcher.waitFor(condition, millis);
    }
}
