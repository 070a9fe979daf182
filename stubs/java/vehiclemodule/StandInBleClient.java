// Stand-in for the phone's Bluetooth LE radio as RxAndroidBle's RxBleClient shows it: instead of the air, it reaches the
// vehicle modules (VehicleModuleStandIn) that were switched on here. Scans report each module's advertisement about
// every 200 ms; connections go to the module itself.
package vehiclemodule;

import android.bluetooth.BluetoothDevice;

import com.polidea.rxandroidble.RxBleClient;
import com.polidea.rxandroidble.RxBleDevice;
import com.polidea.rxandroidble.RxBleScanResult;
import com.polidea.rxandroidble.scan.ScanFilter;
import com.polidea.rxandroidble.scan.ScanResult;
import com.polidea.rxandroidble.scan.ScanSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public final class StandInBleClient extends RxBleClient {

    private static final StandInBleClient INSTANCE = new StandInBleClient();
    private static final long ADVERTISING_INTERVAL_MS = 200;

    private final List<VehicleModuleStandIn> modules = new CopyOnWriteArrayList<>();

    public static StandInBleClient get() {
        return INSTANCE;
    }

    /** Switches a module on: from now on it advertises and takes connections. */
    public VehicleModuleStandIn switchOn(VehicleModuleStandIn module) {
        modules.add(module);
        return module;
    }

    /** Switches every module off. */
    public void switchAllOff() {
        modules.clear();
    }

    VehicleModuleStandIn module(String macAddress) {
        for (VehicleModuleStandIn module : modules) {
            if (module.getMacAddress().equalsIgnoreCase(macAddress)) {
                return module;
            }
        }
        return null;
    }

    @Override
    public RxBleDevice getBleDevice(String macAddress) {
        // Each call gives a new device object with its own connection state, unlike RxAndroidBle,
        // which hands back one cached RxBleDevice per address.
        return new StandInBleDevice(this, macAddress);
    }

    @Override
    public Set<RxBleDevice> getBondedDevices() {
        return Collections.emptySet();
    }

    @Override
    public Observable<RxBleScanResult> scanBleDevices(UUID... filterServiceUUIDs) {
        // The service UUIDs are ignored: every switched-on module is reported on each 200 ms tick,
        // whereas RxAndroidBle filters results by them.
        return Observable.interval(0, ADVERTISING_INTERVAL_MS, TimeUnit.MILLISECONDS)
                .concatMap(tick -> {
                    List<RxBleScanResult> results = new ArrayList<>();
                    for (VehicleModuleStandIn module : modules) {
                        results.add(new RxBleScanResult(getBleDevice(module.getMacAddress()), module.getRssi(),
                                module.scanRecord()));
                    }
                    return Observable.from(results);
                });
    }

    @Override
    public Observable<ScanResult> scanBleDevices(ScanSettings scanSettings, ScanFilter... scanFilters) {
        return Observable.error(new UnsupportedOperationException("The app scans with scanBleDevices(UUID...)."));
    }

    @Override
    public Observable<State> observeStateChanges() {
        return Observable.never();
    }

    @Override
    public State getState() {
        // Always READY, and observeStateChanges never emits, where RxAndroidBle follows the
        // adapter's real state.
        return State.READY;
    }

    static BluetoothDevice noBluetoothDevice() {
        return null;
    }
}
