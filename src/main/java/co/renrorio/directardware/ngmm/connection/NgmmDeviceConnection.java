/*
 * Bundles the four operation groups of one link, all built here on the same RxBleConnection and
 * device, so operations from any group talk over that single link. NgmmDevice.openConnection
 * creates one of these for each connection it establishes, and the getters return the same group
 * instances every time.
 */
package co.renrorio.directardware.ngmm.connection;

import android.content.Context;

import com.polidea.rxandroidble.RxBleConnection;
import com.polidea.rxandroidble.RxBleDevice;

/**
 * An open link to the module and the operations it offers.
 */
public class NgmmDeviceConnection {

    private final RxBleDevice mRxBleDevice;

    private final D2dOperations mD2dOperations;

    private final SecurityOperations mSecurityOperations;

    private final WhiteListOperations mWhiteListOperations;

    private final BroadcastOperations mBroadcastOperations;

    /**
     * Built inside NgmmDevice.openConnection's map, so a fresh set of groups exists for each
     * emitted connection.
     */
    public NgmmDeviceConnection(Context context, RxBleDevice rxBleDevice, RxBleConnection rxBleConnection) {
        mRxBleDevice = rxBleDevice;
        mD2dOperations = new D2dOperations(context, rxBleDevice, rxBleConnection);
        mSecurityOperations = new SecurityOperations(context, rxBleDevice, rxBleConnection);
        mWhiteListOperations = new WhiteListOperations(context, rxBleDevice, rxBleConnection);
        mBroadcastOperations = new BroadcastOperations(context, rxBleDevice, rxBleConnection);
    }

    public RxBleDevice getRxBleDevice() {
        return mRxBleDevice;
    }

    public D2dOperations d2d() {
        return mD2dOperations;
    }

    public SecurityOperations security() {
        return mSecurityOperations;
    }

    public WhiteListOperations whiteList() {
        return mWhiteListOperations;
    }

    public BroadcastOperations broadcast() {
        return mBroadcastOperations;
    }
}
