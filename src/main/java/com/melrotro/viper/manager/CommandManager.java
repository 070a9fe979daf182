/*
 * Sends a vehicle command over a Bluetooth link and falls back to the cellular server link, and
 * separately polls cellular command results. sendVehicleCommand picks the classic Bluetooth path
 * or the NGMM path by vehicle.isNgmmDevice(). A Bluetooth failure goes on to sendCellularCommand
 * unless the vehicle is limited to Bluetooth. Along the way, outcomes are recorded as LastCommand
 * entries and engineStatusManager is adjusted. A volatile busy flag is shared by sending and
 * polling: it is set on subscribe and cleared on unsubscribe, and a new request is rejected while
 * it is set. CommandState events are pushed to a PublishSubject exposed by getCommandState.
 */
package com.melrotro.viper.manager;

import android.content.Context;

import co.renrorio.directardware.status.ExtendedStatus;

import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.api.json.response.ColtStatus;
import com.melrotro.viper.api.json.response.NgmmCommandStatus;
import com.melrotro.viper.api.json.response.dccs.SendCommandResponse;
import com.melrotro.viper.bluetooth.helper.BluetoothStatusHelper;
import com.melrotro.viper.broadcast.receiver.RealTimeStatusReceiver;
import com.melrotro.viper.manager.command.CommandOrigin;
import com.melrotro.viper.manager.command.CommandResponse;
import com.melrotro.viper.manager.command.VehicleCommand;
import com.melrotro.viper.model.DeviceRealTimeStatusModel;
import com.melrotro.viper.model.LastCommand;
import com.melrotro.viper.model.object.InterfaceType;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.presentation.dialog.NgmmErrorHandler;
import com.melrotro.viper.utils.ExtendedStatusExtensionKt;
import com.melrotro.viper.utils.Preconditions;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.threeten.bp.Instant;

import rx.Completable;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

import timber.log.Timber;

/**
 * A manager class that handles all the different scenarios when sending a command
 * to the vehicle, whether using the server link (cellular),
 * or the local bluetooth link.
 */
public class CommandManager {
    /**
     * Limit for the classic Bluetooth send. If the manager emits nothing in this time,
     * getTimeoutObservable takes over and yields TIMEOUT.
     */
    private static final long BLUETOOTH_COMMAND_TIMEOUT_IN_SECONDS = 10L;

    private final ApiManager apiManager;
    private final CommandBluetoothManager commandBluetoothManager;
    private final NgmmCommandManager ngmmCommandManager;
    private final BluetoothStatusHelper bluetoothStatusHelper;
    private final EngineStatusManager engineStatusManager;
    private final LastCommandManager lastCommandManager;
    private final GlobalBluetoothManager globalBluetoothManager;
    /**
     * Busy flag shared by pollVehicleCommand and sendVehicleCommand, so a running poll blocks a
     * send and the reverse. It is tested when the Observable is built but set only once it is
     * subscribed. It is volatile because Rx callbacks may write it from other threads.
     */
    private volatile boolean isSendingVehicleCommand;
    /**
     * A PublishSubject does not replay, so subscribers only get states emitted after they
     * subscribe.
     */
    private final PublishSubject<CommandState> commandStateSubject = PublishSubject.create();

    /**
     * Event emitted on commandStateSubject that pairs a device id and command with one of the
     * three STATE_ values.
     */
    public static class CommandState {
        public static final int STATE_EXECUTING = 0;
        public static final int STATE_FINISH_SUCCESS = 1;
        public static final int STATE_FINISH_FAILURE = 2;

        public final String deviceId;
        public final int state;
        public final VehicleCommand vehicleCommand;

        public CommandState(String deviceId, @SuppressWarnings("SameParameterValue") int state,
                VehicleCommand vehicleCommand) {
            this.deviceId = deviceId;
            this.state = state;
            this.vehicleCommand = vehicleCommand;
        }
    }

