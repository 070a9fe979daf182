/*
 * Queued BLE radio operation that asks the remote device for a new MTU. startOperation calls
 * BluetoothGatt.requestMtu. The base class receives the ON_MTU_CHANGED operation type and the
 * timeout settings, and listens on the MTU-changed stream that getCallback supplies for the
 * Integer result.
 */
package com.polidea.rxandroidble.internal.operations;

import android.bluetooth.BluetoothGatt;

import com.polidea.rxandroidble.exceptions.BleGattOperationType;
import com.polidea.rxandroidble.internal.RxBleSingleGattRadioOperation;
import com.polidea.rxandroidble.internal.connection.RxBleGattCallback;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;

public class RxBleRadioOperationMtuRequest extends RxBleSingleGattRadioOperation<Integer> {

    private final int mtu;

    public RxBleRadioOperationMtuRequest(int mtu, RxBleGattCallback rxBleGattCallback,
                                         BluetoothGatt bluetoothGatt, long operationTimeout,
                                         TimeUnit timeUnit, Scheduler timeoutScheduler) {
        super(bluetoothGatt, rxBleGattCallback, BleGattOperationType.ON_MTU_CHANGED, operationTimeout, timeUnit, timeoutScheduler);
        this.mtu = mtu;
    }

    @Override
    protected Observable<Integer> getCallback(RxBleGattCallback rxBleGattCallback) {
        return rxBleGattCallback.getOnMtuChanged();
    }

    @Override
    protected boolean startOperation(BluetoothGatt bluetoothGatt) {
        // requestMtu returns false when the request could not be started. A true result only means
        // the request was issued. The negotiated MTU, which may differ from the one asked for,
        // arrives through the MTU-changed callback.
        boolean ret = bluetoothGatt.requestMtu(mtu);
        return ret;
    }
}
