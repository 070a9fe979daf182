package co.renrorio.directardware.ngmm;

import android.bluetooth.BluetoothGattCharacteristic;

import co.renrorio.directardware.exception.NgmmDeviceInternalTimeoutException;
import co.renrorio.directardware.exception.NgmmDeviceStateMachineException;
import co.renrorio.directardware.exception.NgmmStateMachineTimeoutException;
import co.renrorio.directardware.exception.XklPacketException;
import co.renrorio.directardware.helper.Bytes;
import co.renrorio.directardware.helper.Delay;
import co.renrorio.directardware.helper.Timeout;
import co.renrorio.directardware.ngmm.connection.NgmmPacketWriter;
import co.renrorio.directardware.packet.XklPacket;
import co.renrorio.directardware.packet.XklPacketDecoder;
import co.renrorio.directardware.packet.XklPacketType;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.polidea.rxandroidble.RxBleConnection;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Completable;
import rx.Observable;
import rx.Observer;
import rx.Subscriber;

import timber.log.Timber;

/**
 * Acts as a generic state machine for all of our NGMM state machine over BLE.
 * <p>
 * Because of the complexity of some operation present in this library, we use a state machine where
 * all transition of state are allowed in a forward direction only, never backward.
 *
 * @param <T> result type of the state machine, accordingly this will be type of object emitted by the {@link Observable}
 * @param <S> state type present in this state machine
 */

public abstract class NgmmStateMachine<T, S> implements Observable.OnSubscribe<T>, Observer<byte[]> {

    private final RxBleConnection mBleConnection;

    private final long mTimeout;

    private final TimeUnit mTimeoutUnit;

    /**
     * call() overwrites this field, so all callbacks report to whichever subscriber arrived last.
     */
    private Subscriber<? super T> mSubscriber;

    private boolean mFinished;

    private List<S> mStates;

    private int mCurrentStateIndex;

    private ByteArrayOutputStream mAccumulatedBuffer;

    protected NgmmStateMachine(RxBleConnection bleConnection) {
        this(bleConnection, Long.MAX_VALUE, Timeout.INFINITE_UNIT);
    }

    protected NgmmStateMachine(RxBleConnection bleConnection, long timeout, TimeUnit timeoutUnit) {
        mBleConnection = bleConnection;
        mTimeout = timeout;
        mTimeoutUnit = timeoutUnit;
    }

    protected RxBleConnection getBleConnection() {
        return mBleConnection;
    }

    @Override
    public void call(Subscriber<? super T> subscriber) {
        // Stored before setUp, because setUp and every later callback use the field rather than
        // the parameter.
        mSubscriber = subscriber;

        setUp(mSubscriber);
    }

    protected void setUp(Subscriber<? super T> subscriber) {
        // Adding the notification subscription to the subscriber makes tearDown's unsubscribe stop
        // notifications too. An override that does not call this never receives packets.
        mSubscriber.add(createPacketListener(NgmmCharacteristics.CONTROL_FROM).subscribe(this));
    }

    private Observable<byte[]> createPacketListener(UUID characteristicId) {
        Observable<byte[]> bytesListener = mBleConnection.setupNotification(characteristicId)
                                                             .doOnNext(bytesObservable -> {
                                                                 timber().d("Starting.");
                                                                 start();
                                                             })
                                                             .flatMap(bytesObservable ->
                                                                              bytesObservable);

        // Add a timeout on the elements received
        if (!Timeout.isInfinite(mTimeout, mTimeoutUnit)) {
            // Limits the wait before the first item and between any two items of the flattened
            // stream. The TimeoutException reaches onError and is turned into
            // NgmmStateMachineTimeoutException.
            bytesListener = bytesListener.timeout(mTimeout, mTimeoutUnit);
        }

        return bytesListener;
    }

    @Override
    public void onCompleted() {
        // The notification stream must not end while the machine runs, so completion is reported
        // as an error.
        finishWithError("Received onCompleted without having requested it");
    }