    public CommandManager(ApiManager apiManager, NgmmCommandManager ngmmCommandManager,
            CommandBluetoothManager commandBluetoothManager, EngineStatusManager engineStatusManager,
            LastCommandManager lastCommandManager,
            BluetoothStatusHelper bluetoothStatusHelper, GlobalBluetoothManager globalBluetoothManager) {
        this.apiManager = apiManager;
        this.ngmmCommandManager = ngmmCommandManager;
        this.commandBluetoothManager = commandBluetoothManager;
        this.engineStatusManager = engineStatusManager;
        this.lastCommandManager = lastCommandManager;
        this.bluetoothStatusHelper = bluetoothStatusHelper;
        this.globalBluetoothManager = globalBluetoothManager;
        this.isSendingVehicleCommand = false;
    }

    /**
     * Busy-guarded entry to createPollVehicleCommand. In RxJava 1 the unsubscribe hook also runs
     * after a terminal event through a normal subscribe(), which clears the flag once the poll
     * ends.
     */
    public Observable<CommandResponse> pollVehicleCommand(VehicleCommand command, Vehicle vehicle,
            String serverCommandId) {
        if (isSendingVehicleCommand) {
            return Observable.error(new IllegalStateException(
                    "You cannot send a new command while there is one processing"));
        }
        return createPollVehicleCommand(command, vehicle, serverCommandId)
                .doOnSubscribe(() -> isSendingVehicleCommand = true)
                .doOnUnsubscribe(() -> isSendingVehicleCommand = false);
    }

    /**
     * Public and not guarded by the busy flag. A command without a status version, or a null
     * server id, yields one GENERIC_ERROR response with no server call, after the engine status is
     * discarded.
     */
    public Observable<CommandResponse> createPollVehicleCommand(VehicleCommand command, Vehicle vehicle,
            String serverCommandId) {
        Timber.d("Polling command [%s] with sequence number [%s] via cellular link for vehicle [%s].",
                command, serverCommandId, vehicle);
        CommandResponse errorResponse;

        if (!command.hasStatusVersion()) {
            Timber.d("Command [%s] does not have a status version, cannot poll.", command);
            engineStatusManager.discardStatus();
            errorResponse = createPollErrorCommandResponse(ColtStatus.GENERIC_ERROR, vehicle, null, command);
            return Observable.just(errorResponse);
        }
        if (serverCommandId == null) {
            Timber.d("Polling command [%s] sequence number is null, cannot poll.", command);
            engineStatusManager.discardStatus();
            errorResponse = createPollErrorCommandResponse(ColtStatus.GENERIC_ERROR, vehicle, null, command);
            return Observable.just(errorResponse);
        }

        // hasStatusVersion is already true here, so a D2D vehicle always gets the status version
        // of the command.
        String serverCommand = toServerCommand(command, vehicle);
        Timber.d("Actual vehicle command at server that will be executed is [%s].", serverCommand);

        // always poll status
        return apiManager.pollVehicleCommand(serverCommand, command, vehicle, serverCommandId)
                .map(dccsPostCommandResponse -> {
                    ExtendedStatus extendedStatus = dccsPostCommandResponse.getVehicleExtendedStatus();
                    // Records the raw outcome first. Each branch below records again: success with
                    // the same values, failure with a null extended status.
                    updateLastCommand(command, CommandOrigin.CELLULAR, vehicle, extendedStatus, true,
                            dccsPostCommandResponse.isSuccessful());

                    // success
                    if (dccsPostCommandResponse.isSuccessful()) {
                        Timber.d("Poll vehicle command [%s] succeed, notifying stream.", command);
                        updateEngineStatusManagerFromPoll(vehicle, extendedStatus);
                        updateLastCommand(command, CommandOrigin.CELLULAR, vehicle, extendedStatus, true, true);
                        return dccsPostCommandResponse;
                    }

                    // failure
                    Timber.d("Poll command [%s] failed, notifying stream.", command);
                    engineStatusManager.discardStatus();
                    updateLastCommand(command, CommandOrigin.CELLULAR, vehicle, null, true, false);
                    // The failure response carries the server's ColtStatus and extended status,
                    // but success is forced to false.
                    return createPollErrorCommandResponse(dccsPostCommandResponse.getColtStatus(), vehicle,
                            extendedStatus, command);
                });
    }

