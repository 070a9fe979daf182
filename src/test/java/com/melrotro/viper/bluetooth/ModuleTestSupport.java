package com.melrotro.viper.bluetooth;

import android.app.Application;
import android.os.Looper;

import com.melrotro.viper.manager.NgmmCommandManager;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.repository.AndroidNgmmSessionKeyRepository;

import org.robolectric.RuntimeEnvironment;

import java.security.SecureRandom;
import java.util.function.BooleanSupplier;

import vehiclemodule.StandInBleClient;
import vehiclemodule.VehicleModuleStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * A module in reach and a Bluetooth vehicle the phone already paired with it, as the app stores it.
 */
final class ModuleTestSupport {
    static final String MAC = "00:11:22:33:44:55";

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
        vehicle.setBluetoothEnabled(true);
        vehicle.setBluetoothVehicleOnly(true);
        vehicle.save();
        return vehicle;
    }

    /** Runs the main looper until the condition holds or 10 s have passed. */
    static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }
}
