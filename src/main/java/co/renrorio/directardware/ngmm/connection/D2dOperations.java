/*
 * Wraps request and response exchanges with a connected module as RxJava observables that decode
 * single vehicle values. Each public request method names the request message, the response type
 * it expects, the byte that marks the value as unsupported and a converter for the reply bytes.
 * The generic request overloads build a D2DRequestStateMachine on the shared connection and turn
 * it into an observable with toObservable. They then map the reply to absent when isUnsupported
 * matches the marker, and otherwise to the converted value. The VIN is put together from six chunk
 * requests run in sequence, and control messages go through D2dControlStateMachine and emit true.
 */
package co.renrorio.directardware.ngmm.connection;

import android.content.Context;

import co.renrorio.directardware.exception.NgmmStateMachineTimeoutException;
import co.renrorio.directardware.helper.Bytes;
import co.renrorio.directardware.helper.Timeout;
import co.renrorio.directardware.ngmm.d2d.D2DRequest;
import co.renrorio.directardware.ngmm.d2d.D2DRequestStateMachine;
import co.renrorio.directardware.ngmm.d2d.D2dControlStateMachine;
import co.renrorio.directardware.ngmm.d2d.TirePressureSensorStatus;
import co.renrorio.directardware.protocol.d2d.D2DControlMessageType;
import co.renrorio.directardware.protocol.d2d.D2DMessageType;
import co.renrorio.directardware.protocol.d2d.D2DRequestMessageType;
import co.renrorio.directardware.protocol.d2d.D2DResponseMessageType;
import co.renrorio.directardware.status.ExtendedStatus;
import co.renrorio.directardware.status.InputStatus;

import com.google.common.base.Optional;
import com.polidea.rxandroidble.RxBleConnection;
import com.polidea.rxandroidble.RxBleDevice;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;

import timber.log.Timber;

import static co.renrorio.directardware.ngmm.d2d.TirePressureSensorStatus.ERROR;
import static co.renrorio.directardware.ngmm.d2d.TirePressureSensorStatus.HEALTHY;
import static co.renrorio.directardware.protocol.d2d.D2DRequestMessageType.*;
import static co.renrorio.directardware.protocol.d2d.D2DResponseMessageType.*;
import static com.google.common.base.Optional.absent;
import static com.google.common.base.Optional.of;
import static java.util.concurrent.TimeUnit.SECONDS;
import static rx.Observable.concat;
import static rx.Observable.error;

public class D2dOperations extends AbstractNgmmDeviceOperations {

    /**
     * Markers handed to isUnsupported. Most numeric requests use 0xFF, while the input status and
     * extended status requests use 0x00.
     */
    private static final byte UNSUPPORTED_VIA_MAX = (byte) 0xFF;
    private static final byte UNSUPPORTED_VIA_MIN = 0x00;
    /**
     * Upper bounds that the fuel and trouble code converters clamp to.
     */
    private static final int MAX_FUEL_PERCENTAGE = 100;
    private static final int MAX_PRESENT_DTC_CODE = 15;

    /**
     * Timeout for single-value requests. Control messages get twice this, so 10 seconds.
     */
    private static final int DEFAULT_D2D_REQUEST_TIMEOUT_IN_SECONDS = 5;
    /**
     * Used as the Rx timeout in requestVin. Each chunk request has no timeout of its own, so this
     * limit alone decides when the VIN exchange fails.
     */
    private static final int VIN_REQUEST_TIMEOUT_IN_SECONDS = 50;

    D2dOperations(Context context,
                  RxBleDevice rxBleDevice,
                  RxBleConnection rxBleConnection) {
        super(context, rxBleDevice, rxBleConnection);
    }

    /**
     * Only the first reply byte is read, as unsigned, so 0x8C gives 140 rather than -116.
     */
    public Observable<Optional<Integer>> requestBattery() {
        return request(
                REQ_BAT_VOLT,
                SET_BAT_VOLT,
                UNSUPPORTED_VIA_MAX,
                bytes -> convertBatteryByteValueToVolt(bytes[0]));
    }

    /**
     * First byte with an offset of 40 removed: 0x3C (60) gives 20.
     */
    public Observable<Optional<Integer>> requestCabinTemperature() {
        return request(
                REQ_SENS_TEMP,
                SET_SENS_TEMP,
                UNSUPPORTED_VIA_MAX,
                bytes -> convertTemperatureByteValueToCelsius(bytes[0]));
    }

    /**
     * The whole reply array goes to Bytes.asInt, not just its first byte.
     */
    public Observable<Optional<Integer>> requestEngineRunTimeInMinutes() {
        return request(REQ_RUNTIME, SET_RUNTIME, UNSUPPORTED_VIA_MAX, Bytes::asInt);
    }