    /**
     * Wraps any poll failure as a cellular CommandResponse with the success flag false.
     */
    private CommandResponse createPollErrorCommandResponse(ColtStatus coltStatus,
            Vehicle vehicle, ExtendedStatus extendedStatus, VehicleCommand command) {
        return CommandResponse.fromCellular(command, vehicle, extendedStatus, coltStatus, null, false);
    }

    /**
     * Example: a command with a status version sent to a D2D vehicle becomes
     * VehicleCommand.transformToStatusVersion(command). Any other case keeps
     * command.getServerCommand().
     */
    private String toServerCommand(VehicleCommand command, Vehicle vehicle) {
        String serverCommand = command.getServerCommand();
        if (shouldUseStatusCommand(command, vehicle)) {
            serverCommand = VehicleCommand.transformToStatusVersion(command);
        }
        return serverCommand;
    }

    private void updateLastCommand(VehicleCommand command, CommandOrigin origin, Vehicle vehicle,
            ExtendedStatus extendedStatus, boolean polled, boolean success) {
        // Each entry is stamped with the current time at the moment it is recorded, not the time
        // the command was sent.
        LastCommand lastCommand = new LastCommand(command, origin, extendedStatus, polled, success, Instant.now());
        lastCommandManager.updateWithVehicle(lastCommand, vehicle);
    }

    /**
     * Fire-and-forget on the computation scheduler. Any exception, including a
     * NumberFormatException from a non-numeric device id in Long.valueOf, is only logged through
     * Timber.e.
     */
    private void updateRealTime(Context context, Vehicle vehicle, ExtendedStatus extendedStatus) {
        Completable.fromAction(() -> {
            DeviceRealTimeStatusModel deviceRealTimeStatusModel =
                    ExtendedStatusExtensionKt.toRealTimeStatus(extendedStatus, Long.valueOf(vehicle.getDeviceId()));
            RealTimeStatusReceiver.broadcast(context, deviceRealTimeStatusModel);
        }).subscribeOn(Schedulers.computation())
                .subscribe(() -> {
                }, Timber::e);
    }

    /**
     * After the poll, we need to update the view based on the extended status.
     */
    private void updateEngineStatusManagerFromPoll(Vehicle vehicle, ExtendedStatus extendedStatus) {
        // There are three outcomes: no status gives RUNTIME_NOT_AVAILABLE, a started engine
        // requests the runtime for this vehicle, and anything else clears the display.
        if (extendedStatus == null) {
            Timber.d("Extended status check failed when trying to poll. Displaying engine runtime not available.");
            engineStatusManager.updateStatus(EngineStatus.RUNTIME_NOT_AVAILABLE);
        } else if (extendedStatus.hasEngineStarted()) {
            Timber.d("Updating engine status manager to fetch engine runtime.");
            engineStatusManager.updateStatus(EngineStatus.RUNTIME_REQUEST, vehicle);
        } else {
            Timber.d("Extended status check failed when trying to poll. Displaying nothing.");
            engineStatusManager.discardStatus();
        }
    }

    /**
     * True only when the command has a status variant and the vehicle's second interface type is
     * D2D.
     */
    private boolean shouldUseStatusCommand(VehicleCommand command, Vehicle vehicle) {
        return command.hasStatusVersion() && isVehicleInterfaceD2D(vehicle);
    }

    private boolean isVehicleInterfaceD2D(Vehicle vehicle) {
        return vehicle.getInterfaceType2() == InterfaceType.D2D;
    }

