/*
 * Asks the Android BLE stack, through RxAndroidBle, to change a connection's priority without
 * making the caller wait. Both public requests pass through one private method, which skips the
 * request below Lollipop, fires it otherwise, and only logs a failure, so callers never learn the
 * outcome. The enum holds the integer priority handed to the connection.
 */
package co.renrorio.directardware.helper;

import android.os.Build;

import com.google.common.base.Preconditions;
import com.polidea.rxandroidble.RxBleConnection;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class BleConnections {

    public static void requestHighPriority(RxBleConnection bleConnection) {
        changeConnectionPriority(bleConnection, BleConnectionPriority.HIGH);
    }

    public static void requestBalancedPriority(RxBleConnection bleConnection) {
        changeConnectionPriority(bleConnection, BleConnectionPriority.BALANCED);
    }

    private static void changeConnectionPriority(RxBleConnection bleConnection,
                                                 BleConnectionPriority connectionPriority) {
        Timber.i("Requesting BLE connection priority [%s].", connectionPriority);

        // Connection priority requests exist only from Lollipop on, so older devices return here
        // after logging and send nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Timber.i("BLE connection with high priority requires Lollipop, Android SDK [%d].",
                    Build.VERSION.SDK_INT);
            return;
        }

        Preconditions.checkNotNull(connectionPriority, "BLE connection priority must bet set.");
        // The request runs once subscribed; the release wants a positive delay after which it
        // counts as done.
        bleConnection.requestConnectionPriority(connectionPriority.getPriority(), 1, TimeUnit.MILLISECONDS)
                .subscribe(() -> { }, error -> Timber.w(error, "BLE connection priority request failed."));
    }

    /**
     * The integers 0, 1 and 2 match Android's BluetoothGatt connection priority constants for
     * balanced, high and low power.
     */
    public enum BleConnectionPriority {
        /**
         * Most balanced priority.
         */
        BALANCED(0),

        /**
         * Request a high priority link with the remote device.
         */
        HIGH(1),

        /**
         * Request device to attempt to maximize connection interval to conserve power.
         */
        LOW_POWER(2);

        private final int mPriority;

        BleConnectionPriority(int priority) {
            mPriority = priority;
        }

        public int getPriority() {
            return mPriority;
        }

        /**
         * Linear search over the constants by their integer; a value with no match, such as
         * from(3), yields null.
         */
        public static BleConnectionPriority from(int priority) {
            for (BleConnectionPriority connectionPriority : BleConnectionPriority.values()) {
                if (connectionPriority.getPriority() == priority) {
                    return connectionPriority;
                }
            }

            return null;
        }
    }
}
