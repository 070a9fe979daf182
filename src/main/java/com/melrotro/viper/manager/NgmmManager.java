/*
 * Scans for NGMM Bluetooth LE devices through one RxBleClient and keeps the paired devices in the
 * local database. Scan results become NgmmDeviceDescriptor objects grouped in different ways:
 * buffered and deduplicated by MAC, windowed and sorted by signal strength, only the first window,
 * or a continuous stream with an idle timeout. Paired devices are stored as Ds4Device rows, and
 * each lookup loads all rows and matches the MAC address in memory.
 */
package com.melrotro.viper.manager;

import android.content.Context;
import android.util.Log;

import co.renrorio.directardware.ngmm.NgmmDeviceScanner;

import com.activeandroid.query.Select;
import com.melrotro.viper.model.object.Ds4Device;
import com.melrotro.viper.ngmm.NgmmDeviceDescriptor;
import com.polidea.rxandroidble.RxBleClient;
import com.polidea.rxandroidble.RxBleDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NgmmManager {

    private final RxBleClient rxBleClient;
    private final NgmmDeviceScanner deviceScanner;

    public NgmmManager(Context context) {
        rxBleClient = RxBleClient.create(context);
        // Sets the log level for the RxBleClient library as a whole, not just for this instance.
        RxBleClient.setLogLevel(Log.DEBUG);
        deviceScanner = new NgmmDeviceScanner(rxBleClient);
    }

    public RxBleClient getRxBleClient() {
        return rxBleClient;
    }

    public Observable<PairingState> onPairingStateChange(String macAddress) {
        // Emits a state for every advertisement from that address, so the same state can repeat,
        // and the stream does not end on its own.
        return deviceScanner.scan()
                .filter(scanResult -> scanResult.getMacAddress().equals(macAddress))
                .flatMap(result -> Observable.just((result.isPairingAllowed() ? PairingState.PAIRING : PairingState.TRUSTED)));
    }

    public Observable<List<NgmmDeviceDescriptor>> scanPairingNgmmDevicesBuffered(long duration, TimeUnit timeUnit) {
        // Emits one list per period; a period with no pairable devices yields an empty list.
        return deviceScanner.scan()
                .filter(NgmmDeviceScanner.Result::isPairingAllowed)
                .buffer(duration, timeUnit)
                .map(scanResults -> {
                    ArrayList<NgmmDeviceDescriptor> ngmmDevices = new ArrayList<>();
                    for (NgmmDeviceScanner.Result scanResult : scanResults) {
                        boolean alreadyPresent = false;
                        // Deduplicates by MAC address and keeps the first result seen, so each
                        // device's first RSSI in the period is used and the order follows first
                        // sighting.
                        for (NgmmDeviceDescriptor descriptor : ngmmDevices) {
                            if (descriptor.getMacAddress().equals(scanResult.getMacAddress())) {
                                alreadyPresent = true;
                                break;
                            }
                        }
                        if (!alreadyPresent) {
                            ngmmDevices.add(mapScanResultToNgmmDevice(scanResult));
                        }
                    }
                    return ngmmDevices;
                });
    }

    public Observable<List<NgmmDeviceDescriptor>> scanPairingNgmmDevices() {
        final Comparator comparator = new NgmmDeviceDescriptor.SignalStrengthComparator();
        // Each 5-second window becomes one list sorted with SignalStrengthComparator; duplicates
        // are removed with distinct on the raw scan results before mapping.
        return deviceScanner.scan()
                .filter(NgmmDeviceScanner.Result::isPairingAllowed)
                .window(5, TimeUnit.SECONDS)
                .flatMap(
                        scanResultObservable ->
                                scanResultObservable.distinct()
                                        .map(scanResult -> mapScanResultToNgmmDevice(scanResult))
                                        .sorted((ngmmDeviceDescriptor, ngmmDeviceDescriptor2) ->
                                                sortNgmmDevices(comparator, ngmmDeviceDescriptor, ngmmDeviceDescriptor2))
                                        .toList()
                );
    }

    public Single<List<NgmmDeviceDescriptor>> scanPairingNgmmDevicesOnce() {
        // Only the first 5-second window is used; if the scan ends with nothing, an empty list is
        // returned.
        return scanPairingNgmmDevices().firstOrDefault(Collections.emptyList()).toSingle(); // To avoid receiving a NoSuchElementException
    }

    public <T> Integer sortNgmmDevices(Comparator<T> ngmmDeviceDescriptorComparator, T ngmmDeviceDescriptor1, T ngmmDeviceDescriptor2) {
        return ngmmDeviceDescriptorComparator.compare(ngmmDeviceDescriptor1, ngmmDeviceDescriptor2);
    }

    public Observable<NgmmDeviceDescriptor> scanNgmmDevices(long timeout, TimeUnit timeUnit) {
        return scanBleDevices(NgmmDeviceScanner::distinctMacAddress)
                .map(this::mapScanResultToNgmmDevice)
                .timeout(timeout, timeUnit, Observable.empty());
    }

    public Single<RxBleDevice> searchForDevice(final String macAddress) {
        // Completes with the first matching device; if the scan ends without a match, toSingle
        // fails with NoSuchElementException, and otherwise it keeps waiting.
        return deviceScanner.scan(NgmmDeviceScanner::distinctMacAddress)
                .filter(scanResult -> macAddress.equals(scanResult.getMacAddress()))
                .map(NgmmDeviceScanner.Result::getBleDevice)
                .take(1)
                .toSingle();
    }

    private Observable<NgmmDeviceScanner.Result> scanBleDevices(Func1<NgmmDeviceScanner.Result, String> groupingKeySelector) {
        return deviceScanner.scan(groupingKeySelector)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private NgmmDeviceDescriptor mapScanResultToNgmmDevice(NgmmDeviceScanner.Result scanResult) {
        return new NgmmDeviceDescriptor(scanResult.getBleDevice().getMacAddress(), scanResult.getBleDevice().getName(), scanResult.getRssi());
    }

    public void createOrUpdatePairedDs4Device(NgmmDeviceDescriptor device) {
        // Only inserts; an existing row with the same MAC address is left as it is.
        if (!isDeviceAlreadyPaired(device.getMacAddress())) {
            new Ds4Device(device.getBroadcastName(), device.getMacAddress()).save();
        }
    }

    public Boolean isDeviceInList(NgmmDeviceDescriptor ngmmDeviceDescriptor) {
        // Matches the same way as isDeviceAlreadyPaired, by comparing the MAC addresses of all
        // stored rows.
        List<Ds4Device> pairedDevices = getAllPairedDevices();
        for (Ds4Device pairedDevice : pairedDevices) {
            if (pairedDevice.getMacAddress().equals(ngmmDeviceDescriptor.getMacAddress())) return true;
        }

        return false;
    }

    public boolean isDeviceAlreadyPaired(String macAddress) {
        return getDs4Device(macAddress) != null;
    }

    public List<Ds4Device> getAllPairedDevices() {
        // Runs the database query synchronously on the calling thread.
        return new Select().from(Ds4Device.class).execute();
    }

    public Ds4Device getDs4Device(String macAddress) {
        // Loads every row and returns the first with an equal MAC address, or null when none
        // matches.
        List<Ds4Device> pairedDevices = getAllPairedDevices();
        for (Ds4Device device : pairedDevices) {
            if (device.getMacAddress().equals(macAddress)) return device;
        }
        return null;
    }
}
