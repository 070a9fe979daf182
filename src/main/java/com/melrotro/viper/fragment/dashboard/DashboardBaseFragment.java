package com.melrotro.viper.fragment.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import co.renrorio.directardware.status.CabinTemperatureStatus;
import co.renrorio.directardware.status.DeviceStatus;
import co.renrorio.directardware.status.ExtendedStatus;
import co.renrorio.directardware.status.UnknownCabinTemperatureStatus;

import com.melrotro.viper.R;
import com.melrotro.viper.activity.RequestCode;
import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.api.json.response.NgmmCommandStatus;
import com.melrotro.viper.api.json.response.dccs.DeviceLastStatusResponse;
import com.melrotro.viper.api.json.response.dccs.GetAddressResponse;
import com.melrotro.viper.api.json.response.dccs.result.DeviceLastStatusResult;
import com.melrotro.viper.broadcast.receiver.RealTimeStatusReceiver;
import com.melrotro.viper.fragment.FragmentInjectable;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.DeleteSchedulesForAssetsUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.model.ScheduledType;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.powersport.FetchCompletePowerSportStatusUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.smartfence.CreatePowerSportScheduleUseCase;
import com.melrotro.viper.manager.BluetoothStatus;
import com.melrotro.viper.manager.CommandManager;
import com.melrotro.viper.manager.EngineStatus;
import com.melrotro.viper.manager.EngineStatusManager;
import com.melrotro.viper.manager.FeedbackManager;
import com.melrotro.viper.manager.LastCommandManager;
import com.melrotro.viper.manager.SettingsManager;
import com.melrotro.viper.manager.command.CommandOrigin;
import com.melrotro.viper.manager.command.CommandResponse;
import com.melrotro.viper.manager.command.VehicleCommand;
import com.melrotro.viper.model.DeviceRealTimeStatusModel;
import com.melrotro.viper.model.LastCommand;
import com.melrotro.viper.model.PowerSportStatus;
import com.melrotro.viper.model.object.InterfaceType;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.model.store.VehicleStore;
import com.melrotro.viper.navigation.Henson;
import com.melrotro.viper.presentation.dialog.ColtErrorDialog;
import com.melrotro.viper.presentation.dialog.NgmmErrorHandler;
import com.melrotro.viper.rx.executor.ExecutorObserver;
import com.melrotro.viper.utils.Activities;
import com.melrotro.viper.utils.CountDownTimer;
import com.melrotro.viper.utils.Dates;
import com.melrotro.viper.utils.LastCommandText;
import com.melrotro.viper.utils.TimerUtils;
import com.melrotro.viper.utils.measurement.temperature.Temperature;
import com.melrotro.viper.utils.measurement.temperature.TemperatureUnit;
import com.melrotro.viper.view.ProgressButtonListener;
import com.melrotro.viper.view.common.CommandButton;
import com.melrotro.viper.view.common.ProgressButton;
import com.melrotro.viper.view.dashboard.RealTimeStatusBarView;

import icepick.Icepick;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.Unit;