    @Override
    public void onError(Throwable error) {
        finishWithError(error, "Received onError without having requested it");
    }

    @Override
    public void onNext(byte[] data) {
        timber().v("Received notification data [%s].", Bytes.bytesToHex(data));

        processData(data);
    }

    protected boolean isFinished() {
        return mFinished;
    }

    /**
     * @return the current state of the machine
     * @throws NullPointerException if no states were defined with {@link #states(Object[])}
     */

    protected S getCurrentState() {
        // Throws NullPointerException if states() was never called. transitionTo keeps the index
        // in range.
        return mStates.get(mCurrentStateIndex);
    }

    /**
     * Provision the list of acceptable states for the state machine. This value is evaluated
     * ordinally to ensure that we do not move backward while evaluating next state. For example,
     * by provisioning the states [ALPHA, BRAVO, CHARLIE], when set to ALPHA, it will be possible to
     * transition to BRAVO, but not to CHARLIE directly.
     * <p> This allows our state machine to ensure linearity of it's transition.
     * <p> Additionally, states can be represented as enumerations.
     */

    @SafeVarargs
    protected final void states(S... states) {
        Preconditions.checkNotNull(states, "States cannot be null.");
        Preconditions.checkArgument(states.length > 0, "There must be at least one state.");

        // Calling states() again resets to the first state, clears the finished flag and drops any
        // partial bytes.
        mFinished = false;
        mCurrentStateIndex = 0;

        mStates = Lists.newArrayList(states);
        mAccumulatedBuffer = new ByteArrayOutputStream();
    }

    /**
     * As BLE Characteristic emit raw bytes without applying any logic on them, it is our
     * responsibility to intercept every single packet emitted and identify if we have
     * enough bytes to assemble our packet. While composing bytes, once we have enough information
     * to parse the response, we fire it up to {@link #processPacket(XklPacketDecoder)} to let the
     * implementer process the packet. Upon an error, the entire process is short circuited and
     * {@link NgmmDeviceStateMachineException} is emitted to the subject.
     *
     * @param data the data received from the device via a notification on the BLE characteristic
     */

    protected void processData(byte[] data) {
        // Notifications that arrive after the machine finished are ignored.
        if (mFinished) {
            return;
        }

        accumulateBytes(data);

        // A packet may span several notifications, so the whole accumulated buffer is checked each
        // time.
        byte[] accumulatedBytes = mAccumulatedBuffer.toByteArray();

        if (XklPacket.isCompletePacket(accumulatedBytes)) {
            // Cleared before decoding, so bytes from a packet that fails to decode are not kept
            // for the next notification.
            clearAccumulator();

            try {
                timber().d("Processing complete packet [%s].", Bytes.bytesToHex(accumulatedBytes));

                XklPacketDecoder decoder = XklPacket.decoder(accumulatedBytes);

                XklPacketType peekResponseType = decoder.peekResponseType();

                // A device internal timeout ends the machine directly; processPacket never sees
                // that packet.
                if (peekResponseType == XklPacketType.NGMM_INTERNAL_TIMEOUT_ERROR) {
                    finishWithError(new NgmmDeviceInternalTimeoutException());
                } else {
                    processPacket(decoder);
                }
            } catch (XklPacketException e) {
                // The three-argument overload wraps this in NgmmDeviceStateMachineException.
                finishWithError(e, "An error occurred while decoding packet.");
            }
        }
    }

    /**
     * Callback triggered once a packet can and has been assembled
     *
     * @param decoder the decoder to extract information
     */

    protected void processPacket(XklPacketDecoder decoder) throws XklPacketException {
        // No-op by default
    }

    /**
     * Callback triggered once we initiated the request for the notification on the control from
     * characteristic
     */

    protected void start() {
        // No-op by default
    }

    /**
     * Callback triggered once the writing of the packet over BLE has been completed
     */

    protected void onPacketWritten() {
        // No-op by default
    }

    /**
     * @return the {@link BluetoothGattCharacteristic} used by the state machine for performing it's write operations
     */

