/*
 * Tracks a vehicle's engine run-time countdown as a small state machine and publishes the state
 * through a replaying relay. Status changes enter through updateStatus, and the relay's own
 * subscriber reacts only to a new status by calling refresh, which clears, fetches or counts down
 * the deadline. A run time comes either from a server command, whose reply arrives through
 * engineRuntimeStream, or from pollNgmmEngineRunTime, which stores an end time and sets a flag
 * before asking for RUNTIME_REQUEST. The deadline is kept as an absolute epoch-millisecond time in
 * preferences, and a one-second tick runs only while statusChanges has subscribers and the status
 * is RUNTIME_COUNTDOWN.
 */
package com.melrotro.viper.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.api.json.response.NgmmCommandStatus;
import com.melrotro.viper.api.json.response.dccs.SendCommandResponse;
import com.melrotro.viper.broadcast.receiver.RealTimeStatusReceiver;
import com.melrotro.viper.interfaces.AppMessage;
import com.melrotro.viper.interfaces.AppMessageD2d;
import com.melrotro.viper.interfaces.DeviceProtocol;
import com.melrotro.viper.manager.command.VehicleCommand;
import com.melrotro.viper.model.DeviceRealTimeStatusModel;
import com.melrotro.viper.model.VehicleEngineRuntime;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.rx.RxStream;
import com.melrotro.viper.utils.Time;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class EngineStatusManager {
    private static final String PREFS_CURRENT_STATUS = "engine_status_manager.current_status";
    private static final String PREFS_RUNTIME_LIMIT_TIMESTAMP_MS = "engine_status_manager.runtime_limit_timestamp_ms";
    private final NgmmCommandManager ngmmCommandManager;
    /**
     * Replays the latest status to every new subscriber, so statusChanges callers and the
     * constructor's own subscriber get the current state at once.
     */
    private final BehaviorRelay<EngineStatus> statusRelay = BehaviorRelay.create();
    private final SharedPreferences preferences;
    private final ApiManager apiManager;
    private final RxStream<SendCommandResponse, Throwable> engineRuntimeStream = new RxStream<>();
    private Vehicle currentVehicle;
    /**
     * Absolute wall-clock deadline in epoch milliseconds, or 0 once cleared; it is persisted so a
     * countdown survives a restart.
     */
    private long runtimeLimitTimestampMs;
    private EngineStatus currentStatus;
    private Subscription tickSubscription;
    /**
     * Number of active statusChanges subscribers; ticking only starts while it is above zero.
     */
    private int subscriptionsCount;
    private final Context context;
    /**
     * Set by pollNgmmEngineRunTime so that the next RUNTIME_REQUEST uses
     * ngmmEngineRunTimeEndTimeStampMs instead of asking the server; it is cleared once used.
     */
    private boolean ngmmEngineRunTimeRetrieved = false;
    private long ngmmEngineRunTimeEndTimeStampMs;

    public EngineStatusManager(Context applicationContext, SharedPreferences preferences, ApiManager apiManager,
                               NgmmCommandManager ngmmCommandManager) {
        this.context = applicationContext;
        this.preferences = preferences;
        this.apiManager = apiManager;
        this.ngmmCommandManager = ngmmCommandManager;

        // Subscribed before any request is sent, so every server reply sent from refresh reaches
        // these handlers.
        engineRuntimeStream.succeeds().subscribe(this::onGetEngineRuntimeSuccess);
        engineRuntimeStream.fails().subscribe(this::onGetEngineRuntimeFailure);

        runtimeLimitTimestampMs = preferences.getLong(PREFS_RUNTIME_LIMIT_TIMESTAMP_MS, 0);
        // Restores the last stored status; Enum.valueOf throws if the stored name matches no
        // constant.
        statusRelay.call(EngineStatus.valueOf(preferences.getString(PREFS_CURRENT_STATUS, EngineStatus.NONE.name())));
        // Because currentStatus starts null, the replayed restored status always passes this check
        // and runs refresh once. A repeated status is ignored here, so each second's
        // RUNTIME_COUNTDOWN tick reaches outside subscribers only as a redraw signal and does not
        // restart the timer.
        statusRelay.subscribe(status -> {
            if (currentStatus == status) {
                return;
            }

            currentStatus = status;

            refresh();
        }, Timber::e);
    }

    private void refresh() {
        // Only NONE and RUNTIME_NOT_AVAILABLE erase the stored deadline; WAITING pauses ticking
        // but keeps the deadline for a later countdown.
        switch (currentStatus) {
            case NONE:
            case RUNTIME_NOT_AVAILABLE:
                runtimeLimitTimestampMs = 0;
                preferences.edit().remove(PREFS_RUNTIME_LIMIT_TIMESTAMP_MS).apply();
                stopRuntimeTicking();
                break;
            case WAITING:
                stopRuntimeTicking();
                break;
            case RUNTIME_REQUEST:
                // The server branch reads currentVehicle, so RUNTIME_REQUEST has to be issued
                // through the two-argument updateStatus with a vehicle.
                if (ngmmEngineRunTimeRetrieved) {
                    onGetNgmmEngineRuntimeSuccess();
                } else {
                    apiManager.sendCommand(VehicleCommand.REQUEST_RUNTIME.getServerCommand(), currentVehicle.getDeviceId())
                            .subscribe(engineRuntimeStream::onSuccess, engineRuntimeStream::onFailure);
                }
                break;
            case RUNTIME_COUNTDOWN:
                startRuntimeTicking();
                break;
        }
    }

    private void stopRuntimeTicking() {
        if (tickSubscription == null) {
            return;
        }

        tickSubscription.unsubscribe();
        tickSubscription = null;
    }

    private void onGetNgmmEngineRuntimeSuccess() {
        updateRunTimeLimit(ngmmEngineRunTimeEndTimeStampMs - new Date().getTime());
        // The flag is cleared only after updateRunTimeLimit has switched to RUNTIME_COUNTDOWN, so
        // a later RUNTIME_REQUEST goes back to the server.
        ngmmEngineRunTimeRetrieved = false;
    }

    private void startRuntimeTicking() {
        // Three guards in order: a live countdown whose deadline is still ahead (otherwise the
        // status is discarded), no timer already running, and at least one statusChanges
        // subscriber.
        if (!isRuntimeTickingValidOrStop()) {
            return;
        }

        if (tickSubscription != null) {
            return;
        }

        if (subscriptionsCount == 0) {
            return;
        }

        // Emits every second and switches to the main thread; each tick rechecks the deadline, and
        // once it has passed, discardStatus moves to NONE, whose refresh unsubscribes this timer.
        tickSubscription = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    if (isRuntimeTickingValidOrStop()) {
                        statusRelay.call(EngineStatus.RUNTIME_COUNTDOWN);
                    }
                }, e -> Timber.e(e, "Error when ticking."));
    }

    private void updateRunTimeLimit(long msRuntime) {
        runtimeLimitTimestampMs = new Date().getTime() + msRuntime;
        Timber.d("Computed engine runtime remaining [%d ms].", msRuntime);
        // Written right away so the deadline persists even if the process ends during the
        // countdown.
        preferences.edit().putLong(PREFS_RUNTIME_LIMIT_TIMESTAMP_MS, runtimeLimitTimestampMs).apply();
        // Passing currentVehicle keeps the vehicle, because updateStatus overwrites it with
        // whatever it is given.
        updateStatus(EngineStatus.RUNTIME_COUNTDOWN, currentVehicle);
    }

    private boolean isRuntimeTickingValidOrStop() {
        // Not only a check: when the status is not RUNTIME_COUNTDOWN or the deadline has been
        // reached, it resets the status to NONE, which also clears the deadline and the vehicle.
        if (currentStatus != EngineStatus.RUNTIME_COUNTDOWN || new Date().getTime() >= runtimeLimitTimestampMs) {
            discardStatus();
            return false;
        }

        return true;
    }

    /**
     * Always replaces currentVehicle, even with null, before emitting; the one-argument overload
     * and discardStatus therefore drop the vehicle.
     */
    public void updateStatus(EngineStatus status, Vehicle vehicle) {
        currentVehicle = vehicle;
        statusRelay.call(status);
    }

    public void discardStatus() {
        updateStatus(EngineStatus.NONE);
    }

    public void updateStatus(EngineStatus status) {
        updateStatus(status, null);
    }

    public Observable<EngineStatus> statusChanges() {
        // The first subscriber during a countdown starts ticking and the last one to leave stops
        // it; the constructor's direct relay subscription is not counted.
        return statusRelay.doOnSubscribe(() -> {
            subscriptionsCount++;
            if (currentStatus == EngineStatus.RUNTIME_COUNTDOWN) {
                startRuntimeTicking();
            }
        }).doOnUnsubscribe(() -> {
            subscriptionsCount--;
            if (subscriptionsCount == 0) {
                stopRuntimeTicking();
            }
        });
    }

    public long getRuntimeLimitTimestampMs() {
        return runtimeLimitTimestampMs;
    }

    public Observable<NgmmCommandStatus> pollNgmmEngineRunTime(Vehicle vehicle) {
        // The result is optional-like; an absent, null or zero minute count becomes an
        // UnsupportedOperationException and leaves the status unchanged.
        return ngmmCommandManager.getEngineRunTimeMinutes(vehicle.getBluetoothAddress()).flatMap(integer -> {
            if (integer != null && integer.isPresent() && integer.get() != 0) {
                ngmmEngineRunTimeRetrieved = true;
                Timber.i("Retrieved engine run time of [%d] minutes.", integer.get());
                // For example, 20 minutes gives an end time of now + 1,200,000 ms; unlike the
                // server path, no five-second margin is taken off.
                ngmmEngineRunTimeEndTimeStampMs = new Date().getTime() + TimeUnit.MINUTES.toMillis(integer.get());
                // The flag and end time are set first so that the refresh this triggers takes the
                // NGMM branch instead of sending a server command.
                updateStatus(EngineStatus.RUNTIME_REQUEST, vehicle);
                if (vehicle.supportsD2DExtraCommands()) {
                    updateRealTimeStatus(vehicle, integer.get());
                }
                return Observable.just(NgmmCommandStatus.OK);
            } else {
                return Observable.error(new UnsupportedOperationException("The engine runtime of this device is returning 0 or null."));
            }
        });
    }

    private void updateRealTimeStatus(Vehicle vehicle, int runtimeMinutes) {
        // Any exception while building or broadcasting is logged and swallowed, so the poll still
        // emits OK.
        try {
            DeviceRealTimeStatusModel model = new DeviceRealTimeStatusModel()
                    .setDeviceId(Long.valueOf(vehicle.getDeviceId()))
                    .setRuntime(runtimeMinutes);
            RealTimeStatusReceiver.broadcast(context, model);
        } catch (Exception e) {
            Timber.e(e, "Error getting runtime real time status from BT device");
        }
    }

    private void onGetEngineRuntimeFailure(Throwable throwable) {
        Timber.e(throwable, "Get engine runtime failed, showing nothing for run time.");
        // A failed request shows no run time rather than a stale one.
        updateStatus(EngineStatus.NONE);
    }

    private void onGetEngineRuntimeSuccess(SendCommandResponse response) {
        VehicleEngineRuntime runtime = getVehicleEngineRuntime(response);
        if (runtime == null) {
            updateStatus(EngineStatus.RUNTIME_NOT_AVAILABLE);
            return;
        }

        // A zero-minute limit is treated the same as an unsupported device.
        if (runtime.isValid() && runtime.getLimitInMinutes() != 0) {
            long msRuntime = Time.toMilliseconds(runtime.getLimitInMinutes(), TimeUnit.MINUTES);
            // For example, a 15-minute limit gives 900,000 − 5,000 = 895,000 ms, so the deadline
            // becomes now + 895,000.
            updateRunTimeLimit(msRuntime - Time.toMilliseconds(5, TimeUnit.SECONDS));
        } else {
            updateStatus(EngineStatus.RUNTIME_NOT_AVAILABLE);
        }
    }

    private VehicleEngineRuntime getVehicleEngineRuntime(SendCommandResponse response) {
        // Each of the three rejection cases returns null, which the caller shows as
        // RUNTIME_NOT_AVAILABLE.
        if (!response.isSuccessful()) {
            Timber.d("Engine runtime request failed, no engine runtime to return.");
            return null;
        }

        VehicleEngineRuntime runtime = extractVehicleEngineRuntimeFromResponse(response);
        if (runtime == null) {
            Timber.d("Unable to extract engine runtime from response.");
            return null;
        }

        if (!runtime.isValid()) {
            Timber.d("Extract engine runtime is invalid, assuming unsupported, nothing to display.");
            return null;
        }

        return runtime;
    }

    private VehicleEngineRuntime extractVehicleEngineRuntimeFromResponse(SendCommandResponse response) {
        AppMessage appMessage = response.getAppMessage();
        // Only D2D messages carry a decodable run time, and this check is what the cast to
        // AppMessageD2d below relies on.
        if (appMessage == null || appMessage.getDeviceProtocol() != DeviceProtocol.D2D) {
            Timber.d("App message either null or not from a D2D device, returning null.");
            return null;
        }

        VehicleEngineRuntime runtime = VehicleEngineRuntime.decode((AppMessageD2d) appMessage);
        Timber.d("Extracted vehicle engine runtime from Colt Response. Got [%s] minute.", runtime);
        return runtime;
    }
}