    /**
     * Main send entry. It builds the Bluetooth or NGMM pipeline and wraps it so that busy-flag
     * handling and CommandState events follow the subscription's lifetime.
     */
    public Observable<CommandResponse> sendVehicleCommand(Context context, VehicleCommand command,
            Vehicle vehicle) {
        Preconditions.checkNotNull(command, "VehicleCommand must be set.");
        Preconditions.checkNotNull(vehicle, "Vehicle must be set.");

        // Returns an error Observable instead of throwing, so the caller sees the rejection in
        // onError.
        if (isSendingVehicleCommand) {
            return Observable.error(
                    new IllegalStateException("You cannot send a new command while there is one processing."));
        }

        Timber.d("Sending vehicleCommand [%s] to vehicle [%s].", command, vehicle);
        Observable<CommandResponse> commandObservable;

        if (!vehicle.isNgmmDevice()) {
            commandObservable = processBluetoothCommand(context, command, vehicle);
        } else {
            commandObservable = processNgmmBluetoothCommand(context, command, vehicle);
        }

        // Holds the final outcome for the unsubscribe hook; the last response wins. Example: on a
        // linked DS4 the Bluetooth failure sets FINISH_FAILURE, then a cellular success sets
        // FINISH_SUCCESS. If nothing is emitted before unsubscribe, EXECUTING is saved again.
        AtomicInteger commandState = new AtomicInteger(CommandState.STATE_EXECUTING);
        return commandObservable
                .doOnSubscribe(() -> {
                    isSendingVehicleCommand = true;
                    lastCommandManager.clear();
                    engineStatusManager.discardStatus();
                    saveCommandState(vehicle.getDeviceId(), command, CommandState.STATE_EXECUTING);
                })
                .doOnNext(commandResponse -> commandState.set(commandResponse.isSuccessful() ?
                        CommandState.STATE_FINISH_SUCCESS :
                        CommandState.STATE_FINISH_FAILURE))
                .doOnError(error -> commandState.set(CommandState.STATE_FINISH_FAILURE))
                .doOnUnsubscribe(() -> {
                    saveCommandState(vehicle.getDeviceId(), command, commandState.get());
                    isSendingVehicleCommand = false;
                });
    }

    /**
     * On OK it returns a Bluetooth response. On any other status it tries cellular, unless the
     * vehicle is Bluetooth-only, in which case it returns the failing status. Any error, including
     * one from the cellular fallback, becomes a COMMAND_ERROR response, so this stream does not
     * end in onError.
     */
    private Observable<CommandResponse> processBluetoothCommand(Context context, VehicleCommand command, Vehicle vehicle) {
        return sendBluetoothCommand(context, command, vehicle)
            .flatMap(status -> {
                if (status == BluetoothStatus.OK) {
                    return Observable.just(CommandResponse.fromBluetooth(command, vehicle, status));
                }
                if (!vehicle.isBluetoothVehicleOnly()) {
                    Timber.d("Bluetooth vehicleCommand failed, trying to send it via cellular link instead.");
                        return sendCellularCommand(context, command, vehicle);
                }
                return Observable.just(CommandResponse.fromBluetooth(command, vehicle, status));
                })
                .onErrorResumeNext(err ->
                        Observable.just(CommandResponse.fromBluetooth(command, vehicle, BluetoothStatus.COMMAND_ERROR)));
    }