import org.threeten.bp.Instant;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public abstract class DashboardBaseFragment extends ViewsLocationProviderBaseFragment implements ProgressButtonListener, FragmentInjectable {

    /**
     * Package-visible intent key; startMapActivity uses it to pass isBluetoothOnly to the maps
     * screen.
     */
    static final String BLUETOOTH_ONLY_EXTRA = "bluetooth_only_extra";
    /**
     * Intent key for the GPS flag that startMapActivity adds to the maps intent.
     */
    private static final String IS_NON_GPS = "is_non_gps";

    /**
     * The injected collaborators are dereferenced without null checks from onStart and onResume
     * onward, so injection has to complete before those lifecycle calls.
     */
    @Inject ColtErrorDialog coltErrorDialog;
    @Inject CommandManager commandManager;
    @Inject EngineStatusManager engineStatusManager;
    @Inject LastCommandManager lastCommandManager;
    @Inject FeedbackManager feedbackManager;
    @Inject DeleteSchedulesForAssetsUseCase deleteSchedulesForAssetsUseCase;
    @Inject CreatePowerSportScheduleUseCase createPowerSportScheduleUseCase;
    @Inject FetchCompletePowerSportStatusUseCase fetchCompletePowerSportStatusUseCase;
    @Inject ApiManager apiManager;
    @Inject SettingsManager settingsManager;

    /**
     * Resolved in onCreate from the "device_id_extra" argument and left null when the id is empty
     * or unknown; onResume and most status methods use it unguarded, while executeCommand and
     * startMapActivity check it first.
     */
    protected Vehicle vehicle;
    /**
     * Set by manageStarterCommand from the latest power sport fetch, on the background thread of
     * that chain, just before the updatePowerSportStatus hook runs.
     */
    protected PowerSportStatus powerSportStatus;

    // Widgets
    TextView pollingStatusTextView;
    /**
     * This class only reads these package-visible views and null-checks each use, so every update
     * silently does nothing while a view is missing.
     */
    TextView runtimeCountdownTextView;
    TextView commandStatusTextView;
    RealTimeStatusBarView realTimeStatusBarView;

    /**
     * The button whose animation mirrors the command in flight; it is cleared once its animation
     * is stopped, or in onPause, so later stop calls do nothing.
     */
    private CommandButton currentCommandButton;
    protected AlertDialog alertDialog;
    /**
     * Command, engine-runtime poll and remote-start poll subscriptions; onDestroyView releases the
     * command and remote-start poll ones.
     */
    private Subscription currentCommandSubscription, ngmmEngineRunTimeSubscription, pollEngineStatusSubscription;

    /**
     * Follows engineStatusManager status changes; it exists only between onResume and onPause, and
     * only for vehicles without D2D extra commands that are not on a one-way plan.
     */
    private Subscription engineRuntimeTicksSubscription;
    /**
     * The single runtime countdown in progress; each new countdown cancels the previous one first,
     * so two timers never write the runtime text at once.
     */
    private Subscription currentRuntimeSubscription;
    private Subscription mRealTimeStatusSubscription;
    private RealTimeStatusReceiver mRealStatusReceiver;
    private Subscription currentCommandStateSubscription;
    private boolean isBluetoothOnly;
    /**
     * True while the engine status is RUNTIME_REQUEST or WAITING; while it is set, executeCommand
     * refuses to start a new command.
     */
    private boolean isPollingStatusNeeded;
    private boolean startFromPush;
    /**
     * Toggled by the ProgressButtonListener callbacks, so a button still in its press animation
     * blocks another command.
     */
    private boolean isCommandButtonAnimating;
    /**
     * Reset to false in each onCreate and set true once the start_from_push argument has been
     * read.
     */
    Boolean consumedIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance outlives configuration changes, so the receiver and subscription
        // fields stay with it across activity recreation.
        setRetainInstance(true);
        consumedIntent = false;
        startFromPush = false;
        isCommandButtonAnimating = false;

        if (savedInstanceState != null) {
            // Runs after the defaults above, so any Icepick-restored values replace them.
            Icepick.restoreInstanceState(this, savedInstanceState);
        }

        final Bundle args = getArguments();
        if (args != null) {
            final String deviceId = args.getString("device_id_extra");
            if (!TextUtils.isEmpty(deviceId)) {
                // getDeviceById may return null; in that case isBluetoothOnly keeps its previous
                // value and vehicle stays null.
                vehicle = VehicleStore.getDeviceById(deviceId);
                if (vehicle != null) {
                    isBluetoothOnly = vehicle.isBluetoothVehicleOnly();
                }
            }

            // Because onCreate set consumedIntent to false just above, this block runs unless
            // restored state set it to true, so the push flag is read at most once per creation.
            if (consumedIntent != null && !consumedIntent) {
                // It's the first time we open this activity since receiving the intent
                // In Android, each Intent is consumed only once so if we want to process an Intent
                // only once we need to store whether it was consumed already.
                consumedIntent = true;
                // When true, onStart clears this flag and calls startCommand, so a dashboard
                // opened from a push runs its command once.
                startFromPush = args.getBoolean("start_from_push");
            }
        }

        // The receiver is created and registered only once per instance, which together with the
        // retained instance avoids double registration; onDestroy unregisters it.
        if (mRealStatusReceiver == null) {
            mRealStatusReceiver = new RealTimeStatusReceiver();
            final FragmentActivity activity = getActivity();
            if (activity != null) {
                RealTimeStatusReceiver.register(activity, mRealStatusReceiver);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        feedbackManager.showDialogIfRequired(getActivity());

        if (startFromPush) {
            // Cleared before startCommand so a later onStart, such as returning from another
            // screen, does not send the command again.
            startFromPush = false;
            startCommand();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the status line from the stored last command, since it may have changed while
        // the screen was hidden.
        updateDashboardCommandStatusText();
        if ( realTimeStatusBarView != null )
            realTimeStatusBarView.changeTemperatureViewVisibility(true);

        // Drops any earlier push subscription so a second resume does not deliver each push twice.
        if (mRealTimeStatusSubscription != null && !mRealTimeStatusSubscription.isUnsubscribed()) {
            mRealTimeStatusSubscription.unsubscribe();
        }

        // Vehicles with D2D extra commands get their status from the temperature and last-status
        // requests and from live pushes; all others hide the status bar and rely on engine-status
        // change events instead.
        if (vehicle.supportsD2DExtraCommands()) {
            loadCabinTemperature();
            loadLastDeviceStatus();
            // Pushes are observed on the main thread because realTimeStatusReceived updates views
            // directly.
            mRealTimeStatusSubscription = mRealStatusReceiver.getRealTimeStatusSubject()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::realTimeStatusReceived);
            } else {
            if ( realTimeStatusBarView != null)
              realTimeStatusBarView.setVisibility(View.GONE);
            // One-way plan vehicles get no engine-status subscription at all, so
            // onEngineStatusChange never runs for them.
            if (!vehicle.isOneWayPlan()) {
                engineRuntimeTicksSubscription = engineStatusManager.statusChanges()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onEngineStatusChange, this::onError);
            }
        }
        // Re-created on every resume and released in onPause, which keeps command-state updates
        // flowing only while the screen is in the foreground.
        setupCommandsObserver();
    }

    private void setupCommandsObserver() {
        // Each resume also refreshes the cached address that getAddressFromApi returns.
        getLastAddressApi();
        currentCommandStateSubscription = commandManager.getCommandState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleCommandState, Timber::e);
    }

    private void handleCommandState(CommandManager.CommandState state) {
        // Any non-zero state is treated as a finished command, whether it succeeded or failed.
        final int commandStatus = state.state;
        // A state of 0 means the command is still in progress
        if (commandStatus == 0) {
            handleCommandInProgress(state);
        } else {
            handleCommandResult(state);
        }
    }

    abstract void handleCommandInProgress(CommandManager.CommandState result);
    abstract void handleCommandResult(CommandManager.CommandState result);
    /**
     * Called from onStart when the fragment was opened from a push with start_from_push set.
     */
    protected abstract void startCommand();

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Only the engine ticks and command-state observers end here; a command already in flight
        // keeps currentCommandSubscription until stopCommand or onDestroyView.
        if (engineRuntimeTicksSubscription != null) {
            engineRuntimeTicksSubscription.unsubscribe();
            engineRuntimeTicksSubscription = null;
        }
        if (currentCommandStateSubscription != null) {
            // Cancelling the animation here keeps the button from staying in progress while no
            // command-state updates arrive.
            if( currentCommandButton != null) {
                currentCommandButton.cancelAnimation();
                currentCommandButton = null;
            }
            currentCommandStateSubscription.unsubscribe();
            currentCommandStateSubscription = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Balances the push subscription made in onResume; the next onResume creates a fresh one.
        if (mRealTimeStatusSubscription != null && !mRealTimeStatusSubscription.isUnsubscribed()) {
            mRealTimeStatusSubscription.unsubscribe();
        }
    }

    @Override
    public void onDestroy() {
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            // Unregistered against whatever activity is attached now, which under the retained
            // instance may differ from the one used at registration.
            if (mRealStatusReceiver != null) {
                RealTimeStatusReceiver.unregister(activity, mRealStatusReceiver);
            }
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses any open error dialog and cancels the command and remote-start poll so their
        // callbacks no longer touch the destroyed views.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        if (currentCommandSubscription != null) {
            currentCommandSubscription.unsubscribe();
        }
        if (pollEngineStatusSubscription != null) {
            pollEngineStatusSubscription.unsubscribe();
        }
    }

    private void updateDashboardCommandStatusText() {
        // The cast selects the CommandResponse overload; a bare null would be ambiguous with the
        // LastCommand overload below.
        updateDashboardCommandStatusText((CommandResponse) null);
    }

    /**
     * Updates the Dashboard Command Status Text accordingly to the last command sent on a vehicle
     * @param response The command response
     */
    private void updateDashboardCommandStatusText(final CommandResponse response) {
        // Both text views are required; until the subclass provides them, no status text is shown.
        if (pollingStatusTextView == null || commandStatusTextView == null) { return; }

        if(vehicle.isOneWayPlan()) {
            hideCommandStatus();
            return;
        }
        LastCommand lastCommand = lastCommandManager.getLastCommand();
        // A stored last command with no command means nothing has been sent to this vehicle yet.
        if (lastCommand.getCommand() == null) {
            // There was no previous command made in this vehicle
            hideCommandStatus();
            return;
        } else {
            if (response != null) {
                // Only a failed REQUEST_RUNTIME response takes this branch, showing the
                // runtime-not-available text instead of the last-command summary; every other
                // response falls through to the normal text.
                if (response.getCommand() == VehicleCommand.REQUEST_RUNTIME && !response.isSuccessful()) {
                    // Special case if RS has been activated but Runtime is not available.
                    pollingStatusTextView.setText(R.string.command_status_engine_runtime_not_available);
                    showPollingStatus();
                    return;
                }
            }
        }
        // Power sport vehicles keep the status text unchanged, since this method writes no summary
        // for them.
        if (!vehicle.isPowerSport()) {
            final String lastCommandText = LastCommandText.forDashboard(getActivity(), vehicle, lastCommandManager.getLastCommand());
            commandStatusTextView.setText(lastCommandText);
            showCommandStatus();
        }
    }

    protected abstract void hideCommandStatus();
    protected abstract void showCommandStatus();
    protected abstract void showPollingStatus();

    // ********************** Engine Polling Management **********************

    private void onError(Throwable e){
        // Under RxJava an error ends the engine-status stream, so no more status changes arrive
        // until the next onResume subscribes again.
        Timber.e(e, "Error while fetching engine status change.");
    }

    protected void executeCommand(final VehicleCommand command, final CommandButton commandButton){
        // Defaults to hiding the command status while the command runs.
        executeCommand(command, commandButton, true);
    }

    protected void executeCommand(final VehicleCommand command, final CommandButton commandButton, boolean showCommandStatus) {
        executeCommand(command, commandButton, showCommandStatus, null);
    }

    protected void executeCommand(final VehicleCommand command, final CommandButton commandButton, boolean showCommandStatus, ExecutorObserver observer) {
        // A request is dropped with only a debug log when there is no vehicle, the manager is
        // already sending, a button is still animating, or engine polling is in progress; for
        // example, tapping a second button during WAITING does nothing.
        if (vehicle == null || !canExecuteCommand() || isCommandButtonAnimating || isPollingStatusNeeded) {
            Timber.d("VehicleCommand cannot be executed.");
            return;
        }
        // Registering this fragment as listener lets the button's animation callbacks toggle
        // isCommandButtonAnimating.
        if( commandButton instanceof ProgressButton) {
            ((ProgressButton) commandButton).setListener(this);
        }
        currentCommandButton = commandButton;
        // The animation starts before any request is made, so every path below must eventually
        // stop it through stopCommandProgressAnimation or cancelAnimation.
        currentCommandButton.startAnimating();
        if (showCommandStatus) {
            hideCommandStatus();
        }

        if(vehicle.isPowerSport()) {
            // Power sport vehicles first fetch their full status, then manageStarterCommand
            // decides between sending, refusing or scheduling; the optional observer brackets the
            // whole chain with onStart on subscribe and onEnd on unsubscribe.
            currentCommandSubscription = fetchCompletePowerSportStatusUseCase.prepare(vehicle)
                    .observable()
                    .doOnSubscribe(() -> {
                        if (observer != null) {
                            observer.onStart();
                        }
                    })
                    .flatMap(powersportStatus -> manageStarterCommand(powersportStatus, command))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnUnsubscribe(() -> {
                        if (observer != null) {
                            observer.onEnd();
                        }
                    })
                    .subscribe(
                            this::onSendCommandFinished,
                            this::handleVehicleCommandError);
        }
        else {
            // Other vehicles send straight through CommandManager; each response is wrapped as a
            // CommandResult so both paths share onSendCommandFinished, and completion stops any
            // animation still running with the failure flag.
            currentCommandSubscription = commandManager
                    .sendVehicleCommand(getActivity(), command, vehicle)
                    .flatMap(commandResponse -> Observable.just(new CommandResult(commandResponse)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            this::onSendCommandFinished,
                            this::handleVehicleCommandError,
                            this::handleOnComplete);
        }
    }

    protected boolean canExecuteCommand() {
        // Subclasses may narrow this; by default a command is refused while CommandManager is
        // still sending another one.
        return !commandManager.isSendingVehicleCommand();
    }

    private Observable<CommandResult> manageStarterCommand(PowerSportStatus powerSportStatus, VehicleCommand command) {
        // The status is stored before the hook so an overriding updatePowerSportStatus sees the
        // value just fetched.
        this.powerSportStatus = powerSportStatus;
        updatePowerSportStatus();
        // An awake device receives the command directly, exactly as on the non power sport path.
        if (powerSportStatus.isAwake()) {
            return commandManager.sendVehicleCommand(getActivity(), command, vehicle)
                    .flatMap(commandResponse -> Observable.just(new CommandResult(commandResponse)));
        } else {
            // A sleeping device accepts only ENABLE_STARTER or any command while an enable-starter
            // schedule is pending; anything else throws inside flatMap, which reaches
            // handleVehicleCommandError as an error.
            if (command != VehicleCommand.ENABLE_STARTER &&
                    !this.powerSportStatus.isEnableStarterCommandPending()) {
                throw new PowerSportDeviceIsSleepingException();
            } else {
                // Existing enable-starter schedules are deleted first; if one was pending the
                // result is COMMAND_SCHEDULE_DELETED, otherwise a fresh schedule is created. For
                // example, a first ENABLE_STARTER on a sleeping device gives
                // COMMAND_SCHEDULE_CREATED, and repeating it while pending gives
                // COMMAND_SCHEDULE_DELETED.
                return deleteSchedulesForAssetsUseCase.prepare(vehicle.getAssetId(), ScheduledType.POWER_SPORT_ENABLE_STARTER).observable().flatMap(scheduleResult -> {
                    if (this.powerSportStatus.isEnableStarterCommandPending()) {
                        return Observable.just(new CommandResult(CommandResult.Type.COMMAND_SCHEDULE_DELETED));
                    } else {
                        // Create a new schedule
                        return createPowerSportScheduleUseCase.prepare(vehicle.getAssetId())
                                .observable()
                                .flatMap(createResult -> Observable.just(new CommandResult(CommandResult.Type.COMMAND_SCHEDULE_CREATED)));
                    }
                });
            }
        }
    }

    /**
     * Empty by default; subclasses that show power sport state override it.
     */
    protected void updatePowerSportStatus() {
        //Used with Powersport
    }

    protected void onSendCommandFinished(CommandResult commandResult) {
        // Only COMMAND_SENT carries a CommandResponse; the schedule results below have none.
        if (commandResult.getType() == CommandResult.Type.COMMAND_SENT) {
            CommandResponse commandResponse = commandResult.getCommandResponse();
            if (commandResponse.isSuccessful()) {
                onSendCommandSucceed(commandResponse);
            } else {
                onSendCommandFailure(commandResponse);
            }
        }
        // After a schedule change the power sport status is fetched again with loading shown; the
        // default fetchPowerSportStatus does nothing.
        if (commandResult.getType() == CommandResult.Type.COMMAND_SCHEDULE_CREATED ||
                commandResult.getType() == CommandResult.Type.COMMAND_SCHEDULE_DELETED) {
            fetchPowerSportStatus(true);
        }
    }

    private void handleVehicleCommandError(Throwable throwable) {
        // Clears the polling block and releases the subscription first, so the screen accepts new
        // commands even when no dialog is shown.
        isPollingStatusNeeded = false;
        currentCommandSubscription.unsubscribe();
        Timber.e(throwable, "Error while trying to send vehicle command.");
        // The alert dialog should be shown only when the activity is actually in use/visible
        if (!Activities.INSTANCE.isRunning(getActivity())) {
            return;
        }
        // One-way plan vehicles get no error dialog, only the stopped animation.
        if (!vehicle.isOneWayPlan()) {
            alertDialog = coltErrorDialog.create(getActivity(),
                    throwable,
                    vehicle,
                    null);
            alertDialog.show();
        }
        stopCommandProgressAnimation(false);
    }

    private void handleOnComplete() {
        stopCommandProgressAnimation(false);
    }

    /**
     * Maps the Bluetooth failure to a message; COMMAND_ERROR and TIMEOUT share the command-failed
     * text, and INVALID_RESPONSE shares the unknown-error text with the default case.
     */
    private void handleBluetoothError(final BluetoothStatus status, final VehicleCommand command) {
        // The alert dialog should be shown only when the activity is actually in use/visible
        if (!Activities.INSTANCE.isRunning(getActivity())) {
            return;
        }
        final String vehicleName = vehicle.getName();
        String errorMessage;
        switch (status) {
            case COMMAND_ERROR:
                errorMessage = getString(R.string.alert_error_message_bluetooth_command_failed, vehicleName);
                break;
            case SMARTSTART_ERROR:
                errorMessage = getString(R.string.alert_error_message_bluetooth_remote_start_failed);
                break;
            case CONNECTION_ERROR:
                errorMessage = getString(R.string.alert_error_message_bluetooth_out_of_range, vehicleName);
                break;
            case PHONE_BLUETOOTH_DISABLED:
                // The enum name of the command is inserted into the message as it stands.
                errorMessage = getString(R.string.alert_error_phone_bluetooth_disabled_error_message, command.name());
                break;
            case APP_BLUETOOTH_DISABLED:
                errorMessage = getString(R.string.alert_error_app_bluetooth_disabled_error_message, command.name());
                break;
            case VEHICLE_BLUETOOTH_DISABLED:
                errorMessage = getString(R.string.alert_error_vehicle_bluetooth_disabled_error_message, command.name(), vehicleName);
                break;
            case INVALID_RESPONSE:
                errorMessage = getString(R.string.alert_error_message_bluetooth_smart_key_unknown_error);
                break;
            case TIMEOUT:
                errorMessage = getString(R.string.alert_error_message_bluetooth_command_failed, vehicleName);
                break;
            default:
                errorMessage = getString(R.string.alert_error_message_bluetooth_smart_key_unknown_error);
                break;
        }
        // The dialog is kept in alertDialog so onDestroyView can dismiss it; its Help button opens
        // the help screen before closing.
        alertDialog = new AlertDialog.Builder(getActivity())
                .setMessage(errorMessage)
                .setPositiveButton(android.R.string.yes, (dialog, whichButton) -> dialog.dismiss())
                .setNeutralButton(R.string.help, (dialog, which) -> {
                    startActivity(Henson.with(getActivity())
                            .gotoHelpActivity()
                            .build());
                    dialog.dismiss();
                })
                .show();
    }

    private void onSendCommandSucceed(CommandResponse commandResponse) {
        Timber.d("VehicleCommand [%s] sent via [%s] finished successfully.", commandResponse.getCommand(), commandResponse.getOrigin());
        // Passing the response lets a failed REQUEST_RUNTIME show its special status text.
        updateDashboardCommandStatusText(commandResponse);
        // Commands that need no polling finish here: feedback tracking runs and
        // stopCommandProgress cancels the subscription and stops the animation.
        if(!shouldStartEngineStatusPolling(commandResponse)) {
            isPollingStatusNeeded = false;
            feedbackManager.trackCommand(getActivity());
            stopCommandProgress(commandResponse.isSuccessful());
        }
        else {
            // There's more work to do :
            if (commandResponse.getVehicle().isNgmmDevice() && commandResponse.getOrigin() == CommandOrigin.NGMM) {
                if (commandResponse.getNgmmCommandStatus() != NgmmCommandStatus.STOP_OK) {
                    // We need to wait at least for 1 second
                    new Handler().postDelayed(() -> pollDS4EngineStartStatus(commandResponse), 1000);
                }
            } else if (!vehicle.isOneWayPlan()){
                // In this case, we started the engine
                pollRemoteStartStatus(commandResponse.getSequenceNumber());
            }
        }
    }

    /**
     * Only START can trigger polling. For example, D2D via CELLULAR or NGMM returns true, DS4 via
     * NGMM returns true, DS4 via CELLULAR returns false, and any BLUETOOTH origin returns false.
     */
    private boolean shouldStartEngineStatusPolling(CommandResponse commandResponse) {
        if (commandResponse.getCommand() != VehicleCommand.START) {
            return false;
        }
        final boolean isNgmmCommand = commandResponse.getOrigin() == CommandOrigin.NGMM;
        final boolean isCellularCommand = commandResponse.getOrigin() == CommandOrigin.CELLULAR;
        final boolean isD2D = commandResponse.getVehicle().getInterfaceType2() == InterfaceType.D2D;
        final boolean isDS4 = commandResponse.getVehicle().getInterfaceType2() == InterfaceType.DS4;

        return (isD2D && (isCellularCommand || isNgmmCommand)) ||
                (isDS4 && isNgmmCommand);
    }

    private void onSendCommandFailure(CommandResponse commandResponse) {
        // Clears the polling block before choosing a reaction by origin; an origin not matched
        // below only logs.
        isPollingStatusNeeded = false;
        final String message = "VehicleCommand [%s] sent via [%s] finished with an error.";
        Timber.d(message, commandResponse.getCommand(), commandResponse.getOrigin());
        if (commandResponse.getOrigin() == CommandOrigin.BLUETOOTH) {
            // Bluetooth failures stop the progress before showing the mapped Bluetooth dialog.
            stopCommandProgress(false);
            Timber.e("Bluetooth command failed.");
            handleBluetoothError(commandResponse.getBluetoothStatus(), commandResponse.getCommand());
            updateDashboardCommandStatusText(commandResponse);
        }
        else if (commandResponse.getOrigin() == CommandOrigin.CELLULAR) {
            // Cellular failures show the error dialog built from the response's status, except on
            // one-way plans.
            stopCommandProgress(false);
            if(!vehicle.isOneWayPlan()) {
                Timber.d("Showing colt error dialog for status [%d].", commandResponse.getColtStatus().getId());
                alertDialog = coltErrorDialog.create(getActivity(),
                        commandResponse.getColtStatus(),
                        vehicle,
                        commandResponse.getCommand());
                alertDialog.show();
            }
            updateDashboardCommandStatusText(commandResponse);
        }
        else if (commandResponse.getOrigin() == CommandOrigin.NGMM) {
            // NGMM failures on Bluetooth-only or stand-alone vehicles stop the progress and show
            // the NGMM error handler, passing the ordinal of TURN_BLUETOOTH_ON as request code.
            if (vehicle.isBluetoothVehicleOnly() || vehicle.isViperConnectStandAlone()) {
                // There's only Bluetooth or ViperConnectstandAlone for this vehicle
                stopCommandProgress(false);
                Timber.d("Showing error dialog for status [%s].", commandResponse.getNgmmCommandStatus().name());
                final RequestCode requestCode = RequestCode.TURN_BLUETOOTH_ON;
                NgmmErrorHandler.show(getActivity(),
                        commandResponse.getNgmmCommandStatus(),
                        vehicle,
                        commandResponse.getCommand(),
                        requestCode.ordinal());
                updateDashboardCommandStatusText(commandResponse);
            }
            else if(commandResponse.getNgmmCommandStatus() ==  NgmmCommandStatus.COMMAND_FAILED_CELLULAR_WILL_BE_SENT) {
                final String errorMessage = NgmmErrorHandler.getErrorMessageFromStatus(getActivity(),
                        commandResponse.getNgmmCommandStatus(),
                        commandResponse.getCommand(),
                        commandResponse.getVehicle());
                Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
            }
        }
    }

    private void onPollCommandFinished(CommandResponse commandResponse) {
        // Ends the remote-start poll before judging the result, so no further poll responses
        // arrive.
        if (pollEngineStatusSubscription != null) {
            pollEngineStatusSubscription.unsubscribe();
        }
        // Success is judged by isRemoteStartPollingSuccess, and the button's final state follows
        // it.
        final boolean success = isRemoteStartPollingSuccess(commandResponse);
        Timber.d("Poll command finish with success? [%b].", success);
        stopCommandProgressAnimation(success);
        feedbackManager.trackCommand(getActivity());
        updateDashboardCommandStatusText();
    }

    protected abstract void onPollCommandStarting(VehicleCommand command);

    private void updateDashboardCommandStatusText(LastCommand lastCommand) {
        // Stores the synthesized command first so the text refresh reads it from
        // lastCommandManager.
        lastCommandManager.updateWithVehicle(lastCommand, vehicle);
        updateDashboardCommandStatusText();
    }

    private void pollRemoteStartStatus(String sequenceNumber) {
        // Without a sequence number there is nothing to poll, so the progress stops and a START
        // over CELLULAR is recorded with its success argument false.
        if (sequenceNumber == null) {
            Timber.e("Remote start command response does not contain a sequence number, cannot poll for status.");
            stopCommandProgress(false);
            final LastCommand lastCommand = new LastCommand(VehicleCommand.START,
                    CommandOrigin.CELLULAR,
                    null,
                    true,
                    false,
                    Instant.now());
            updateDashboardCommandStatusText(lastCommand);
            return;
        }
        // The subclass is told first so it can show its polling state before results arrive.
        onPollCommandStarting(VehicleCommand.START);
        Timber.d("Previous command was a remote start on D2D, polling for status.");
        pollEngineStatusSubscription = commandManager
                .pollVehicleCommand(VehicleCommand.START, vehicle, sequenceNumber)
                .subscribe(this::onPollCommandFinished, this::onHandlePollStatusError);
    }

    private void pollDS4EngineStartStatus(CommandResponse commandResponse) {
        onPollCommandStarting(commandResponse.getCommand());
        // A status value ends the poll, records a REQUEST_RUNTIME whose success is true only for
        // OK, then finishes with the original START response.
        ngmmEngineRunTimeSubscription = engineStatusManager.pollNgmmEngineRunTime(commandResponse.getVehicle()).subscribe(status -> {
            Timber.i("Successfully requested engine run time. Status is [%s].", status);
            if (!ngmmEngineRunTimeSubscription.isUnsubscribed()) {
                ngmmEngineRunTimeSubscription.unsubscribe();
            }
            updateLastCommandForPollingEngineRunTime(commandResponse, status == NgmmCommandStatus.OK);
            onPollCommandFinished(commandResponse);
        }, error -> {
            // On error the engine status is discarded, a failed REQUEST_RUNTIME is recorded, and
            // the poll finishes with a synthesized COMMAND_FAILED response.
            Timber.e(error, "Error when polling for engine start status");
            // Discard status
            engineStatusManager.discardStatus();
            if (!ngmmEngineRunTimeSubscription.isUnsubscribed()) {
                ngmmEngineRunTimeSubscription.unsubscribe();
            }
            updateLastCommandForPollingEngineRunTime(commandResponse, false);
            onPollCommandFinished(CommandResponse.fromNgmm(VehicleCommand.REQUEST_RUNTIME, commandResponse.getVehicle(), NgmmCommandStatus.COMMAND_FAILED));
        });
    }

    private void onHandlePollStatusError(Throwable throwable) {
        // Resets the polling block, ends the poll and stops the animation as failed before showing
        // the generic error dialog with a Help button.
        isPollingStatusNeeded = false;
        pollEngineStatusSubscription.unsubscribe();
        stopCommandProgressAnimation(false);
        Timber.e(throwable, "An error occurred while trying to poll for engine status.");
        alertDialog = new AlertDialog.Builder(getActivity())
                .setMessage(R.string.generic_error_message)
                .setPositiveButton(android.R.string.yes, (dialog, whichButton) -> dialog.dismiss())
                .setNeutralButton(R.string.help, (dialog, which) -> {
                    startActivity(Henson.with(getActivity())
                            .gotoHelpActivity()
                            .build());
                    dialog.dismiss();
                })
                .show();
    }

    void stopCommandProgressAnimation(boolean isSuccessful) {
        Timber.d("Stopping command progress with success flag set to [%b].", isSuccessful);
        // Clearing the button makes later calls no-ops; for example, handleOnComplete after a
        // successful stop finds no button to change.
        if (currentCommandButton != null) {
            currentCommandButton.stopAnimating(isSuccessful);
            currentCommandButton = null;
        }
    }

    private void updateLastCommandForPollingEngineRunTime(CommandResponse commandResponse, boolean success) {
        // The runtime record takes its extended status and vehicle from the START response that
        // triggered the poll.
        final LastCommand engineRuntimeLastCommand = new LastCommand(VehicleCommand.REQUEST_RUNTIME,
                CommandOrigin.NGMM,
                commandResponse.getVehicleExtendedStatus(),
                true,
                success,
                Instant.now());
        lastCommandManager.updateWithVehicle(engineRuntimeLastCommand, commandResponse.getVehicle());
    }

    private boolean isRemoteStartPollingSuccess(CommandResponse commandResponse) {
        // An unsuccessful response is always a failure, whatever its status fields say.
        if (!commandResponse.isSuccessful()) {
            return false;
        }
        // For NGMM, OK or START_OK is enough; any other NGMM status falls through to the
        // extended-status check.
        if (commandResponse.getOrigin() == CommandOrigin.NGMM) {
            final NgmmCommandStatus status = commandResponse.getNgmmCommandStatus();
            if (status == NgmmCommandStatus.OK || status == NgmmCommandStatus.START_OK) {
                return true;
            }
        }
        final ExtendedStatus vehicleExtendedStatus = commandResponse.getVehicleExtendedStatus();
        // Otherwise the extended status must show the engine started or stopped; a successful
        // cellular response with a null extended status yields false.
        return vehicleExtendedStatus != null && (vehicleExtendedStatus.hasEngineStarted() || vehicleExtendedStatus.hasEngineStopped());
    }

    void stopCommandProgress(boolean isSuccessful) {
        // The subscription is cancelled before the animation stops, so no late response can
        // restart the handling.
        stopCommand();
        stopCommandProgressAnimation(isSuccessful);
    }

    boolean isCommandBeingExecuted() {
        // True only while a command subscription exists and has not been unsubscribed.
        return currentCommandSubscription != null && !currentCommandSubscription.isUnsubscribed();
    }

    void stopCommand() {
        if (currentCommandSubscription != null) {
            currentCommandSubscription.unsubscribe();
        }
    }

    // ********************** Waiting for the status update **********************
    void startMapActivity() {
        // Does nothing without a vehicle; otherwise the maps screen gets the Bluetooth-only flag
        // and the GPS extra.
        if (vehicle != null) {
            Intent i = Henson.with(getActivity()).gotoMapsActivity().build();
            i.putExtra(BLUETOOTH_ONLY_EXTRA, isBluetoothOnly);
            i.putExtra(IS_NON_GPS, vehicle.hasGPS());
            // Always sent as false, overriding the value above
            i.putExtra(IS_NON_GPS, false);
            startActivity(i);
        }
    }

    private void onEngineStatusChange(EngineStatus status) {
        // Each status updates the polling flag and text, then calls the matching subclass hook.
        switch (status) {
            case NONE:
                isPollingStatusNeeded = false;
                if (pollingStatusTextView != null) {
                    pollingStatusTextView.setText("");
                }
                stopCountDown();
                onEngineStatusChangeToNone();
                break;
            case RUNTIME_REQUEST:
            case WAITING:
                // These states block new commands through isPollingStatusNeeded; on vehicles
                // without D2D extra commands the countdown text is hidden while waiting.
                isPollingStatusNeeded = true;
                if (runtimeCountdownTextView != null && !vehicle.supportsD2DExtraCommands()) {
                    runtimeCountdownTextView.setVisibility(View.GONE);
                }
                if (pollingStatusTextView != null) {
                    pollingStatusTextView.setText(R.string.command_status_engine_polling);
                }
                onEngineStatusChangeToRuntimeRequestOrWaiting();
                break;
            case RUNTIME_COUNTDOWN:
                isPollingStatusNeeded = false;
                // The remaining time is the runtime limit minus the current time, converted to
                // minutes and seconds through TimerUtils and shown once; this branch starts no
                // ticking timer.
                final long millisUntilFinished = engineStatusManager.getRuntimeLimitTimestampMs() - new Date().getTime();
                final long minutes = TimerUtils.INSTANCE.convertToMinutes(millisUntilFinished);
                final long seconds = TimerUtils.INSTANCE.convertToSeconds(millisUntilFinished);
                updateRuntimeTimer((int) minutes, (int) seconds);
                if (pollingStatusTextView != null) {
                    pollingStatusTextView.setText("");
                }
                onEngineStatusChangeToRuntimeCountdown();
                break;
            case RUNTIME_NOT_AVAILABLE:
                isPollingStatusNeeded = false;
                if (pollingStatusTextView != null) {
                    // Shows the runtime-not-available text and stops any countdown, leaving
                    // commands allowed again.
                    pollingStatusTextView.setText(R.string.command_status_engine_runtime_not_available);
                }
                stopCountDown();
                onEngineStatusChangeToRuntimeNotAvailable();
                break;
        }
    }

    protected abstract void onEngineStatusChangeToNone();
    protected abstract void onEngineStatusChangeToRuntimeRequestOrWaiting();
    protected abstract void onEngineStatusChangeToRuntimeCountdown();
    protected abstract void onEngineStatusChangeToRuntimeNotAvailable();

    /**
     * Empty by default; onSendCommandFinished calls it after a schedule change so subclasses can
     * refresh.
     */
    protected void fetchPowerSportStatus(boolean showLoading) {

    }

    private String formatTwoDigits(long t) {
        // Locale.US keeps ASCII digits; 7 becomes "07", while values of three or more digits keep
        // all of them.
        return String.format(Locale.US, "%02d", t);
    }

    @Override
    public void onAnimationStarted() {
        // Set while the progress button animates and cleared when it is released; executeCommand
        // reads it to refuse overlapping commands.
        isCommandButtonAnimating = true;
    }

    @Override
    public void onAnimationReleased() {
        isCommandButtonAnimating = false;
    }

    public void loadCabinTemperature() {
        // The subscription is tracked through addSubscription, and results are handled on the main
        // thread because they update the status bar.
        addSubscription(apiManager
                .getCabinTemperature(vehicle)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleLoadCabinTemperatureSuccess,
                        this::handleLoadCabinTemperatureError));
    }

    public void handleLoadCabinTemperatureSuccess(DeviceStatus status) {
        if ( realTimeStatusBarView == null )
            return;

        // An unknown reading marks the temperature unknown; any other DeviceStatus type leaves the
        // bar unchanged.
        if (status instanceof UnknownCabinTemperatureStatus) {
            realTimeStatusBarView.setTemperatureAsUnknown();
        } else if (status instanceof CabinTemperatureStatus) {
            int celsiusTemperatureFromApi = ((CabinTemperatureStatus) status).getCabinTemperature();
            realTimeStatusBarView.setTemperature(convertTemperatureIfNeeded(celsiusTemperatureFromApi));
        }
    }

    private int convertTemperatureIfNeeded(int celsiusTemperatureFromApi){
        // The API value is in Celsius; it is converted only when the user chose another unit.
        TemperatureUnit temperatureUnitSetByUser = settingsManager.getTemperatureUnit();
        if (temperatureUnitSetByUser != TemperatureUnit.CELSIUS) {
            Temperature celsiusFromApi = new Temperature(celsiusTemperatureFromApi, TemperatureUnit.CELSIUS);
            double convertedTemperature = celsiusFromApi.getTemperature(temperatureUnitSetByUser);
            // The converted value is rounded to the nearest whole degree, so 69.8 is shown as 70.
            return (int) Math.round(convertedTemperature);
        }
        return celsiusTemperatureFromApi;
    }

    private void handleLoadCabinTemperatureError(Throwable throwable) {
        Timber.e(throwable, "Error while fetching cabin temp.");
        if ( realTimeStatusBarView != null )
            realTimeStatusBarView.setTemperatureAsUnknown();
    }


    public void loadLastDeviceStatus() {
        // Checked again because this public method can be called outside onResume.
        if (vehicle.supportsD2DExtraCommands()) {
            addSubscription(apiManager
                    .deviceLastStatus(vehicle.getDeviceId())
                    .map(DeviceLastStatusResponse::getResults)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::handleLoadLastDeviceStatusSuccess,
                            this::handleLoadLastDeviceStatusError));
        }
    }

    private void handleLoadLastDeviceStatusSuccess(DeviceLastStatusResult status) {
        // A null result leaves the bar as it was.
        if (status != null) {
            if ( realTimeStatusBarView == null )
                return;
            realTimeStatusBarView.setLockState(status.getLockOn());
            // One indicator covers both states: either panic or siren being on turns it on.
            realTimeStatusBarView.setPanicOrSiren(status.getRsPanicOn() || status.getSirenOn());
            realTimeStatusBarView.setDoors(status.getDoorTriggerOn());
            realTimeStatusBarView.setTrunk(status.getTrunkTriggerOn());
            realTimeStatusBarView.setHood(status.getHoodTriggerOn());

            // RunTime
            if (status.getRsRuntime() != null && status.getRsRuntime() > 0
                    && status.getRsRunningOn()
                    && status.getRsStartDate() != null && status.getRsStartDate().getTime() > 0) {
                long startDate = status.getRsStartDate().getTime();
                long currentDate = Dates.getUtcTime();
                long runtime = TimeUnit.MINUTES.toMillis(status.getRsRuntime());
                long timerDiffer = currentDate - startDate;
                // An elapsed time at or beyond the runtime, or a start date ahead of the clock,
                // starts no countdown.
                if (timerDiffer > 0 && timerDiffer < runtime) {
                    startCountDown(runtime - timerDiffer);
                }
            } else {
                hideRuntime();
            }
        }
    }

    public void getLastAddressApi() {
        // Errors are only logged, so addressFromApi keeps its last value.
        addSubscription(apiManager
                .getAddressApi(vehicle.getDeviceId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleLoadLastAddressSuccess(response),
                        throwable -> this.handleLoadLastAddressError(throwable)));
    }

    /**
     * Holds the last fetched full address and keeps its initial value until a fetch succeeds.
     */
    private String addressFromApi = "";

    private void handleLoadLastAddressSuccess(GetAddressResponse response) {
         // Reads through results and geocode without null checks on the response parts.
         addressFromApi = response.getResults().getGeocode().getFullAddress();
    }

    private void handleLoadLastAddressError(Throwable throwable) {
        Timber.e(throwable, "Error while fetching Address API .");
        if (realTimeStatusBarView == null)
            return;
    }

    public String getAddressFromApi() {
        // Returns the address cached so far at once; the fetch started here updates the field
        // later, after this call has returned.
        getLastAddressApi();
         return addressFromApi;
    }

    private void startCountDown(long duration) {
        // A running countdown is cancelled and the runtime hidden before the new one starts.
        if (currentRuntimeSubscription != null && !currentRuntimeSubscription.isUnsubscribed()) {
            currentRuntimeSubscription.unsubscribe();
            hideRuntime();
        }

        // The timer calls back with minutes and seconds on each tick and hides the runtime at the
        // end; the lambdas return Unit to satisfy the Kotlin function types.
        currentRuntimeSubscription = new CountDownTimer(duration,
                (minutes, seconds) -> {
                    updateRuntimeTimer(minutes, seconds);
                    return Unit.INSTANCE;
                },
                () -> {
                    hideRuntime();
                    return Unit.INSTANCE;
                }
        ).start();

        addSubscription(currentRuntimeSubscription);
    }

    /**
     * Stop Runtime countdown and hide expiration status
     */
    private void stopCountDown() {
        // D2D vehicles cancel the timer and clear the bar runtime; the others only hide the
        // countdown text view when it is shown.
        if (vehicle.supportsD2DExtraCommands()) {
            if (currentRuntimeSubscription != null) {
                currentRuntimeSubscription.unsubscribe();
                currentRuntimeSubscription = null;
            }
            hideRuntime();
        } else if (runtimeCountdownTextView != null && runtimeCountdownTextView.isShown()) {
            runtimeCountdownTextView.setVisibility(View.GONE);
        }
    }

    private void handleLoadLastDeviceStatusError(Throwable throwable) {
        // Only logs; the bar keeps whatever it showed before.
        Timber.e(throwable, "Error while fetching Cached Status.");
        if (realTimeStatusBarView == null)
            return;
    }

    protected void realTimeStatusReceived(final DeviceRealTimeStatusModel deviceRealTimeStatusModel) {
        Timber.d("DBG :: New push received: %s", deviceRealTimeStatusModel.toString());
        // The push is applied only when its device id, converted with String.valueOf, equals the
        // vehicle's id string.
        if ((realTimeStatusBarView != null) &&
                (deviceRealTimeStatusModel.getDeviceId() != null) &&
                (vehicle.getDeviceId().equals(String.valueOf(deviceRealTimeStatusModel.getDeviceId())))) {
            // Each field is applied only when present, so a partial push leaves the other
            // indicators as they were.
            if (deviceRealTimeStatusModel.getLockOn() != null)
                realTimeStatusBarView.setLockState(deviceRealTimeStatusModel.getLockOn());
            if (deviceRealTimeStatusModel.getRsPanicOn() != null || deviceRealTimeStatusModel.getSirenOn() != null)
                realTimeStatusBarView.setPanicOrSiren(deviceRealTimeStatusModel.isPanicOrSirenOn());
            if (deviceRealTimeStatusModel.getTrunkTriggerOn() != null)
                realTimeStatusBarView.setTrunk(deviceRealTimeStatusModel.getTrunkTriggerOn());
            if (deviceRealTimeStatusModel.getDoorTriggerOn() != null)
                realTimeStatusBarView.setDoors(deviceRealTimeStatusModel.getDoorTriggerOn());
            if (deviceRealTimeStatusModel.getHoodTriggerOn() != null)
                realTimeStatusBarView.setHood(deviceRealTimeStatusModel.getHoodTriggerOn());
            // The remaining time is the runtime minus the time since start. For example, a
            // 10-minute runtime started 4 minutes ago gives 600000 minus 240000, so 360000 ms
            // remain; without a start date the full runtime is used.
            if (deviceRealTimeStatusModel.getRsRuntime() != null && deviceRealTimeStatusModel.getRsRuntime() > 0) {
                final Date startDate = deviceRealTimeStatusModel.getRsStartDate();
                final long totalRuntimeMillis = TimeUnit.MINUTES.toMillis(deviceRealTimeStatusModel.getRsRuntime());
                long remainingTimeMillis = totalRuntimeMillis;
                if (startDate != null) {
                    final long timeElapsed = System.currentTimeMillis() - startDate.getTime();
                    remainingTimeMillis = totalRuntimeMillis - timeElapsed;
                }
                // The old timer is cancelled before a new one is created, so only one countdown
                // writes the runtime.
                if (currentRuntimeSubscription != null) {
                    currentRuntimeSubscription.unsubscribe();
                    currentRuntimeSubscription = null;
                }
                currentRuntimeSubscription = new CountDownTimer(remainingTimeMillis,
                        (minutes, seconds) -> {
                            updateRuntimeTimer(minutes, seconds);
                            return Unit.INSTANCE;
                        },
                        () -> {
                            hideRuntime();
                            return Unit.INSTANCE;
                        }
                ).start();
                addSubscription(currentRuntimeSubscription);
            }
            // Checked after the restart above, so a push that reports running as false cancels the
            // countdown it has just started.
            if (deviceRealTimeStatusModel.getRsRunningOn() != null &&
                    deviceRealTimeStatusModel.getRsRunningOn() == false) {
                stopCountDown();
            }
        }
    }

    private Unit updateRuntimeTimer(int minutes, int seconds) {
        // D2D vehicles show the time in the status bar; the others fall back to the countdown text
        // view and make it visible.
        if (realTimeStatusBarView != null && vehicle.supportsD2DExtraCommands()) {
            realTimeStatusBarView.setRuntime(getString(R.string.time_format, minutes, seconds));
        } else if (runtimeCountdownTextView != null) {
            runtimeCountdownTextView.setText(getString(R.string.time_format, minutes, seconds));
            runtimeCountdownTextView.setVisibility(View.VISIBLE);
        }
        return null;
    }

    private Unit hideRuntime() {
        // Clears the status bar runtime only; the countdown text view is left as it is.
        if (realTimeStatusBarView != null)
            realTimeStatusBarView.setRuntime(null);
        return null;
    }

    @Override
    public List<View> getViewsLocation() {
        // Reports the status bar only while it is shown on screen, otherwise an empty list.
        if (realTimeStatusBarView != null && realTimeStatusBarView.isShown()) {
            return Collections.singletonList((View) realTimeStatusBarView);
        }
        return Collections.emptyList();
    }

}
