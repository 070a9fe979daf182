/*
 * Splits a byte array into writes of at most twenty bytes on a characteristic and runs them
 * strictly one after another as a single Completable, with an optional pause before each write
 * after the first. The short write() targets CONTROL_TO with no pause.
 */
package co.renrorio.directardware.ngmm.connection;

import android.bluetooth.BluetoothGattCharacteristic;

import co.renrorio.directardware.helper.Delay;
import co.renrorio.directardware.ngmm.NgmmCharacteristics;

import com.polidea.rxandroidble.RxBleConnection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import rx.Completable;
import rx.Observable;

/**
 * Writes bytes to the module in writes of at most 20 bytes (the default BLE payload), one after
 * another.
 */
public final class NgmmPacketWriter {

    static final int MAXIMUM_WRITE_SIZE = 20;

    public static Completable write(RxBleConnection bleConnection, byte[] data) {
        // Long.MIN_VALUE counts as immediate for Delay.isImmediate, so no delaySubscription is
        // added.
        return write(bleConnection, NgmmCharacteristics.CONTROL_TO, data, Long.MIN_VALUE, Delay.IMMEDIATE_UNIT);
    }

    /**
     * @param betweenWriteDelay delay before every write after the first; zero or less for none
     */
    public static Completable write(RxBleConnection bleConnection, UUID characteristicId, byte[] data,
                                    long betweenWriteDelay, TimeUnit betweenWriteDelayUnit) {
        List<Observable<byte[]>> writes = new ArrayList<>();
        for (int offset = 0; offset < data.length; offset += MAXIMUM_WRITE_SIZE) {
            // Example: 45 bytes give chunks at offsets 0, 20 and 40, the last holding 5 bytes;
            // empty data gives no write, and the Completable completes at once.
            byte[] chunk = Arrays.copyOfRange(data, offset, Math.min(data.length, offset + MAXIMUM_WRITE_SIZE));
            Observable<byte[]> write = bleConnection.writeCharacteristic(characteristicId, chunk);
            if (offset > 0 && !Delay.isImmediate(betweenWriteDelay)) {
                write = write.delaySubscription(betweenWriteDelay, betweenWriteDelayUnit);
            }
            writes.add(write);
        }

        // concat subscribes to each write only after the previous one completes, which keeps the
        // chunks in order; toCompletable drops the echoed bytes, and a failed write ends the
        // sequence.
        return Observable.concat(Observable.from(writes)).toCompletable();
    }

    public static Observable<BluetoothGattCharacteristic> getWriteCharacteristic(RxBleConnection bleConnection) {
        return bleConnection.getCharacteristic(NgmmCharacteristics.CONTROL_TO);
    }

    private NgmmPacketWriter() {
        // Hidden constructor
    }
}