    // Linked vehicles send LOCATE over cellular; everything else is tried over BLE first
    private Observable<CommandResponse> processNgmmBluetoothCommand(Context context, VehicleCommand command, Vehicle vehicle) {
        // A linked vehicle sending LOCATE skips BLE and goes straight to cellular.
        boolean isSlave = vehicle.isBluetoothVehicleLinked();
        if (isSlave && command == VehicleCommand.LOCATE) {
            return sendCellularCommand(context, command, vehicle);
        }

        Timber.i("Vehicle is in range cache, attempting BLE.");
        return sendNgmmBluetoothCommand(context, vehicle, command)
                .flatMap(status -> {
                    boolean isSuccessful = status.isSuccess();
                    VehicleCommand vehicleCommand;
                    // Status values tied to START or STOP replace the requested command, so the
                    // response and the LastCommand name the command the device reported.
                    if (status == NgmmCommandStatus.START_OK || status == NgmmCommandStatus.START_FAIL) {
                        vehicleCommand = VehicleCommand.START;
                    } else if (status == NgmmCommandStatus.STOP_OK || status == NgmmCommandStatus.STOP_FAIL) {
                        vehicleCommand = VehicleCommand.STOP;
                    } else {
                        vehicleCommand = command;
                    }
                    // Recorded as not polled with origin NGMM, reusing the vehicle's stored
                    // extended status rather than a fresh one.
                    updateLastCommand(vehicleCommand, CommandOrigin.NGMM, vehicle,
                            vehicle.getLastCommandVehicleExtendedStatus(),
                            false,
                            isSuccessful);

                    if (isSuccessful) {
                        return Observable.just(CommandResponse.fromNgmm(vehicleCommand, vehicle, status));
                    }

                    // When the device does not support the command over Bluetooth, the original
                    // command goes straight to cellular and no failure response is emitted first.
                    if (status == NgmmCommandStatus.BLUETOOTH_COMMAND_NOT_SUPPORTED) {
                        return sendCellularCommand(context, command, vehicle);
                    }

                    // Disabled-Bluetooth statuses are passed on unchanged; only later failures are
                    // remapped.
                    if (status.isAnyLevelOfBluetoothDisabled()) {
                        return handleDs4CommandError(context, vehicle, command, status);
                    }

                    // Any other failure of START or STOP, including STOP, is reported as
                    // REMOTE_START_FAILED.
                    if (vehicleCommand == VehicleCommand.START || vehicleCommand == VehicleCommand.STOP) {
                        status = NgmmCommandStatus.REMOTE_START_FAILED;
                    }

                    return handleDs4CommandError(context, vehicle, command, status);
                })
                .onErrorResumeNext(throwable -> {
                    updateLastCommand(command, CommandOrigin.NGMM, vehicle,
                            vehicle.getLastCommandVehicleExtendedStatus(), false,
                            false);

                    NgmmCommandStatus status = NgmmCommandStatus.Companion.fromException(throwable);
                    return handleDs4CommandError(context, vehicle, command, status);
                    }

                );
    }

    /**
     * Vehicles limited to Bluetooth, and stand-alone units for any command but LOCATE, get a
     * single failure response. All others get the failure followed by a cellular attempt.
     */
    private Observable<CommandResponse> handleDs4CommandError(Context context, Vehicle vehicle,
        VehicleCommand command, NgmmCommandStatus err) {

        Observable<CommandResponse> commandResponseObservable;

        // Check if it is provided by Ds4 only
        if (vehicle.isBluetoothVehicleOnly() || (vehicle.isViperConnectStandAlone() && command != VehicleCommand.LOCATE)) {
            commandResponseObservable = handleDs4BluetoothOnlyCommandError(vehicle, command, err);
        } else {
            commandResponseObservable = handleLinkedDs4CommandError(context, vehicle, command, err);
        }

        return commandResponseObservable
                .doOnSubscribe(() -> Timber.d("Handling DS4 command errors."));
    }

    private Observable<CommandResponse> handleDs4BluetoothOnlyCommandError(Vehicle vehicle, VehicleCommand command,
                                                                       NgmmCommandStatus status) {
        // A null status counts as COMMAND_FAILED. Example: START with null becomes
        // REMOTE_START_FAILED, while STOP with null stays COMMAND_FAILED.
        status = status == null ? NgmmCommandStatus.COMMAND_FAILED : status;

        // Map by default to COMMAND_FAILED, check if START to map REMOTE_START_FAILED instead
        if (status == NgmmCommandStatus.COMMAND_FAILED && command == VehicleCommand.START) {
            status = NgmmCommandStatus.REMOTE_START_FAILED;
        }

        return Observable.just(CommandResponse.fromNgmm(command, vehicle, status));
    }

