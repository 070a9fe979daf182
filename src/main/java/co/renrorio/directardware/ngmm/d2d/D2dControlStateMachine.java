package co.renrorio.directardware.ngmm.d2d;

import com.polidea.rxandroidble.RxBleConnection;

import java.util.concurrent.TimeUnit;

/**
 * Sends a control message; the module acknowledges it with a D2D answer of the same id.
 */
public class D2dControlStateMachine extends D2DRequestStateMachine {

    public D2dControlStateMachine(D2DRequest request, RxBleConnection bleConnection, long timeout, TimeUnit timeoutUnit) {
        super(request, request.getType(), bleConnection, timeout, timeoutUnit);
    }
}
