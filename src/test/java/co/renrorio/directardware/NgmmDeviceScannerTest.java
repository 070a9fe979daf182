/*
 * Checks NgmmDeviceScanner against four fake adverts from a stub RxBleClient: which devices pass
 * the scan, and how the advert record yields the permission flags and the next sequence number.
 * advert builds each scan result. scanner wraps them in a client whose scan emits them all and
 * completes, so toList collects every result.
 */
package co.renrorio.directardware;

import co.renrorio.directardware.ngmm.NgmmDeviceScanner;

import com.polidea.rxandroidble.RxBleClient;
import com.polidea.rxandroidble.RxBleDevice;
import com.polidea.rxandroidble.RxBleScanResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.UUID;

import rx.Observable;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NgmmDeviceScannerTest {

    @Test
    public void onlyModulesPassAndTheirFlagsAreRead() {
        // The two DEI- devices pass, in advert order. The one named Headphones and the one with no
        // name are dropped.
        List<NgmmDeviceScanner.Result> results = scanner(
                advert("DEI-1", "AA", 0x81, 1, 2),
                advert("Headphones", "BB", 0x01, 0, 0),
                advert(null, "CC", 0x01, 0, 0),
                advert("DEI-2", "DD", 0x00, 0, 0)).scan().toList().toBlocking().single();

        assertEquals(2, results.size());
        NgmmDeviceScanner.Result module = results.get(0);
        assertEquals("AA", module.getMacAddress());
        // Command byte 0x81 grants both permissions; the DEI-2 advert with 0x00 grants neither.
        assertTrue(module.isPairingAllowed() && module.isInstallerAllowed());
        // Bytes 8 and 9 are read high byte first: 1 * 256 + 2 = 0x0102 = 258.
        assertEquals(0x0102, module.getNextSequenceNumber());
        assertFalse(results.get(1).isPairingAllowed() || results.get(1).isInstallerAllowed());
    }

    private static RxBleScanResult advert(String name, String mac, int acceptedCommands, int sequenceHigh, int sequenceLow) {
        // The proxy answers getName with the name and every other call with the MAC string, so
        // getMacAddress returns mac.
        RxBleDevice device = (RxBleDevice) Proxy.newProxyInstance(RxBleDevice.class.getClassLoader(),
                new Class<?>[]{RxBleDevice.class}, (proxy, method, args) ->
                        method.getName().equals("getName") ? name : mac);
        // A 12-byte record, all zero except the command byte at index 7 and the sequence bytes at
        // indexes 8 and 9.
        byte[] record = new byte[12];
        record[7] = (byte) acceptedCommands;
        record[8] = (byte) sequenceHigh;
        record[9] = (byte) sequenceLow;
        return new RxBleScanResult(device, -60, record);
    }

    private static NgmmDeviceScanner scanner(RxBleScanResult... adverts) {
        // Only the UUID scan is served, and its filter is ignored. Every other client method
        // throws, so the scanner must call no other.
        return new NgmmDeviceScanner(new RxBleClient() {
            @Override
            public Observable<RxBleScanResult> scanBleDevices(UUID... filterServiceUUIDs) {
                return Observable.from(asList(adverts));
            }

            @Override
            public RxBleDevice getBleDevice(String macAddress) {
                throw new UnsupportedOperationException();
            }

            @Override
            public java.util.Set<RxBleDevice> getBondedDevices() {
                throw new UnsupportedOperationException();
            }

            @Override
            public Observable<com.polidea.rxandroidble.scan.ScanResult> scanBleDevices(
                    com.polidea.rxandroidble.scan.ScanSettings scanSettings, com.polidea.rxandroidble.scan.ScanFilter... scanFilters) {
                throw new UnsupportedOperationException();
            }

            @Override
            public Observable<State> observeStateChanges() {
                throw new UnsupportedOperationException();
            }

            @Override
            public State getState() {
                throw new UnsupportedOperationException();
            }
        });
    }
}