    // Emits the bluetooth failure, then falls back to the cellular link
    private Observable<CommandResponse> handleLinkedDs4CommandError(Context context, Vehicle vehicle,
        VehicleCommand command, NgmmCommandStatus status) {

        // Built once, outside create, so each subscription emits the same failure response.
        CommandResponse failureResponse = CommandResponse.fromNgmm(command, vehicle, status);

        // Subscribers get the Bluetooth failure first and then whatever the cellular call emits,
        // so two responses can reach sendVehicleCommand's doOnNext.
        return Observable.create(subscriber -> {
            Timber.d("Handling linked DS4 command errors.");
            subscriber.onNext(failureResponse);

            Timber.d("Bluetooth vehicleCommand failed, trying to send it via cellular link instead.");

            // Forwarding is done in the doOn callbacks. The empty subscribe handlers, including
            // the error one, keep RxJava from raising OnErrorNotImplementedException.
            Subscription cellularSubscription = sendCellularCommand(context, command, vehicle)
                    .doOnNext(subscriber::onNext)
                    .doOnCompleted(subscriber::onCompleted)
                    .doOnError(subscriber::onError)
                    .subscribe((ignored) -> {
                    }, (ignoredError) -> {
                    }, () -> {
                    });

            // Ties the cellular request to the outer subscriber, so unsubscribing downstream also
            // cancels it.
            subscriber.add(cellularSubscription);
        });
    }

    /**
     * Passes straight through to ApiManager with no busy flag, LastCommand or engine status
     * handling.
     */
    public Observable<SendCommandResponse> sendCommand(String action, String value) {
        return apiManager.sendCommand(action, value);
    }

    /**
     * Sends the command over the server link and applies the side effects of the reply before
     * passing the reply on unchanged.
     */
    private Observable<CommandResponse> sendCellularCommand(Context context, VehicleCommand command, Vehicle vehicle) {
        String serverCommand = toServerCommand(command, vehicle);

        Timber.d("Actual server command that will be executed is [%s].", serverCommand);
        return apiManager.sendVehicleCommand(serverCommand, command, vehicle)
                .map(dccsPostCommandResponse -> {

                    // A null reply counts as a failure.
                    boolean wasSuccessful =
                            dccsPostCommandResponse != null && dccsPostCommandResponse.isSuccessful();

                    if (wasSuccessful) {
                        Timber.d("Send cellular command [%s] succeed.", command);
                        // Parked state is changed only after a successful cellular send.
                        updateVehicle(command, vehicle);
                    } else {
                        Timber.d("Send cellular command [%s] failed.", command);
                    }

                    //Make extendedStatus null for 1 way communication
                    ExtendedStatus extendedStatus = null;
                    // One-way plans keep the extended status null even when the server returns
                    // one.
                    if (dccsPostCommandResponse != null && !vehicle.isOneWayPlan()) {
                        extendedStatus = dccsPostCommandResponse.getVehicleExtendedStatus();
                    }

                    // Recorded as not polled, unlike the entries in createPollVehicleCommand.
                    updateLastCommand(command, CommandOrigin.CELLULAR, vehicle, extendedStatus, false, wasSuccessful);

                    // The real-time broadcast happens only on success and only for vehicles that
                    // support D2D extra commands.
                    if (wasSuccessful && vehicle.supportsD2DExtraCommands()) {
                        updateRealTime(context, vehicle, extendedStatus);
                    }

                    // Shows the engine as waiting only after a successful START on a D2D vehicle
                    // that is not on a one-way plan.
                    if (shouldPrepareEngineRuntimeStatus(dccsPostCommandResponse, vehicle, command)) {
                        engineStatusManager.updateStatus(EngineStatus.WAITING, vehicle);
                    }
                    return dccsPostCommandResponse;
                });
    }

    private Observable<NgmmCommandStatus> sendNgmmBluetoothCommand(Context context, Vehicle vehicle,
                                                               VehicleCommand command) {
        // A non-null result means the command cannot run now. That status is emitted as if the
        // device had replied, so the flatMap in processNgmmBluetoothCommand handles it like any
        // other failure.
        NgmmCommandStatus commandErrorStatus = NgmmErrorHandler.canExecuteCommand(context, vehicle, globalBluetoothManager);
        if (commandErrorStatus != null) {
            return Observable.just(commandErrorStatus);
        }
        return ngmmCommandManager.executeCommand(vehicle, command);
    }