    public Observable<Optional<Integer>> requestEngineTemperature() {
        return request(
                REQ_ENG_TEMP,
                SET_ENG_TEMP,
                UNSUPPORTED_VIA_MAX,
                bytes -> convertTemperatureByteValueToCelsius(bytes[0]));
    }

    public Observable<Optional<ExtendedStatus>> requestExtendedStatus() {
        return request(REQ_EXTENDED_STATUS, SET_EXTENDED_STATUS, UNSUPPORTED_VIA_MIN, ExtendedStatus::from);
    }

    public Observable<Optional<Integer>> requestFuel() {
        return request(
                REQ_FUEL_LEVEL,
                SET_FUEL_LEVEL,
                UNSUPPORTED_VIA_MAX,
                bytes -> convertFuelByteValueToPercentage(bytes[0]));
    }

    public Observable<Optional<InputStatus>> requestInputStatus() {
        return request(REQ_INPUT_STATUS, SET_STATUS, UNSUPPORTED_VIA_MIN, InputStatus::from);
    }

    /**
     * Replies above 15 are clamped to 15 by the converter.
     */
    public Observable<Optional<Integer>> requestDiagnosticTroubleCodeCount() {
        return request(
                REQ_DTC,
                SET_DTC,
                UNSUPPORTED_VIA_MAX,
                bytes -> convertDiagnosticTroubleCodeByteValue(bytes[0]));
    }

    /**
     * The converter returns null, so Optional.fromNullable yields absent both for a supported
     * reply and for an unsupported one. Only the emission itself shows that the device answered.
     */
    public Observable<Optional<Void>> requestClearDiagnosticTroubleCode() {
        return request(
                REQ_CLR_DTC,
                SET_CLR_DTC,
                UNSUPPORTED_VIA_MAX,
                bytes -> null);
    }

    public Observable<Optional<Integer>> requestOdometer() {
        return request(REQ_ODO, SET_ODO, UNSUPPORTED_VIA_MAX, Bytes::asInt);
    }

    public Observable<Optional<Integer>> requestRpm() {
        return request(REQ_RPM, SET_RPM, UNSUPPORTED_VIA_MAX, Bytes::asInt);
    }

    /**
     * Reuses the RPM exchange and maps each reply to null, so only its arrival matters.
     */
    public Observable<Void> requestOperationalMode() {
        return requestRpm().map(ignore -> null);
    }

    public Observable<Optional<Integer>> requestSpeed() {
        return request(REQ_SPEED, SET_SPEED, UNSUPPORTED_VIA_MAX, Bytes::asInt);
    }

    /**
     * A first byte of 0 means HEALTHY and any other value means ERROR. A 0xFF reply has already
     * been turned into absent before this runs.
     */
    public Observable<Optional<TirePressureSensorStatus>> requestTirePressureSensorStatus() {
        return request(REQ_TPMS, SET_TPMS, UNSUPPORTED_VIA_MAX, bytes ->
                (bytes[0] & 0xFF) == 0 ? HEALTHY : ERROR);
    }

    public Observable<Optional<String>> requestVin() {
        return requestVin(VIN_REQUEST_TIMEOUT_IN_SECONDS, SECONDS);
    }

    /**
     * concat subscribes to each chunk only after the previous one completes, so chunk 2 is not
     * requested until chunk 1 has answered. Rx timeout fails the stream when no VIN byte arrives
     * within the period after subscription or after the previous byte. The bytes from all six
     * chunks are gathered by toList into a single list.
     */
    public Observable<Optional<String>> requestVin(long timeout, TimeUnit timeUnit) {
        return concat(
                requestVinChunk(REQ_VIN_1, SET_VIN_1),
                requestVinChunk(REQ_VIN_2, SET_VIN_2),
                requestVinChunk(REQ_VIN_3, SET_VIN_3),
                requestVinChunk(REQ_VIN_4, SET_VIN_4),
                requestVinChunk(REQ_VIN_5, SET_VIN_5),
                requestVinChunk(REQ_VIN_6, SET_VIN_6))
                .timeout(timeout, timeUnit)
                .onErrorResumeNext(throwable -> {
                    // The Rx TimeoutException is replaced with NgmmStateMachineTimeoutException
                    // carrying the configured timeout. Any other error passes through unchanged.
                    if (throwable instanceof TimeoutException) {
                        return error(new NgmmStateMachineTimeoutException(timeout, timeUnit));
                    } else {
                        return error(throwable);
                    }
                })
                .toList()
                .map(chunks -> {
                    // The unsupported check runs on the assembled byte list of all chunks, using
                    // the 0xFF marker.
                    if (isUnsupported(chunks, UNSUPPORTED_VIA_MAX)) {
                        Timber.d("Device says the extracting VIN from vehicle is unsupported, returning absent.");
                        return absent();
                    } else {
                        return of(Bytes.toString(chunks));
                    }
                });
    }