    protected Observable<BluetoothGattCharacteristic> getWriteCharacteristic() {
        return NgmmPacketWriter.getWriteCharacteristic(getBleConnection());
    }

    /**
     * Execute a write operation on the default {@link BluetoothGattCharacteristic} using the default values to write
     *
     * @param packet the packet where the payload will be extracted from
     */

    protected void writePacket(XklPacket packet) {
        writePacket(NgmmPacketWriter.write(getBleConnection(), packet.getPayload()));
    }

    /**
     * Execute a write operation on the default {@link BluetoothGattCharacteristic}
     *
     * @param data the data to write to the characteristic
     */

    protected void writePacket(byte[] data) {
        timber().d("Writing [%s] to device.", Bytes.bytesToHex(data));

        writePacket(NgmmPacketWriter.write(getBleConnection(), data));
    }

    /**
     * Execute a write operation on the specified {@link BluetoothGattCharacteristic}
     *
     * @param characteristicId the characteristic to write on
     * @param data             the data to write to the characteristic
     */

    protected void writePacket(UUID characteristicId, byte[] data) {
        writePacket(characteristicId, data, Long.MIN_VALUE, Delay.IMMEDIATE_UNIT);
    }

    /**
     * Execute a write operation on the specified {@link BluetoothGattCharacteristic}
     *
     * @param characteristicId   the characteristic to write on
     * @param data               the data to write to the characteristic
     * @param betweenWriteDelay  the delay between every write operation
     * @param betweenWriteUitDelay the unit associated with the delay between every write operation
     */

    protected void writePacket(UUID characteristicId, byte[] data, long betweenWriteDelay, TimeUnit betweenWriteUitDelay) {
        timber().d("Writing [%s] to device.", Bytes.bytesToHex(data));

        writePacket(NgmmPacketWriter.write(getBleConnection(), characteristicId, data, betweenWriteDelay, betweenWriteUitDelay));
    }

    private void writePacket(Completable completable) {
        // A completed write calls onPacketWritten. A failed write goes through onError and ends
        // the machine like a failed notification stream.
        completable.subscribe(this::onPacketWritten, this::onError);
    }

    private void accumulateBytes(byte[] data) {
        try {
            mAccumulatedBuffer.write(data);
        } catch (IOException e) {
            // Should never happen as we never close the buffer
            throw new IllegalStateException("Should never happen as we never close the actual buffer.");
        }
    }

    private void clearAccumulator() {
        mAccumulatedBuffer.reset();
    }

    /**
     * Transition to the next ordinal state within the list of provisioned states. Only a move to
     * the state directly following the current one is valid; moving backward, to the current
     * state, to a later state or to a non-provisioned state finishes the machine with an error.
     * For example, if the machine has the following states provisioned: [ALPHA, BRAVO], it will
     * only be possible to move from ALPHA to BRAVO.
     *
     * @param state the next state to evaluate
     */

    protected void transitionTo(S state) {
        if (mFinished) {
            return;
        }

        S previousState = mStates.get(mCurrentStateIndex);
        // indexOf returns the first match, so a state listed twice can never be reached the second
        // time.
        int nextStateIndex = mStates.indexOf(state);

        timber().d("Trying to transition from [%s (%d)] to [%s (%d)].",
                previousState, mCurrentStateIndex, state, nextStateIndex);

        if (nextStateIndex == -1) {
            finishWithError("Trying to move to an non-existing state [%s], did you called states(...)?", state);
        } else if (nextStateIndex < mCurrentStateIndex) {
            finishWithError("Trying to transition backward to [%s] while current state is [%s].",
                    state, previousState);
        } else if (nextStateIndex == mCurrentStateIndex) {
            finishWithError("Trying to transition to currently activate state [%s].", previousState);
        } else if (nextStateIndex > mCurrentStateIndex + 1) {
            finishWithError("Trying to transition to state [%s] which does not directly follow current state [%s].",
                    state, previousState);
        } else {
            // Only index + 1 gets here; every other target has already finished the machine with
            // an error.
            mCurrentStateIndex = nextStateIndex;
        }
    }