    private Observable<BluetoothStatus> sendBluetoothCommand(Context context, VehicleCommand vehicleCommand,
            Vehicle vehicle) {
        // Pre-check: a non-OK status is returned without touching the device, and
        // processBluetoothCommand then decides on the cellular fallback.
        BluetoothStatus bluetoothStatus = bluetoothStatusHelper.getBluetoothStatus(context, vehicle);
        if (bluetoothStatus != BluetoothStatus.OK) {
            Timber.e("Bluetooth is not enabled or we lost connection with the device, cannot send bluetooth command.");
            return Observable.just(bluetoothStatus);
        } else {
            // The map, and so the BLUETOOTH LastCommand update, runs before observeOn; only
            // delivery is switched to the main thread. Only OK results are recorded here.
            return commandBluetoothManager.sendCommand(context, vehicleCommand, vehicle)
                    .timeout(BLUETOOTH_COMMAND_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS, getTimeoutObservable(context))
                    .subscribeOn(Schedulers.io())
                    .map(status -> {
                        if (status == BluetoothStatus.OK) {
                            updateLastCommand(vehicleCommand, CommandOrigin.BLUETOOTH, vehicle, null, false, true);
                        }
                        return status;
                    })
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }

    /**
     * Created lazily, so it stops the Bluetooth result listener and emits TIMEOUT only when the
     * timeout actually fires.
     */
    private Observable<? extends BluetoothStatus> getTimeoutObservable(Context context) {
        return Observable.create(subscriber -> {
                    Timber.e("Bluetooth send command timeout.");
                    commandBluetoothManager.stopListeningToBluetoothResults(context);
                    subscriber.onNext(BluetoothStatus.TIMEOUT);
                    subscriber.onCompleted();
                }
                );
    }

    /**
     * LOCK marks the vehicle parked and stamps the time. Any other successful command, such as
     * START, marks it not parked and clears the time. The vehicle is then saved.
     */
    private void updateVehicle(VehicleCommand command, Vehicle vehicle) {
        if (command == VehicleCommand.LOCK) {
            vehicle.setIsParked(true);
            vehicle.setParkedTime();
        } else {
            vehicle.setIsParked(false);
            vehicle.clearParkedTime();
        }
        vehicle.save();
    }

    /**
     * First real command request sent without polling, we need to tell engine status manager
     * to display engine runtime waiting.
     *
     * @param dccsPostCommandResponse the response (success or not) from the cellular command.
     * @param vehicle                 used for command.
     * @param vehicleCommand          the command that was sent.
     * @return true if we need to prepare the engine runtime status, false otherwise.
     */
    private boolean shouldPrepareEngineRuntimeStatus(CommandResponse dccsPostCommandResponse, Vehicle vehicle,
            VehicleCommand vehicleCommand) {
        // Example: a successful START on a D2D vehicle that is not on a one-way plan gives true;
        // the same START on a one-way plan gives false.
        return dccsPostCommandResponse != null &&
                dccsPostCommandResponse.isSuccessful() &&
                isVehicleInterfaceD2D(vehicle) &&
                !vehicle.isOneWayPlan() &&
                vehicleCommand == VehicleCommand.START;
    }

    public boolean isSendingVehicleCommand() {
        return isSendingVehicleCommand;
    }

    /**
     * Emits to current subscribers of commandStateSubject only; nothing is stored, so later
     * subscribers miss it.
     */
    private void saveCommandState(String deviceId, VehicleCommand vehicleCommand, int state) {
        commandStateSubject.onNext(new CommandState(deviceId, state, vehicleCommand));
    }

    /**
     * Returns the subject itself typed as Observable, so callers can subscribe but cannot emit.
     */
    public Observable<CommandState> getCommandState() {
        return commandStateSubject;
    }
}
