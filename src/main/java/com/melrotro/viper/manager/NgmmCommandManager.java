package com.melrotro.viper.manager;

import android.content.Context;
import android.content.SharedPreferences;

import co.renrorio.directardware.exception.NgmmStateMachineTimeoutException;
import co.renrorio.directardware.ngmm.NgmmDevice;
import co.renrorio.directardware.ngmm.connection.D2dOperations;
import co.renrorio.directardware.ngmm.connection.NgmmDeviceConnection;
import co.renrorio.directardware.ngmm.security.PhoneId;
import co.renrorio.directardware.ngmm.whitelist.TrustedDevice;
import co.renrorio.directardware.ngmm.whitelist.TrustedDevices;
import co.renrorio.directardware.protocol.d2d.D2DControlMessageType;
import co.renrorio.directardware.protocol.d2d.D2DMessage;
import co.renrorio.directardware.protocol.d2d.D2DResponseMessageType;
import co.renrorio.directardware.protocol.d2d.D2DStatusMessageType;
import co.renrorio.directardware.status.CabinTemperatureStatus;
import co.renrorio.directardware.status.DeviceStatus;
import co.renrorio.directardware.status.ExtendedStatus;
import co.renrorio.directardware.status.FuelLevelStatus;
import co.renrorio.directardware.status.OdometerStatus;
import co.renrorio.directardware.status.RuntimeStatus;
import co.renrorio.directardware.status.UnknownCabinTemperatureStatus;
import co.renrorio.directardware.status.UnknownFuelLevelStatus;
import co.renrorio.directardware.status.UnknownOdometerStatus;
import co.renrorio.directardware.status.UnknownRuntimeStatus;

