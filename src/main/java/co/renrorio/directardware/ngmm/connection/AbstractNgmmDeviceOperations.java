/*
 * Shares one RxBleConnection among the operation groups of a connection and turns state machines
 * into observables, so nothing reaches the module until a subscriber arrives. command() wraps a
 * request, the answer type to wait for and a reader in an XklCommandStateMachine with a fixed
 * ten-second limit.
 */
package co.renrorio.directardware.ngmm.connection;

import android.content.Context;

import co.renrorio.directardware.ngmm.NgmmStateMachine;
import co.renrorio.directardware.ngmm.XklCommandStateMachine;
import co.renrorio.directardware.packet.XklPacket;
import co.renrorio.directardware.packet.XklPacketType;

import com.polidea.rxandroidble.RxBleConnection;
import com.polidea.rxandroidble.RxBleDevice;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * Base of the operation groups of a connection; each operation runs a state machine on the
 * connection when subscribed.
 */
public abstract class AbstractNgmmDeviceOperations {

    private static final long COMMAND_TIMEOUT_IN_SECONDS = 10;

    private final RxBleConnection mConnection;

    protected AbstractNgmmDeviceOperations(Context context, RxBleDevice rxBleDevice, RxBleConnection rxBleConnection) {
        mConnection = rxBleConnection;
    }

    protected RxBleConnection getConnection() {
        return mConnection;
    }

    /**
     * Observable.create hands every subscriber to the machine's call(), so the same instance
     * serves each repeated subscription.
     */
    protected <T> Observable<T> toObservable(NgmmStateMachine<T, ?> stateMachine) {
        return Observable.create(stateMachine);
    }

    protected <T> Observable<T> command(XklPacketType type, XklPacket request, XklCommandStateMachine.ResponseReader<T> reader) {
        return toObservable(new XklCommandStateMachine<>(type, request, reader, mConnection,
                COMMAND_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS));
    }

    /**
     * @return whether the device answered with nothing but the flag, its way to say unsupported
     */
    protected boolean isUnsupported(byte[] bytes, byte unsupportedFlag) {
        // Example with flag 0xFF: {0xFF, 0xFF} gives true, {0xFF, 0x01} stops at the second byte
        // with false, and an empty array gives false through the length check.
        for (byte value : bytes) {
            if (value != unsupportedFlag) {
                return false;
            }
        }
        return bytes.length > 0;
    }

    protected boolean isUnsupported(List<Byte> bytes, byte unsupportedFlag) {
        // Guava's Bytes.toArray copies the list into an array and throws NullPointerException on a
        // null element.
        return isUnsupported(com.google.common.primitives.Bytes.toArray(bytes), unsupportedFlag);
    }
}
