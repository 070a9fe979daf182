/*
 * Exposes the module's unsolicited D2D broadcasts as observables, each subscription listening
 * through a new D2DBroadcastStateMachine on the shared connection.
 */
package co.renrorio.directardware.ngmm.connection;

import android.content.Context;

import co.renrorio.directardware.ngmm.d2d.D2DBroadcastStateMachine;
import co.renrorio.directardware.protocol.d2d.D2DMessage;

import com.polidea.rxandroidble.RxBleConnection;
import com.polidea.rxandroidble.RxBleDevice;

import rx.Observable;

/**
 * D2D messages the module broadcasts on its own, for example the status after a command.
 */
public class BroadcastOperations extends AbstractNgmmDeviceOperations {

    BroadcastOperations(Context context, RxBleDevice rxBleDevice, RxBleConnection rxBleConnection) {
        super(context, rxBleDevice, rxBleConnection);
    }

    public Observable<D2DMessage<?>> d2dMessages() {
        return toObservable(new D2DBroadcastStateMachine(getConnection()));
    }

    public Observable<D2DMessage<?>> readD2DEvents(int limit) {
        // take unsubscribes once limit messages have arrived, which ends the listening; fewer
        // arrive only if the stream ends or fails first.
        return d2dMessages().take(limit);
    }
}