import com.google.common.base.Optional;
import com.melrotro.viper.api.json.response.NgmmCommandStatus;
import com.melrotro.viper.broadcast.receiver.RealTimeStatusReceiver;
import com.melrotro.viper.exception.BluetoothConnectionTimeoutException;
import com.melrotro.viper.exception.CommandTimeOutException;
import com.melrotro.viper.manager.command.VehicleCommand;
import com.melrotro.viper.model.DeviceRealTimeStatusModel;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.repository.NgmmSessionKeyRepository;
import com.melrotro.viper.rx.RetryWithDelay;
import com.melrotro.viper.rx.executor.PostExecutionThread;
import com.melrotro.viper.rx.executor.ThreadExecutor;
import com.melrotro.viper.utils.ExtendedStatusExtensionKt;
import com.polidea.rxandroidble.RxBleClient;
import com.polidea.rxandroidble.RxBleDevice;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Completable;
import rx.Observable;
import rx.Single;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class NgmmCommandManager {

    public static final String SHARED_PREFERENCES_PHONE = "phone";
    public static final String SHARED_PREFERENCES_KEY_ID = "id";
    public static final String SHARED_PREFERENCES_SESSION_KEY = "sessionKey";

    private static final long SEARCH_DEVICE_TIMEOUT = 5;
    private static final TimeUnit SEARCH_DEVICE_TIME_UNIT = TimeUnit.SECONDS;
    private static final int NGMM_CONNECTION_TIMEOUT_IN_SECONDS = 10;
    private static final int D2D_SEND_COMMAND_TIMEOUT_IN_SECONDS = 10;

    private final Context context;
    private final NgmmSessionKeyRepository ngmmSessionKeyRepository;
    private final NgmmManager ngmmManager;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final PhoneIdProvider phoneIdProvider;

    public NgmmCommandManager(Context context,
                              NgmmManager ngmmManager,
                              NgmmSessionKeyRepository ngmmSessionKeyRepository,
                              ThreadExecutor threadExecutor,
                              PostExecutionThread postExecutionThread) {
        // The default provider rereads preferences on every provide() call. The package-private
        // constructor accepts any other provider.
        this(context, ngmmManager, ngmmSessionKeyRepository, threadExecutor, postExecutionThread, () -> getPhoneId(context));
    }

    NgmmCommandManager(Context context,
                       NgmmManager ngmmManager,
                       NgmmSessionKeyRepository ngmmSessionKeyRepository,
                       ThreadExecutor threadExecutor,
                       PostExecutionThread postExecutionThread,
                       PhoneIdProvider phoneIdProvider) {
        this.context = context;
        this.ngmmManager = ngmmManager;
        this.ngmmSessionKeyRepository = ngmmSessionKeyRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.phoneIdProvider = phoneIdProvider;
    }

    /**
     * Returns the {@link PhoneId} stored in {@link SharedPreferences}, creating and storing a random one if none exists.
     */
    public static PhoneId getPhoneId(Context context) {
        // The id lives under key "id" in the private "phone" preferences file. Every call after
        // the first returns the same value.
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_PHONE, Context.MODE_PRIVATE);
        String originalValue = sharedPreferences.getString(SHARED_PREFERENCES_KEY_ID, null);

        String value;

        if (originalValue == null) {
            // On first use a random id is generated and stored.
            PhoneId randomPhoneId = PhoneId.random();
            value = randomPhoneId.getValueAsString();

            SharedPreferences.Editor editor = null;
            try {

                editor = sharedPreferences.edit();
                editor.putString(SHARED_PREFERENCES_KEY_ID, value);
            } finally {

                if (editor != null) {
                    // apply writes asynchronously. The in-memory preferences already hold the new
                    // value, so an immediate second call returns the same id.
                    editor.apply();
                }
            }
        } else {
            value = originalValue;
        }

        // Both paths build the id from its string form.
        return PhoneId.from(value);
    }

    /**
     * Pairs the phone to the NGMM device.
     *
     * @param bluetoothAddress Address of the NGMM device to pair to.
     * @return Observable that emits true if pairing was successful, false if an error occurs.
     * Also completes right after.
     */
    public Observable<Boolean> pair(String bluetoothAddress) {
        return pair(getNgmmDevice(bluetoothAddress));
    }

    /**
     * Pairs the phone to the NGMM device using an already opened connection.
     *
     * @param bluetoothAddress Address of the NGMM device to pair to.
     * @param client           Open connection to the NGMM device.
     * @return Observable that emits true if pairing was successful, false if an error occurs.
     */
    public Observable<Boolean> pair(String bluetoothAddress, NgmmDeviceConnection client) {
        return pair(getNgmmDevice(bluetoothAddress), client);
    }

    /**
     * Pairs the phone to the NGMM device.
     *
     * @param ngmmDevice NGMM device to pair to.
     * @return Observable that emits true if pairing was successful, false if an error occurs.
     * Also completes right after.
     */
    Observable<Boolean> pair(final NgmmDevice ngmmDevice) {
        // With the default provider, this call may create and store the phone id before pairing
        // starts.
        Timber.i("Performing pair and bond with phone id [%s].", phoneIdProvider.provide());

        return ngmmDevice.openConnection()
                .flatMap(connection -> pair(ngmmDevice, connection))
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler());
    }

    private Observable<Boolean> pair(final NgmmDevice ngmmDevice, NgmmDeviceConnection client) {
        PhoneId phoneId = phoneIdProvider.provide();
        // Bond runs after pair; the session key from pair is carried past bond's void result.
        return client.security().pair(phoneId)
                .flatMap(sessionKey -> client.security().bond().map(voidValue -> sessionKey).toObservable())
                .doOnNext(sessionKey -> {
                    // The key is stored only after both pair and bond succeed. Any previous key
                    // for this MAC is removed first, so the new key replaces it.
                    ngmmSessionKeyRepository.removeSessionKey(ngmmDevice.getMacAddress());
                    ngmmSessionKeyRepository.setSessionKey(ngmmDevice.getMacAddress(), sessionKey);
                })
                .map(sessionKey -> true)
                .onErrorReturn(throwable -> false);
    }

    /**
     * The device is built directly from the BLE client without scanning, unlike searchDevice,
     * which waits for a scan result.
     */
    private NgmmDevice getNgmmDevice(String bluetoothAddress) {
        RxBleClient bleClient = ngmmManager.getRxBleClient();
        RxBleDevice btDevice = bleClient.getBleDevice(bluetoothAddress);
        return new NgmmDevice(context, btDevice);
    }

    /**
     * Executes a command on the DS4.
     *
     * @param vehicle the vehicle to execute the command for; if the device search times out for a bluetooth linked vehicle,
     *                BLUETOOTH_COMMAND_NOT_SUPPORTED is emitted
     * @param vehicleCommand the command to execute
     * @return the vehicle result. OK = succeed. Anything else = failed.
     */
    public Observable<NgmmCommandStatus> executeCommand(Vehicle vehicle, VehicleCommand vehicleCommand) {
        // This 5 s limit covers only the scan. The onErrorResumeNext below still catches any
        // TimeoutException that reaches it, including one from the START path's connection.
        return ngmmManager.searchForDevice(vehicle.getBluetoothAddress())
                .timeout(SEARCH_DEVICE_TIMEOUT, SEARCH_DEVICE_TIME_UNIT)
                .map(scanResult -> getNgmmDevice(vehicle.getBluetoothAddress()))
                .flatMapObservable(d -> executeCommand(d, vehicle, vehicleCommand))
                .onErrorResumeNext(throwable -> {
                    // Only bluetooth-linked vehicles turn a timeout into a status. Every other
                    // error, and a timeout for an unlinked vehicle, is re-emitted as an error.
                    if (throwable instanceof TimeoutException && vehicle.isBluetoothVehicleLinked()) {
                        return Observable.just(NgmmCommandStatus.BLUETOOTH_COMMAND_NOT_SUPPORTED);
                    } else {
                        return Observable.error(throwable);
                    }
                });
    }

    Observable<NgmmCommandStatus> executeCommand(final NgmmDevice ngmmDevice, final Vehicle vehicle, VehicleCommand vehicleCommand) {
        // START sends one toggle message whose meaning depends on the prior engine state. It is
        // therefore judged by polling for a state change rather than by an ack or a single status.
        if (vehicleCommand == VehicleCommand.START) {
            return executeStartCommand(ngmmDevice, vehicle, vehicleCommand)
                    .map(this::mapRemoteStartEventToNgmmCommandStatus)
                    .doOnError(Timber::e)
                    .subscribeOn(Schedulers.from(threadExecutor))
                    .observeOn(postExecutionThread.getScheduler());
        } else {
            // This path opens its own secure connection from the vehicle's bluetooth address. Only
            // the first status is kept.
            final Observable<NgmmCommandStatus> ngmmCommandStatusObservable = executeNonStartCommand(vehicle, vehicleCommand);
            return ngmmCommandStatusObservable
                    .take(1)
                    .subscribeOn(Schedulers.from(threadExecutor))
                    .observeOn(postExecutionThread.getScheduler());
        }
    }

    private NgmmCommandStatus mapRemoteStartEventToNgmmCommandStatus(RemoteStartEvent event) {

        // A null event maps to COMMAND_FAILED.
        if (event == null) {
            Timber.d("Error occurred while doing SmartStart procedure. Returning COMMAND_FAILED");
            return NgmmCommandStatus.COMMAND_FAILED;
        }

        Timber.d("Returning engine start/stop result: start success? [%b] stop success [%b].", event.isRemoteStartSuccess(), event.isRemoteStopSuccess());

        // The state read before sending decides whether the result is reported as a stop or a
        // start.
        if (event.wasRemoteStarterRunning) {

            if (event.isRemoteStopSuccess()) {
                return NgmmCommandStatus.STOP_OK;
            } else if (!event.isRemoteStopSuccess()) {
                return NgmmCommandStatus.STOP_FAIL;
            }

        } else {

            if (event.isRemoteStartSuccess()) {
                return NgmmCommandStatus.START_OK;
            } else if (!event.isRemoteStartSuccess()) {
                return NgmmCommandStatus.START_FAIL;
            }
        }

        return event.isSuccessful() ? NgmmCommandStatus.OK : NgmmCommandStatus.COMMAND_FAILED;
    }

    private Observable<NgmmCommandStatus> executeNonStartCommand(final Vehicle vehicle, final VehicleCommand vehicleCommand) {
        Timber.d("Starting execution of [%s] command for vehicle [%s].", vehicleCommand.name(), vehicle.getName());

        return secureConnection(vehicle).flatMap(client -> {
            final D2DControlMessageType controlMessageType = vehicleCommandToD2dControlMessageType(vehicleCommand);

            // The ack listener and the status request below are subscribed only after
            // sendControlMessage emits. Messages broadcast before that are not observed.
            return client.d2d().sendControlMessage(controlMessageType
                    , D2D_SEND_COMMAND_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
                    .flatMap(d2DMessageResponseMessageTypePayload
                            -> mergeD2DMessagesWithExtendedStatus(vehicle, client, controlMessageType))
                    .take(1)
                    .map(wasD2DSuccessful -> wasD2DSuccessful ? NgmmCommandStatus.OK : NgmmCommandStatus.COMMAND_FAILED)
                    .onErrorResumeNext(throwable -> {
                        // Both timeout kinds reach the caller as CommandTimeOutException. Other
                        // errors pass through unchanged.
                        if (throwable instanceof TimeoutException
                                || throwable instanceof NgmmStateMachineTimeoutException) {
                            return Observable.error(new CommandTimeOutException(vehicle, vehicleCommand));
                        } else {
                            return Observable.error(throwable);
                        }
                    });

        });
    }

    /**
     * Connects to the specified DS4 installer.
     *
     * @param bluetoothAddress Device MAC Address
     * @return Observable that emits a NgmmInstallerConnection and completes immediately after
     */
    public Observable<NgmmDeviceConnection> connectInstaller(String bluetoothAddress) {
        return connectInstaller(getNgmmDevice(bluetoothAddress));
    }

    /**
     * Connects to the specified DS4 installer.
     *
     * @param ngmmDevice NGMM device to connect to
     * @return Observable that emits a NgmmInstallerConnection and completes immediately after
     */
    public Observable<NgmmDeviceConnection> connectInstaller(NgmmDevice ngmmDevice) {
        // concatMap emits the connection only after an RPM response. retry(1) allows two attempts
        // at most.
        return ngmmDevice.openInstallerConnection().concatMap(client
                -> client.d2d().requestRpm()
                .retry(1)
                .map(responseMessage -> client));
    }

    private Observable<NgmmDeviceConnection> secureConnectionSameThread(NgmmDevice ngmmDevice) {
        Timber.d("Opening secure connection to NGMM device [%s].", ngmmDevice);

        // The session key supplier is evaluated by openSecureConnection, so the key stored at that
        // time is the one used. Only the first connection emission is bounded by the 10 s timer;
        // the Observable.never selector means later items never time out.
        return ngmmDevice.openSecureConnection(phoneIdProvider.provide(), () -> ngmmSessionKeyRepository.getSessionKey(ngmmDevice.getMacAddress()))
                .timeout(() -> Observable.timer(NGMM_CONNECTION_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
                        , t -> Observable.never())
                .doOnError(throwable -> Timber.e(throwable, "=========================[ BT connection error ]========================="))
                .retryWhen(new RetryWithDelay(3, 1000, TimeoutException.class));
    }

    private Observable<NgmmDeviceConnection> secureConnection(NgmmDevice ngmmDevice) {
        return secureConnectionSameThread(ngmmDevice)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler());
    }

    /**
     * Commands not listed here throw IllegalArgumentException inside the chain that calls this
     * method.
     */
    private D2DControlMessageType vehicleCommandToD2dControlMessageType(VehicleCommand vehicleCommand) {
        switch (vehicleCommand) {
            case LOCK:
                return D2DControlMessageType.FN_LOCK_REM1_ON;
            case UNLOCK:
                return D2DControlMessageType.FN_UNLOCK_ALL_REM1_ON;
            case START:
                return D2DControlMessageType.FN_START_STOP_REM;
            case AUX1:
                return D2DControlMessageType.FN_AUX1_REM1_ON;
            case AUX2:
                return D2DControlMessageType.FN_AUX2_REM1_ON;
            case PANIC:
                return D2DControlMessageType.FN_PANIC_REM1_ON;
            case TRUNK:
                return D2DControlMessageType.FN_TRUNK_REM1_ON;
            default:
                throw new IllegalArgumentException(String.format("Command not implemented on DS4 [%s].", vehicleCommand.name()));
        }
    }

    /**
     * @param client         - {@link NgmmDeviceConnection} which is used to filter and observe
     *                       {@link D2DMessage}s from the DS4.
     * @param vehicle        - vehicle we are executing a command for
     * @param vehicleCommand - {@link D2DControlMessageType} that was issued to the DS4.
     * @return An {@link Observable} that emits {@link Boolean#TRUE} if command was successful and {@link Boolean#FALSE}
     * otherwise.
     */
    private Observable<Boolean> mergeD2DMessagesWithExtendedStatus(final Vehicle vehicle, NgmmDeviceConnection client
            , D2DControlMessageType vehicleCommand) {
        // Broadcast messages and a direct status request race. With the take(1) in
        // executeNonStartCommand, whichever answers first decides the result.
        final Observable<Boolean> ackObservable = client.broadcast().d2dMessages()
                .filter(getD2DMessageFilterForCommand(vehicleCommand))
                .map(message -> extractSuccessFromD2DMessage(vehicle, message, vehicleCommand));

        final Observable<Boolean> doesResponseStatusEqualExpectedOutcomeObservable = requestExtendedStatus(client)
                .map(extendedStatus -> this.wasNgmmCommandSuccessful(vehicleCommand, extendedStatus));

        return Observable.merge(ackObservable, doesResponseStatusEqualExpectedOutcomeObservable);
    }

    /**
     * Validate the D2D message according to the specification per commands.
     * @param vehicleCommand - {@link D2DControlMessageType} that was issued to the DS4.
     * @return A function that evaluates the specified {@link D2DMessage}.
     */
    private Func1<D2DMessage<?>, Boolean> getD2DMessageFilterForCommand(D2DControlMessageType vehicleCommand) {

        switch (vehicleCommand) {

            case FN_TRUNK_REM1_ON:
                // For the trunk, a SET_TRUNK_OPEN status message also counts, besides the extended
                // status.
                return d2dMessage -> isExtendedStatusMessage(d2dMessage) || isTrunkOpenMessage(d2dMessage);
            default:
                return this::isExtendedStatusMessage;
        }
    }


    /**
     * Extracts success from D2DMessage. For an ExtendedStatus message the status is checked against
     * the expected outcome of the command; any other message counts as success.
     *
     * @param d2dMessage Message received from DS4.
     * @return TRUE if command is successful, FALSE otherwise.
     */
    private boolean extractSuccessFromD2DMessage(Vehicle vehicle, D2DMessage<?> d2dMessage, D2DControlMessageType vehicleCommand) {
        if (isExtendedStatusMessage(d2dMessage)) {

            ExtendedStatus extendedStatus = (ExtendedStatus) d2dMessage.getPayload();
            // Real-time status is published only for bluetooth-linked vehicles with a payload.
            if (vehicle.isBluetoothVehicleLinked() && extendedStatus != null) {
                // Any failure while building or publishing is logged and does not change the
                // command result.
                try {
                    DeviceRealTimeStatusModel realTimeStatus = ExtendedStatusExtensionKt.toRealTimeStatus(extendedStatus, Long.valueOf(vehicle.getDeviceId()));
                    RealTimeStatusReceiver.broadcast(context, realTimeStatus);
                } catch (Exception exception) {
                    Timber.e(exception, "Error generating real time status from extended status for BT commands");
                }
            }

            return wasNgmmCommandSuccessful(vehicleCommand, extendedStatus);
        }
        // Any message that passed the filter but is not an extended status counts as success, for
        // example the trunk-open message.
        return true;
    }

    /**
     * @param ngmmDeviceConnection {@link NgmmDeviceConnection} used to send commands & listen to response messages.
     * @return {@link Observable} that emits {@link ExtendedStatus} responses from DS4.
     */
    private Observable<ExtendedStatus> requestExtendedStatus(NgmmDeviceConnection ngmmDeviceConnection) {
        // Guava's Optional.get throws on an absent value, so a missing status errors this stream.
        return ngmmDeviceConnection.d2d().requestExtendedStatus()
                .map(Optional::get);
    }

    /**
     * Tries to match DS4 state to the given command.
     * <p>
     * Commands without an easily verifiable state are considered successful.
     *
     * @param vehicleCommand  - {@link D2DControlMessageType} that was issued to the DS4.
     * @param extendedStatus  - {@link ExtendedStatus} response from DS4 post issuance of command.
     * @return TRUE if DS4 state matches expected state of vehicle command, FALSE otherwise.
     */
    public boolean wasNgmmCommandSuccessful(D2DControlMessageType vehicleCommand, ExtendedStatus extendedStatus) {

        // UNLOCK maps to FN_UNLOCK_ALL_REM1_ON, which falls into the always-true group. Only
        // FN_UNLOCK_DR_REM1_ON is checked against the lock state.
        switch (vehicleCommand) {

            case FN_TRUNK_REM1_ON:
                return extendedStatus.isTrunkTriggerOpen();
            case FN_LOCK_REM1_ON:
                return extendedStatus.isLocked();
            case FN_UNLOCK_DR_REM1_ON:
                return !extendedStatus.isLocked();
            case FN_PANIC_REM1_ON:
                return extendedStatus.hasPanicStateChanged();
            case FN_START_STOP_REM:
                return extendedStatus.isRemoteStarterRunning();
            case FN_AUX1_REM1_ON:
            case FN_AUX2_REM1_ON:
            case FN_UNLOCK_ALL_REM1_ON:
            default:
                return true;
        }
    }

    private boolean isExtendedStatusMessage(D2DMessage<?> requestMessage) {
        // Identity comparison of the message type against SET_EXTENDED_STATUS.
        return requestMessage.getType() == D2DResponseMessageType.SET_EXTENDED_STATUS;
    }

    boolean isTrunkOpenMessage(D2DMessage<?> requestMessage) {
        // The type must be a status message type and equal SET_TRUNK_OPEN.
        return isStatusMessage(requestMessage)
                && requestMessage.getType().equals(D2DStatusMessageType.SET_TRUNK_OPEN);
    }

    private boolean isStatusMessage(D2DMessage<?> requestMessage) {
        return requestMessage.getType() instanceof D2DStatusMessageType;
    }

    /**
     * Executes a smart start command for the specified vehicle.
     * <p>
     * The engine status is read before the command is sent, then the DS4 is polled until the
     * status changes or the polling ends.
     *
     * @param ngmmDevice     {@link NgmmDevice} to execute command on.
     * @param vehicle        {@link Vehicle} to execute command for.
     * @param vehicleCommand {@link VehicleCommand} to execute.
     * @return An {@link Observable} that emits the resulting {@link RemoteStartEvent}.
     */
    private Observable<RemoteStartEvent> executeStartCommand(final NgmmDevice ngmmDevice, final Vehicle vehicle,
                                               final VehicleCommand vehicleCommand) {

        // take(1) keeps only the first event from the polling stage below.
        return secureConnection(ngmmDevice)
                .flatMap(client -> {
                    // START maps to FN_START_STOP_REM, the same message for starting and stopping.
                    D2DControlMessageType d2DControlMessageType = vehicleCommandToD2dControlMessageType(vehicleCommand);

                    // Before issuing a command, we get the engine status.
                    // We evaluate the state of the DS4's remote starter program.
                    return client.d2d().requestExtendedStatus()
                            .concatMap(optionalExtendedStatus -> {

                                // Without a status, the previous engine state is unknown, so the
                                // command is not sent at all.
                                if (optionalExtendedStatus.isPresent()) {
                                    return getPreviousEngineStatus(optionalExtendedStatus.get());
                                }

                                return Observable.error(new UnsupportedOperationException("No extended status present."));

                            })
                            .concatMap(remoteStartEvent -> {
                                // Send the command and record whether an acknowledgement was received.
                                return client.d2d().sendControlMessage(d2DControlMessageType
                                        , D2D_SEND_COMMAND_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
                                        .map(wasD2DSuccessful -> {
                                            // isSuccessful, isRemoteStartSuccess and
                                            // isRemoteStopSuccess all require this flag.
                                            remoteStartEvent.wasAckReceived = wasD2DSuccessful;

                                            return remoteStartEvent;
                                        })
                                        .onErrorResumeNext(throwable -> {
                                            // Timeouts are rewrapped the same way as for the other
                                            // commands, so callers handle one exception type.
                                            if (throwable instanceof TimeoutException
                                                    || throwable instanceof NgmmStateMachineTimeoutException) {
                                                return Observable.error(new CommandTimeOutException(vehicle, vehicleCommand));
                                            } else {
                                                return Observable.error(throwable);
                                            }
                                        });
                            })
                            // We poll the DS4 for it's current engine status.
                            // If the engine status is different in relation to our first read, we can assume
                            // that our command was successful.
                            .concatMap(remoteStartEvent -> getCurrentEngineStatus(client, vehicle, remoteStartEvent));
                })
                .take(1);
    }

    /**
     * Returns an Observable that emits a RemoteStartEvent which contains the
     * previous engine status of the NGMM device. In other words the state before sending the smart start\stop command.
     *
     * @param extendedStatus Extended status to evaluate engine state.
     * @return Observable that emits a RemoteStartEvent.
     */
    private Observable<RemoteStartEvent> getPreviousEngineStatus(ExtendedStatus extendedStatus) {
        RemoteStartEvent remoteStartEvent = new RemoteStartEvent();

        Timber.i("Polling for initial engine status.");

        remoteStartEvent.wasRemoteStarterRunning = extendedStatus.isRemoteStarterRunning();

        return Observable.just(remoteStartEvent);
    }

    /**
     * Returns an Observable that emits a RemoteStartEvent representing the current
     * state of the DS4. In other words the state after sending the smart start\stop command.
     *
     * @param client - Bluetooth connection client
     * @return Observable that emits the current engine's state of the DS4.
     */
    private Observable<RemoteStartEvent> getCurrentEngineStatus(NgmmDeviceConnection client
            , Vehicle vehicle, RemoteStartEvent prevRemoteStartResult) {

        // Poll the current engine state every 500 ms, up to 30 more times.
        return client.d2d().requestExtendedStatus()

                .repeatWhen(observable -> Observable.interval(500, TimeUnit.MILLISECONDS).take(30))

                .concatMap(optionalExtendedState -> {

                    Timber.i("Polling for status of engine after command has been sent.");

                    // The first read is immediate, and each interval tick resubscribes, giving up
                    // to 31 reads over roughly 15 s. An absent status errors the whole poll rather
                    // than being skipped.
                    if (!optionalExtendedState.isPresent()) {
                        return Observable.error(new UnsupportedOperationException("No extended status present."));
                    }

                    ExtendedStatus extendedStatus = optionalExtendedState.get();
                    // This mutates the same instance that firstOrDefault uses as its default. If
                    // polling ends with no change, the emitted event still holds the last polled
                    // state and the ack flag.
                    prevRemoteStartResult.isRemoteStarterRunning = extendedStatus.isRemoteStarterRunning();
                    // Every poll overwrites the vehicle's stored status, so it ends up holding the
                    // last read taken, whether or not the change was seen.
                    vehicle.setLastCommandVehicleExtendedStatus(extendedStatus);

                    return Observable.just(prevRemoteStartResult);
                })

                // We ensure that the initial state has changed from the current state.
                .firstOrDefault(prevRemoteStartResult, RemoteStartEvent::isSuccessful);
    }

    /**
     * Puts the DS4 in pairing mode so that other phones are able to pair.
     *
     * @param bluetoothAddress MAC address of DS4 to perform command on.
     * @return {@link Observable} that completes on success. Otherwise it Errors.
     */
    public Observable<Void> putDeviceInPairingMode(String bluetoothAddress) {

        return secureConnection(bluetoothAddress)
                .flatMap(client -> client.security().allowUserPairingObservable())
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler());
    }

    /**
     * Only a TimeoutException is rewrapped, into BluetoothConnectionTimeoutException.
     */
    private Observable<NgmmDeviceConnection> secureConnection(Vehicle vehicle) {
        return secureConnection(vehicle.getBluetoothAddress())
                .onErrorResumeNext(throwable -> {
                    if (throwable instanceof TimeoutException) {
                        return Observable.error(new BluetoothConnectionTimeoutException(vehicle));
                    } else {
                        return Observable.error(throwable);
                    }
                });
    }

    /**
     * Checks whether it can make an authenticated connection to an NGMM device.
     *
     * @param bluetoothAddress MAC address of device.
     * @return {@link Single} that returns a value of {@link Boolean#TRUE} if connection is successful & {@link Boolean#FALSE}
     * should an error occur.
     */
    public Single<Boolean> isSecureDeviceInRange(String bluetoothAddress) {

        // Every error becomes false. take(1) stops after the first connection, and the result is
        // delayed 500 ms before it is emitted.
        return secureConnection(bluetoothAddress)
                .flatMap(client -> Observable.just(Boolean.TRUE))
                .onErrorReturn(throwable -> false)
                .take(1)
                .delay(500, TimeUnit.MILLISECONDS)
                .toSingle();
    }

    /**
     * Automatically handles retry and timeout
     *
     * @param bluetoothAddress MAC address of device.
     * @return Observable that emits the secure connection to the device.
     */
    public Observable<NgmmDeviceConnection> secureConnection(String bluetoothAddress) {
        return secureConnection(getNgmmDevice(bluetoothAddress));
    }

    /**
     * Retrieves the all the phones that are paired to the specified device.
     *
     * @param bluetoothAddress MAC address of device.
     * @return {@link Single} that emits the DS4's trusted devices.
     */
    public Single<TrustedDevices> getTrustedDevices(String bluetoothAddress) {
        // The scan here allows 15 s, three times the 5 s used by executeCommand.
        return searchDevice(bluetoothAddress)
                .flatMapObservable(d -> secureConnection(d))
                .flatMapSingle(this::getTrustedDevices)
                .take(1)
                .toSingle();
    }

    /**
     * Retrieves the all the phones that are paired to the specified device.
     *
     * @param ngmmDeviceConnection {@link NgmmDeviceConnection} used to send command.
     * @return {@link Single} that emits the DS4's trusted devices.
     */
    public Single<TrustedDevices> getTrustedDevices(NgmmDeviceConnection ngmmDeviceConnection) {
        return ngmmDeviceConnection.whiteList().pairedPhones();
    }
    /**
     * Removes the specified phone from the DS4's trusted devices.
     *
     * @param bluetoothAddress MAC address of the DS4 device.
     * @param trustedDevice    {@link TrustedDevice} to remove.
     * @return {@link Single} that emits the updated list trusted devices on success. Otherwise it errors.
     */
    public Single<TrustedDevices> deleteTrustedDevice(String bluetoothAddress, TrustedDevice trustedDevice) {
        return searchDevice(bluetoothAddress)
                .flatMapObservable(d -> secureConnection(d))
                .flatMapSingle(connection -> deleteTrustedDevice(connection, trustedDevice).timeout(10, TimeUnit.SECONDS))
                .take(1).toSingle();
    }

    public Completable deleteSelfFromTrustedDevices(String bluetoothAddress) {
        return searchDevice(bluetoothAddress)
                .flatMapCompletable(device -> secureConnection(device)
                        .flatMapSingle(connection -> deleteSelfFromTrustedDevices(connection, bluetoothAddress)
                                .toSingleDefault(true))
                        .take(1)
                        .toCompletable());
    }

    private Single<TrustedDevice> getSelf(NgmmDeviceConnection connection) {
        // The phone is matched by phone id. With no matching entry, toSingle errors and nothing is
        // deleted.
        return getTrustedDevices(connection)
                .flatMap(trustedDevices -> Observable.from(trustedDevices.getList())
                        .filter(device -> device.getPhoneId().equals(phoneIdProvider.provide()))
                        .take(1)
                        .toSingle());
    }

    private Completable deleteSelfFromTrustedDevices(NgmmDeviceConnection connection, String bluetoothAddress) {
        // The local session key is removed only after the device has deleted this phone.
        return getSelf(connection).flatMapCompletable(device -> connection.whiteList().deletePhone(device.getIndex()))
                .andThen(Completable.fromAction(() -> ngmmSessionKeyRepository.removeSessionKey(bluetoothAddress)));
    }

    /**
     * Removes the specified phone from the DS4's trusted devices.
     *
     * @param ngmmDeviceConnection {@link NgmmDeviceConnection} used to send command.
     * @param trustedDevice        {@link TrustedDevice} to remove.
     * @return {@link Single} that emits the updated list trusted devices on success. Otherwise it errors.
     */
    public Single<TrustedDevices> deleteTrustedDevice(NgmmDeviceConnection ngmmDeviceConnection, TrustedDevice trustedDevice) {
        // The list is reread after deletion, so callers get the entries and indices as the device
        // now reports them.
        return ngmmDeviceConnection.whiteList().deletePhone(trustedDevice.getIndex())
                .andThen(getTrustedDevices(ngmmDeviceConnection));
    }

    /**
     * Makes the specified trusted device primary.
     *
     * @param bluetoothAddress MAC address of the DS4 device.
     * @param trustedDevice    {@link TrustedDevice} to make primary.
     * @return {@link Single} that emits the updated list trusted devices on success. Otherwise it errors.
     */
    public Single<TrustedDevices> makeTrustedDevicePrimary(String bluetoothAddress, TrustedDevice trustedDevice) {
        return searchDevice(bluetoothAddress)
                .flatMapObservable(ngmmDevice -> secureConnection(ngmmDevice))
                .flatMapSingle(connection -> makeTrustedDevicePrimary(connection, trustedDevice))
                .take(1).toSingle();
    }

    /**
     * Makes the specified trusted device primary.
     *
     * @param ngmmDeviceConnection {@link NgmmDeviceConnection} used to send command.
     * @param trustedDevice    {@link TrustedDevice} to make primary.
     * @return {@link Single} that emits the updated list trusted devices on success. Otherwise it errors.
     */
    public Single<TrustedDevices> makeTrustedDevicePrimary(NgmmDeviceConnection ngmmDeviceConnection, TrustedDevice trustedDevice) {
        return ngmmDeviceConnection.whiteList().makePhonePrimary(trustedDevice.getIndex())
                .andThen(getTrustedDevices(ngmmDeviceConnection));
    }

    /**
     * Renames the specified {@link TrustedDevice} that is paired with the specified DS4 device.
     *  @param bluetoothAddress MAC address of the DS4 device.
     * @param trustedDevice    {@link TrustedDevice} to rename.
     * @param name             New name for {@link TrustedDevice}.
     * @return {@link Single} that emits the new list of DS4 paired TrustedDevices
     */
    public Single<TrustedDevices> renameTrustedDevice(String bluetoothAddress, TrustedDevice trustedDevice, String name) {
        return searchDevice(bluetoothAddress)
                .flatMapObservable(ngmmDevice -> secureConnection(ngmmDevice))
                .flatMapSingle(connection -> renameTrustedDevice(connection, trustedDevice, name))
                .take(1)
                .toSingle();
    }

    public Single<TrustedDevices> renameSelfTrustedDevice(String bluetoothAddress, String name) {
        Timber.v("Renaming trusted device to [%s].", name);

        return searchDevice(bluetoothAddress)
                .flatMapObservable(ngmmDevice -> secureConnection(ngmmDevice))
                .flatMapSingle(connection -> getSelf(connection).flatMap(device -> renameTrustedDevice(connection, device, name)))
                .retryWhen(new RetryWithDelay(3, 1000, NgmmStateMachineTimeoutException.class))
                .take(1).toSingle();
    }

    /**
     * Renames the specified {@link TrustedDevice} that is paired with the specified DS4 device.
     *  @param ngmmDeviceConnection {@link NgmmDeviceConnection} used to send command.
     * @param trustedDevice    {@link TrustedDevice} to rename.
     * @param name             New name for {@link TrustedDevice}.
     * @return {@link Single} that emits the new list of DS4 paired TrustedDevices
     */
    private Single<TrustedDevices> renameTrustedDevice(NgmmDeviceConnection ngmmDeviceConnection, TrustedDevice trustedDevice, String name) {
        return ngmmDeviceConnection.whiteList().namePhone(trustedDevice.getIndex(), name)
                .andThen(getTrustedDevices(ngmmDeviceConnection));
    }

    /**
     * List for broadcast D2D messages on the connected DS4.
     *
     * @param bluetoothAddress MAC address of DS4 device.
     * @param limit            Number of D2D events to receive before completing the subscription.
     * @return Observable that emits D2D events and completes when limit is reached.
     */
    public Observable<? extends D2DMessage<?>> readBroadcastD2DEvents(String bluetoothAddress, int limit) {

        return secureConnection(bluetoothAddress)
                .flatMap(client -> client.broadcast().readD2DEvents(limit));
    }

    /**
     * @param bluetoothAddress MAC address of DS4 device.
     * @return Observable that emits the total engine runtime minutes of the DS4 if successful and that completes right after.
     * If failed it errors
     */
    public Observable<Optional<Integer>> getEngineRunTimeMinutes(String bluetoothAddress) {
        // take(1) ends the stream after the first runtime value.
        return secureConnection(bluetoothAddress)
                .flatMap(connection -> connection.d2d().requestEngineRunTimeInMinutes()
                        .subscribeOn(Schedulers.from(threadExecutor))
                        .observeOn(postExecutionThread.getScheduler()))
                .take(1);
    }

    public Observable<DeviceStatus> requestExtendedStatus(final String bluetoothAddress) {
        return secureConnection(bluetoothAddress)
                .flatMap(client -> {
                    final D2dOperations d2dOperations = client.d2d();

                    // An absent status is dropped, but fuel, odometer and cabin temperature still
                    // follow.
                    return d2dOperations.requestExtendedStatus()
                            .filter(Optional::isPresent)
                            .flatMap(extendedStatusOptional -> {
                                final ExtendedStatus extendedStatus = extendedStatusOptional.get();

                                final Observable<DeviceStatus> batteryObservable = getBatteryVoltage(d2dOperations, extendedStatus);

                                // The runtime is requested only while the remote starter is
                                // running.
                                if (extendedStatus.isRemoteStarterRunning()) {
                                    return Observable.concat(batteryObservable, getRunTime(d2dOperations));
                                } else {
                                    return batteryObservable;
                                }
                            })
                            .concatWith(this.getFuelLevel(d2dOperations))
                            .concatWith(this.getOdometer(d2dOperations))
                            .concatWith(this.getCabinTemperature(d2dOperations));
                })
                .takeUntil(deviceStatus -> deviceStatus instanceof CabinTemperatureStatus
                        || deviceStatus instanceof UnknownCabinTemperatureStatus)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler());
    }

    private Observable<DeviceStatus> getRunTime(D2dOperations d2dOperations) {
        return d2dOperations.requestEngineRunTimeInMinutes()
                .flatMap(engineRuntime -> {
                    // A runtime of zero or less, an absent value or an error all become
                    // UnknownRuntimeStatus.
                    if (engineRuntime.isPresent() && engineRuntime.get() > 0) {
                        return Observable.just(new RuntimeStatus(engineRuntime.get()));
                    }

                    return Observable.just(UnknownRuntimeStatus.INSTANCE);
                }).onErrorReturn(t -> UnknownRuntimeStatus.INSTANCE);
    }

    private Observable<DeviceStatus> getFuelLevel(D2dOperations d2dOperations) {
        return d2dOperations.requestFuel()
                .flatMap(fuelLevel -> {
                    // A fuel level of zero or less, an absent value or an error all become
                    // UnknownFuelLevelStatus.
                    if (fuelLevel.isPresent() && fuelLevel.get() > 0) {
                        return Observable.just(new FuelLevelStatus(fuelLevel.get()));
                    }

                    return Observable.just(UnknownFuelLevelStatus.INSTANCE);
                }).onErrorReturn(throwable -> UnknownFuelLevelStatus.INSTANCE);
    }

    private Observable<DeviceStatus> getOdometer(D2dOperations d2dOperations) {
        return d2dOperations.requestOdometer()
                .flatMap(odometer -> {
                    // An odometer of zero or less, an absent value or an error all become
                    // UnknownOdometerStatus.
                    if (odometer.isPresent() && odometer.get() > 0) {
                        return Observable.just(new OdometerStatus(odometer.get()));
                    }

                    return Observable.just(UnknownOdometerStatus.INSTANCE);
                }).onErrorReturn(t -> UnknownOdometerStatus.INSTANCE);
    }

    private Observable<DeviceStatus> getBatteryVoltage(D2dOperations d2dOperations, ExtendedStatus extendedStatus) {
        return d2dOperations.requestBattery()
                .flatMap(battery -> {
                    // The battery reading is written into the extended status, which is emitted
                    // either way. A zero, absent or failed reading leaves its voltage untouched.
                    if (battery.isPresent() && battery.get() > 0) {
                        extendedStatus.setBatteryVoltage(battery.get());
                    }

                    return Observable.<DeviceStatus>just(extendedStatus);
                }).onErrorReturn(t -> extendedStatus);
    }

    private Observable<DeviceStatus> getCabinTemperature(D2dOperations d2dOperations) {
        return d2dOperations.requestCabinTemperature()
                .flatMap(temperature -> {
                    // Values of -40 and below count as unknown. For example, -40 gives
                    // UnknownCabinTemperatureStatus and -39 gives a real status.
                    if (temperature.isPresent() && temperature.get() > -40) {
                        return Observable.just(new CabinTemperatureStatus(temperature.get()));
                    }

                    return Observable.just(UnknownCabinTemperatureStatus.INSTANCE);
                }).onErrorReturn(t -> UnknownCabinTemperatureStatus.INSTANCE);
    }

    /**
     * A scan that finds nothing within 15 s errors with a TimeoutException.
     */
    public Single<NgmmDevice> searchDevice(String btAddress) {
        return ngmmManager.searchForDevice(btAddress)
                .timeout(15, TimeUnit.SECONDS)
                .map(scanResult -> new NgmmDevice(context, scanResult));
    }

    interface PhoneIdProvider {
        PhoneId provide();
    }

    /**
     * Wrapper class for ExtendedStatus & D2D ack which we need in order to ascertain whether
     * a Smart Start command is successful with ack and that the remote starter state
     * has changed.
     */
    private static class RemoteStartEvent {
        /**
         * This field is set by polling after the command is sent; the next field is read before
         * sending. All flags default to false.
         */
        boolean isRemoteStarterRunning;
        boolean wasRemoteStarterRunning;
        boolean wasAckReceived;

        boolean isSuccessful() {
            // Success means the starter state flipped across the command. For example, was=true
            // and is=false gives true, and was=false and is=false gives false. An ack is also
            // required.
            boolean stateReflectsRequest = wasRemoteStarterRunning ^ isRemoteStarterRunning;

            return wasAckReceived && stateReflectsRequest;
        }

        /**
         * Start success means stopped before, running after, and acknowledged.
         */
        boolean isRemoteStartSuccess() {
            return !wasRemoteStarterRunning && isRemoteStarterRunning && wasAckReceived;
        }

        /**
         * Stop success means running before, stopped after, and acknowledged.
         */
        boolean isRemoteStopSuccess() {
            return wasRemoteStarterRunning && !isRemoteStarterRunning && wasAckReceived;
        }
    }
}