    /**
     * Uses an infinite timeout so that only the outer timeout in requestVin applies. Each reply
     * array is split into single Byte emissions so that the chunks can be concatenated and
     * collected as one list.
     */
    private Observable<Byte> requestVinChunk(D2DRequestMessageType requestMessageType, D2DResponseMessageType responseMessageType) {
        return request(requestMessageType, responseMessageType, Long.MAX_VALUE, Timeout.INFINITE_UNIT)
                .flatMap(bytes -> Observable.from(Bytes.asList(bytes)));
    }

    public Observable<Boolean> sendControlMessage(D2DControlMessageType input) {
        return sendControlMessage(input, DEFAULT_D2D_REQUEST_TIMEOUT_IN_SECONDS * 2, TimeUnit.SECONDS);
    }

    /**
     * The reply contents are ignored, and each reply from the control state machine becomes true.
     */
    public Observable<Boolean> sendControlMessage(D2DControlMessageType input, long timeout, TimeUnit timeUnit) {
        return toObservable(new D2dControlStateMachine(new D2DRequest(input), getConnection(), timeout, timeUnit))
                .map(bytes -> true);
    }

    private int convertBatteryByteValueToVolt(byte b) {
        return b & 0xFF;
    }

    /**
     * Unsigned value, clamped with an error log: 0x14 (20) logs and returns 15.
     */
    private int convertDiagnosticTroubleCodeByteValue(byte b) {
        int value = b & 0xFF;

        if (value > MAX_PRESENT_DTC_CODE) {
            Timber.e("Number of Diagnostic Trouble Code received from the device is [%d] which is greater than %d.", value, MAX_PRESENT_DTC_CODE);

            value = MAX_PRESENT_DTC_CODE;
        }

        return value;
    }

    /**
     * Unsigned value, clamped with an error log: 0x7F (127) logs and returns 100.
     */
    private int convertFuelByteValueToPercentage(byte b) {
        int value = b & 0xFF;

        if (value > MAX_FUEL_PERCENTAGE) {
            Timber.e("Fuel percentage received from the device is [%d] which is greater than %d%%", value, MAX_FUEL_PERCENTAGE);

            value = MAX_FUEL_PERCENTAGE;
        }

        return value;
    }

    /**
     * Unsigned byte minus 40, so the range is -40 (0x00) to 215 (0xFF). Through the request path,
     * 0xFF is treated as unsupported and never reaches this method.
     */
    private int convertTemperatureByteValueToCelsius(byte b) {
        return (b & 0xFF) - 40;
    }

    /**
     * Lowest overload: it emits the raw reply bytes, and the timeout is enforced by the state
     * machine.
     */
    private Observable<byte[]> request(D2DMessageType request,
                                       D2DResponseMessageType responseMessageType,
                                       long timeout,
                                       TimeUnit timeoutUnit) {
        return toObservable(new D2DRequestStateMachine(
                new D2DRequest(request), responseMessageType, getConnection(), timeout, timeoutUnit));
    }

    /**
     * Applies the default 5-second timeout.
     */
    private <T> Observable<Optional<T>> request(D2DMessageType request,
                                                D2DResponseMessageType responseMessageType,
                                                byte unsupportedFlag,
                                                Func1<byte[], T> bytesConverter) {
        return request(request, responseMessageType, DEFAULT_D2D_REQUEST_TIMEOUT_IN_SECONDS, SECONDS, unsupportedFlag, bytesConverter);
    }

    private <T> Observable<Optional<T>> request(D2DMessageType request,
                                                D2DResponseMessageType responseMessageType,
                                                long timeout,
                                                TimeUnit timeoutUnit,
                                                byte unsupportedFlag,
                                                Func1<byte[], T> bytesConverter) {
        return request(request, responseMessageType, timeout, timeoutUnit)
                .map(bytes -> {
                    if (isUnsupported(bytes, unsupportedFlag)) {
                        Timber.d("The device responded that [%s] is unsupported, returning absent.", request);

                        return absent();
                    } else {
                        // fromNullable means a converter that returns null produces absent instead
                        // of failing.
                        return Optional.fromNullable(bytesConverter.call(bytes));
                    }
                });
    }
}
