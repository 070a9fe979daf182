/*
 * Removes a vehicle from the app, or unlinks it when it is linked to a Bluetooth vehicle. prepare
 * stores the vehicle and a flag; completable then may first ask an NGMM device to drop this phone
 * from its trusted devices, and only after that runs removeVehicle as a single action. That action
 * unpairs the Bluetooth device by name and then either unlinks the vehicle, or deletes it from the
 * database and DCS server and picks a new selected vehicle. Both branches end by refreshing
 * whether the remote Bluetooth service should start for the logged-in account.
 */
package com.melrotro.viper.interactor.usecase.vehicle;

import android.content.Context;

import com.melrotro.viper.interactor.scheduler.observer.ObserverScheduler;
import com.melrotro.viper.interactor.scheduler.subscriber.SubscriberScheduler;
import com.melrotro.viper.interactor.usecase.CompletableUseCase;
import com.melrotro.viper.manager.BluetoothManager;
import com.melrotro.viper.manager.GlobalBluetoothManager;
import com.melrotro.viper.manager.NgmmCommandManager;
import com.melrotro.viper.manager.SessionManager;
import com.melrotro.viper.manager.VehicleManager;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.model.object.alert.Alert;
import com.melrotro.viper.model.object.alert.VehicleMetadata;
import com.melrotro.viper.model.store.VehicleStore;
import com.melrotro.viper.repository.preferences.GlobalSettingsChangedPreferenceRepository;
import com.melrotro.viper.service.UpdateDCSServer;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Completable;

import timber.log.Timber;

/**
 * Encapsulates the logic to remove a Vehicle from the application.
 */
public class RemoveOrUnlinkVehicleUseCase extends CompletableUseCase {
    private Context context;
    private VehicleManager vehicleManager;
    private SessionManager sessionManager;
    private GlobalBluetoothManager globalBluetoothManager;
    private GlobalSettingsChangedPreferenceRepository repository;
    private NgmmCommandManager ngmmCommandManager;
    private BluetoothManager bluetoothManager;

    private Vehicle vehicle;
    /**
     * Each prepare overload sets this, so a value from an earlier prepare never carries over.
     */
    private boolean deleteOnlyFromSmartStart = false;

    @Inject
    public RemoveOrUnlinkVehicleUseCase(Context context, SubscriberScheduler subscriberScheduler,
                                        ObserverScheduler observerScheduler,
                                        VehicleManager vehicleManager, SessionManager sessionManager,
                                        GlobalBluetoothManager globalBluetoothManager,
                                        GlobalSettingsChangedPreferenceRepository repository,
                                        NgmmCommandManager ngmmCommandManager,
                                        BluetoothManager bluetoothManager) {
        super(subscriberScheduler, observerScheduler);

        this.vehicleManager = vehicleManager;
        this.sessionManager = sessionManager;
        this.repository = repository;
        this.globalBluetoothManager = globalBluetoothManager;
        this.context = context;
        this.ngmmCommandManager = ngmmCommandManager;
        this.bluetoothManager = bluetoothManager;
    }

    /**
     * Same as the two-argument prepare with false.
     */
    public RemoveOrUnlinkVehicleUseCase prepare(Vehicle vehicle) {
        this.vehicle = vehicle;
        deleteOnlyFromSmartStart = false;
        return this;
    }

    public RemoveOrUnlinkVehicleUseCase prepare(Vehicle vehicle, boolean deleteOnlyFromSmartStart) {
        this.vehicle = vehicle;
        this.deleteOnlyFromSmartStart = deleteOnlyFromSmartStart;
        return this;
    }

    @Override
    protected Completable completable() {
        Completable observable = Completable.complete();
        // The trusted-device delete runs only for an NGMM device that is not Bluetooth-linked and
        // only when the caller did not ask to delete only from SmartStart; prepare(v, true) skips
        // it and goes straight to removal.
        if (!deleteOnlyFromSmartStart && !vehicle.isBluetoothVehicleLinked() && vehicle.isNgmmDevice()) {
            // If the device has not finished within one minute this completable fails with a
            // timeout.
            observable = ngmmCommandManager.deleteSelfFromTrustedDevices(vehicle.getBluetoothAddress()).timeout(1, TimeUnit.MINUTES);
        }

        // concat subscribes to the removal action only after the first completable succeeds, so a
        // failed or timed-out trusted-device delete leaves the vehicle in place.
        return Completable.concat(observable, Completable.fromAction(this::removeVehicle));
    }

    private void removeVehicle() {
        // Runs before the linked check, so the Bluetooth device is removed in both branches.
        bluetoothManager.removeLinkedBluetoothDevice(context, vehicle.getBluetoothName());
        if (vehicle.isBluetoothVehicleLinked()) {
            unlinkDevices();
        } else {
            removeBluetoothStandaloneVehicle();
        }
    }

    /**
     * Unlinks a Cellular Vehicle from a Bluetooth Vehicle.
     */
    private void unlinkDevices() {
        // Awaited, so a failed unlink fails this completable instead of completing it.
        vehicleManager.unlinkBluetoothVehicleFromCellularVehicle(vehicle).await();
        // Refreshed after the unlink so the flag reflects the vehicles left on the account.
        globalBluetoothManager.updateShouldStartRemoteBluetoothService(sessionManager.getLastUserLoggedInAccountId());
    }

    /**
     * Removes a Bluetooth Vehicle from all local and database cache's.
     */
    private void removeBluetoothStandaloneVehicle() {
        // Local records go first so the device count checked below no longer includes this
        // vehicle.
        removeVehicleFromDatabase();
        removeVehicleFromDcsServer();

        // With no devices left the vehicle manager is reset for the account; otherwise the
        // settings-changed flag is set and the first remaining vehicle becomes selected.
        if (VehicleStore.getDevicesAll(sessionManager.getLastUserLoggedInAccountId()).isEmpty()) {
            vehicleManager.reset(sessionManager.getLastUserLoggedInAccountId());
        } else {
            repository.editSettingsChanged(true);
            vehicleManager.updateSelectedVehicle(VehicleStore.findFirstVehicle(sessionManager.getLastUserLoggedInAccountId()));
        }

        // Recomputed after the remove and the selection change, matching the unlink branch.
        globalBluetoothManager.updateShouldStartRemoteBluetoothService(sessionManager.getLastUserLoggedInAccountId());
    }

    private void removeVehicleFromDatabase() {
        final String userId = sessionManager.getLastUserLoggedInAccountId();
        // Deletes the device record, its last-update metadata and its alerts, all keyed by device
        // id under the logged-in account.
        VehicleStore.deleteDevice(sessionManager.getLastUserLoggedInAccountId(), vehicle.getDeviceId());
        VehicleMetadata.deleteLastUpdateForVehicle(userId, vehicle.getDeviceId());
        Alert.deleteAlertsForVehicle(userId, vehicle.getDeviceId());
    }

    public void removeVehicleFromDcsServer() {
        // The log shows the VIN, while the request sent below is keyed by device id.
        Timber.i("Calling DCS server to remove vehicle with VIN [%s]", vehicle.getVin());
        UpdateDCSServer.removeRequestIntent(context, vehicle.getDeviceId());
    }
}
