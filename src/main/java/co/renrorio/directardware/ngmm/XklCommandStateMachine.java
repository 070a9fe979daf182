package co.renrorio.directardware.ngmm;

import co.renrorio.directardware.exception.XklPacketException;
import co.renrorio.directardware.exception.security.SecurityUnauthorizedException;
import co.renrorio.directardware.packet.XklPacket;
import co.renrorio.directardware.packet.XklPacketDecoder;
import co.renrorio.directardware.packet.XklPacketType;
import co.renrorio.directardware.packet.XklResponseStatus;

import com.polidea.rxandroidble.RxBleConnection;

import java.util.concurrent.TimeUnit;

import rx.Subscriber;

/**
 * One request and its answer: writes the request once notifications are on, skips packets of
 * other types, and finishes with what the reader takes from an answer of status SUCCESS. An
 * UNAUTHORIZED answer ends with {@link SecurityUnauthorizedException}, any other status with an
 * error.
 *
 * @param <T> what the reader takes from the answer
 */
public class XklCommandStateMachine<T> extends NgmmStateMachine<T, XklCommandStateMachine.State> {

    public enum State {
        REQUESTED,
        ANSWERED
    }

    public interface ResponseReader<T> {
        T read(XklPacketDecoder decoder) throws XklPacketException;
    }

    private final XklPacketType mType;

    private final XklPacket mRequest;

    private final ResponseReader<T> mReader;

    public XklCommandStateMachine(XklPacketType type, XklPacket request, ResponseReader<T> reader,
                                  RxBleConnection bleConnection, long timeout, TimeUnit timeoutUnit) {
        super(bleConnection, timeout, timeoutUnit);
        mType = type;
        mRequest = request;
        mReader = reader;
    }

    private boolean mFinishing;

    private Subscriber<? super T> mWaitingSubscriber;

    @Override
    public void call(Subscriber<? super T> subscriber) {
        // retry() and repeat() subscribe again from inside onError and onCompleted. As the base
        // class keeps one subscriber at a time, such a subscription waits for the finishing run to
        // be torn down.
        if (mFinishing) {
            mWaitingSubscriber = subscriber;
        } else {
            super.call(subscriber);
        }
    }

    @Override
    protected void finishWithResult(T result) {
        finish(() -> super.finishWithResult(result));
    }

    @Override
    protected void finishWithError(Throwable e) {
        finish(() -> super.finishWithError(e));
    }

    private void finish(Runnable finish) {
        boolean outermost = !mFinishing;
        mFinishing = true;
        try {
            finish.run();
        } finally {
            if (outermost) {
                mFinishing = false;
                Subscriber<? super T> waitingSubscriber = mWaitingSubscriber;
                mWaitingSubscriber = null;
                if (waitingSubscriber != null) {
                    call(waitingSubscriber);
                }
            }
        }
    }

    @Override
    protected void setUp(Subscriber<? super T> subscriber) {
        // Each subscription (a retry too) runs the exchange from the first state.
        states(State.REQUESTED, State.ANSWERED);
        super.setUp(subscriber);
    }

    @Override
    protected void start() {
        writePacket(mRequest);
    }

    @Override
    protected void processPacket(XklPacketDecoder decoder) throws XklPacketException {
        if (decoder.readResponseType() != mType) {
            return;
        }

        XklResponseStatus status = decoder.readResponseStatus();
        if (!isAnswer(decoder)) {
            return;
        }

        if (status == XklResponseStatus.UNAUTHORIZED) {
            finishWithError(new SecurityUnauthorizedException(String.format("The device refused [%s].", mType)));
        } else if (status != XklResponseStatus.SUCCESS) {
            finishWithError("The device answered [%s] to [%s].", status, mType);
        } else {
            transitionTo(State.ANSWERED);
            finishWithResult(mReader.read(decoder));
        }
    }

    /**
     * Reads what follows the status to tell whether the packet answers this request.
     */
    protected boolean isAnswer(XklPacketDecoder decoder) throws XklPacketException {
        return true;
    }
}
