/*
 * Narrows a live RxAndroidBle scan to devices whose advertised name starts with the prefix, and
 * wraps each hit in a Result snapshot of device, name, MAC, RSSI and raw scan record. Result
 * decodes permission bits and two sequence numbers from fixed offsets in that record. The static
 * key selectors fit scan(Func1), which passes a device on only when its key has not been seen
 * before in that subscription.
 */
package co.renrorio.directardware.ngmm;

import android.text.TextUtils;

import co.renrorio.directardware.helper.Bytes;

import com.google.common.base.Preconditions;
import com.polidea.rxandroidble.RxBleClient;
import com.polidea.rxandroidble.RxBleDevice;
import com.polidea.rxandroidble.RxBleScanResult;

import rx.Observable;
import rx.functions.Func1;

import timber.log.Timber;

public class NgmmDeviceScanner {

    public static final String DEVICE_BROADCAST_PREFIX = "DEI-";

    private RxBleClient mBleClient;

    public NgmmDeviceScanner(RxBleClient bleClient) {
        mBleClient = Preconditions.checkNotNull(bleClient, "Rx BLE Client must be set.");
    }

    public Observable<Result> scan() {
        Timber.d("Scanning for NGMM devices within reach.");

        // The debug line is logged when the subscriber unsubscribes, which is how a caller ends
        // the scan.
        return mBleClient.scanBleDevices()
                         .filter(scanResult -> isNgmmDevice(scanResult))
                         .map(Result::new)
                         .doOnUnsubscribe(() -> Timber.d("Unsubscribing device scanner."));
    }

    /**
     * distinct remembers every key it has seen for the life of the subscription. With
     * distinctPairingKeySelector a device shows up again only when its pairing bit flips, e.g. key
     * "<mac>false" and later "<mac>true".
     */
    public Observable<Result> scan(Func1<Result, String> distinctKeySelector) {
        return scan().distinct(distinctKeySelector);
    }

    public static String distinctPairingKeySelector(Result result) {
        return result.getBleDevice().getMacAddress() + result.isPairingAllowed();
    }

    public static String distinctInstallerKeySelector(Result result) {
        return result.getBleDevice().getMacAddress() + result.isInstallerAllowed();
    }

    public static String distinctMacAddress(Result result) {
        return result.getMacAddress();
    }

    /**
     * Devices with no name are dropped, and the prefix match is case-sensitive.
     */
    private boolean isNgmmDevice(RxBleScanResult scanResult) {
        String broadcastName = scanResult.getBleDevice().getName();

        return broadcastName != null && broadcastName.startsWith(DEVICE_BROADCAST_PREFIX);
    }

    /**
     * Every field is fixed at construction and none is recomputed later.
     */
    public static final class Result {

        /**
         * Offset of the manufacture info (accepted commands) within the scan record
         */

        private static final int NGMM_MANUFACTURE_INFO_OFFSET_IN_BYTE = 7;

        private final RxBleDevice mBleDevice;

        private final int mRssi;

        private final byte[] mScanRecord;

        private final String mBroadcastName;

        private final String mMacAddress;

        /**
         * Private, so scan() is the only place Results are created.
         */
        private Result(RxBleScanResult bleScanResult) {
            mBleDevice = bleScanResult.getBleDevice();
            mBroadcastName = mBleDevice.getName();
            mMacAddress = mBleDevice.getMacAddress();

            mScanRecord = bleScanResult.getScanRecord();
            mRssi = bleScanResult.getRssi();
        }

        public RxBleDevice getBleDevice() {
            return mBleDevice;
        }

        public String getBroadcastName() {
            return mBroadcastName;
        }

        public String getMacAddress() {
            return mMacAddress;
        }

        /**
         * Returns the stored array itself, so a caller who changes it also changes later decoding.
         */
        public byte[] getScanRecord() {
            return mScanRecord;
        }

        public int getRssi() {
            return mRssi;
        }

        /**
         * @return whether the device allows installer operations
         */

        public boolean isInstallerAllowed() {
            // Index 7 is read straight from the record, so a record shorter than 8 bytes throws
            // ArrayIndexOutOfBoundsException. Bit 7 is the top bit: 0x80 gives true, 0x7F gives
            // false.
            int manufactureOffset = NGMM_MANUFACTURE_INFO_OFFSET_IN_BYTE;

            byte acceptedCommand = mScanRecord[manufactureOffset];

            return Bytes.isBitSet(acceptedCommand, 7);
        }

        /**
         * @return whether the device can be paired with
         */

        public boolean isPairingAllowed() {
            int manufactureOffset = NGMM_MANUFACTURE_INFO_OFFSET_IN_BYTE;

            byte acceptedCommand = mScanRecord[manufactureOffset];

            // Same byte as isInstallerAllowed but the lowest bit, so 0x81 sets both flags.
            return Bytes.isBitSet(acceptedCommand, 0);
        }

        /**
         * @return the next sequence number allowed by the device
         */

        public int getNextSequenceNumber() {
            // Byte 8 is the high byte and byte 9 the low byte. For example, 0x01 and 0x02 give
            // 0x0102 = 258. The result is unsigned, from 0 to 65535.
            return Bytes.asUnsignedShort(mScanRecord[9], mScanRecord[8]);
        }

        /**
         * @return the oldest sequence number allowed by the device
         */

        public int getOldersSequenceNumber() {
            // Same layout as getNextSequenceNumber, using byte 10 as the high byte and byte 11 as
            // the low byte.
            return Bytes.asUnsignedShort(mScanRecord[11], mScanRecord[10]);
        }

        @Override
        public String toString() {
            return String.format("%s (%s)", getBroadcastName(), getMacAddress());
        }

        @Override
        public boolean equals(Object other) {
            // Equality depends on the MAC alone; RSSI and record are ignored. A Result whose MAC
            // is empty equals nothing, not even itself.
            return other instanceof Result && !TextUtils.isEmpty(mMacAddress) && mMacAddress.equals(((Result) other).mMacAddress);
        }

        @Override
        public int hashCode() {
            return mMacAddress.hashCode();
        }
    }
}