    /**
     * Wrap up the execution of the state machine in a finishing result, emitted on {@link Subscriber#onNext(Object)} and
     * then {@link Subscriber#onCompleted()}
     *
     * @param result the result of the state machine
     */

    protected void finishWithResult(T result) {
        if (mFinished) {
            return;
        }

        timber().d("Finishing with result [%s].", result);

        // A result is accepted only in the last provisioned state; anywhere else it becomes an
        // error.
        if (mCurrentStateIndex != mStates.size() - 1) {
            S currentState = mStates.get(mCurrentStateIndex);

            finishWithError("Trying to finish while not in the end state, currently at [%s].", currentState);
        } else {
            try {
                // onNext comes before onCompleted. If the subscriber throws, onError is sent
                // instead, possibly after onNext. tearDown runs in every case.
                emitEvent(result);

                mSubscriber.onCompleted();
            } catch (Exception e) {
                timber().e(e, "Error occurred while finishing with result.");

                mSubscriber.onError(e);
            }finally {
                tearDown();
            }
        }
    }

    /**
     * Emit a new error on the {@link Observable} representing this state machine
     *
     * @param errorMessage     the message describing the error that occurred
     * @param errorFormatArgs  the additional arguments to inject in the {@link #finishWithError(String, Object...)}
     */

    protected void finishWithError(String errorMessage, Object... errorFormatArgs) {
        finishWithError(null, errorMessage, errorFormatArgs);
    }

    /**
     * Emit a new error on the {@link Observable} representing this state machine
     *
     * @param e                the original error that occurred
     * @param errorMessage     the message describing the error that occurred
     * @param errorFormatArgs the additional arguments to inject in the {@link #finishWithError(String, Object...)}
     */

    protected void finishWithError(Throwable e, String errorMessage, Object... errorFormatArgs) {
        // The message is a format string, so a literal '%' must be escaped and the arguments must
        // match it, or String.format throws before anything is emitted.
        String errorMessageFormatted = String.format(errorMessage, errorFormatArgs);

        Throwable error = e;

        // A TimeoutException passes through unwrapped so the one-argument overload can replace it.
        // Any other error, including a null cause, is wrapped.
        if(!(error instanceof TimeoutException)) {
            error = new NgmmDeviceStateMachineException(e, errorMessageFormatted);
        }

        timber().d("Finishing with error (%s).", errorMessageFormatted);

        finishWithError(error);
    }

    /**
     * Emit a new error on the {@link Observable} representing this state machine
     *
     * @param e the error to emit, a {@link TimeoutException} is replaced by a {@link NgmmStateMachineTimeoutException}
     */

    protected void finishWithError(Throwable e) {
        // The first finish wins; later calls return without emitting.
        if (mFinished) {
            return;
        }

        Throwable error = e;

        if (e instanceof TimeoutException) {
            error = new NgmmStateMachineTimeoutException(mTimeout, mTimeoutUnit);
        }

        try {
            // An exception thrown by the subscriber's onError is only logged, and tearDown still
            // runs.
            mSubscriber.onError(error);
        } catch (Exception err) {
            timber().d(err, "Error occurred while finishing with error.");
        } finally {
            tearDown();
        }
    }

    /**
     * Execute {@link Subscriber#unsubscribe()} and set {@link #mFinished} to {@code true}
     */

    protected void tearDown() {
        // Unsubscribing also ends the notification subscription added in setUp.
        unsubscribeAll();

        mFinished = true;
    }

    protected Timber.Tree timber() {
        return Timber.tag(getClass().getSimpleName());
    }

    protected void emitEvent(T event) {
        // No events are emitted once finished.
        if (mFinished) {
            return;
        }

        mSubscriber.onNext(event);

        timber().v("Emitting event [%s].", event);
    }

    private void unsubscribeAll() {
        timber().d("Unsubscribing from subscriber(s).");

        mSubscriber.unsubscribe();
    }
}
