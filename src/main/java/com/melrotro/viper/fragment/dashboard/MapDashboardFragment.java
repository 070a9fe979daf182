/*
 * Shows a vehicle's dashboard next to its map: an address label and a set of command buttons. The
 * layout depends on whether the vehicle is a power-sport one and on the stored dashboard
 * preference. For power-sport vehicles, the stored status is read when the view is created, and a
 * complete fetch runs on each resume. A periodic partial fetch runs while an enable-starter
 * command is pending, and onPause stops it. Button clicks go to the inherited executeCommand, and
 * command-state callbacks animate the button that matches the command. A pending starter toggle
 * opens a yes/no dialog, and its yes answer sends the starter command again.
 */
package com.melrotro.viper.fragment.dashboard;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melrotro.viper.R;
import com.melrotro.viper.constants.Dashboard;
import com.melrotro.viper.fragment.FragmentInjectable;
import com.melrotro.viper.fragment.map.VehicleMapInteractor;
import com.melrotro.viper.interactor.subscriber.DefaultObservableSubscriber;
import com.melrotro.viper.interactor.usecase.AbstractUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.FetchPartialPowerSportStatusRegularlyUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.powersport.FetchCompletePowerSportStatusUseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.powersport.GetDatabasePowerSportStatusUseCase;
import com.melrotro.viper.manager.CommandManager;
import com.melrotro.viper.manager.command.VehicleCommand;
import com.melrotro.viper.model.PowerSportStatus;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.repository.preferences.DashboardPreferenceRepository;
import com.melrotro.viper.rx.executor.ExecutorObserverAdapter;
import com.melrotro.viper.shared.SharedUtils;
import com.melrotro.viper.utils.Functions2;
import com.melrotro.viper.utils.ViewUtils;
import com.melrotro.viper.utils.dialogs.YesNoDialog;
import com.melrotro.viper.view.ProgressToggleButton;
import com.melrotro.viper.view.common.ProgressButton;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Implements the map, yes/no dialog and smart-park listener interfaces, so those callbacks all
 * arrive on this fragment.
 */
public class MapDashboardFragment extends DashboardBaseFragment implements VehicleMapInteractor,
        YesNoDialog.YesNoDialogListener, SmartParkFragment.SmartParkFragmentListener, FragmentInjectable {

    /**
     * The same tag is used to show the cancel dialog and to find it again when the cancelDialog
     * field is empty.
     */
    private static final String CANCEL_PENDING_ENABLE_STARTER_COMMAND_DIALOG_TAG =
            "cancel_enable_starter_command_dialog";
    /**
     * Put into the dialog arguments. The dialog callbacks here receive it but do not branch on it.
     */
    private static final int REQUEST_CODE_CANCEL_PENDING_ENABLE_STARTER_COMMAND_DIALOG = 10;

    /**
     * Injected fields must be set before onCreateView, which already uses the layout preference
     * and the database use case.
     */
    @Inject
    FetchCompletePowerSportStatusUseCase fetchCompletePowerSportStatusUseCase;

    @Inject
    FetchPartialPowerSportStatusRegularlyUseCase fetchPartialPowerSportStatusRegularlyUseCase;

    @Inject
    GetDatabasePowerSportStatusUseCase getDatabasePowerSportStatusUseCase;

    @Inject
    DashboardPreferenceRepository dashboardPreferenceRepository;

    private Unbinder unbinder;
    private VehicleUpdateListener vehicleUpdateListener;
    /**
     * Holds the shown cancel dialog so that a "no" answer can dismiss it. The field is null in a
     * new fragment instance.
     */
    private DialogFragment cancelDialog;

    @BindView(R.id.vehicle_address)
    public TextView locationTextView;

    /**
     * Optional bindings may be absent from the inflated layout, so every use of them checks for
     * null first.
     */
    @Nullable
    @BindView(R.id.vehicle_map_dashboard_enable_disable_starter)
    ProgressToggleButton enableDisableStarter;

    @BindView(R.id.vehicle_map_dashboard_lock)
    ProgressButton lockButton;

    @BindView(R.id.vehicle_map_dashboard_unlock)
    ProgressButton unlockButton;

    @Nullable
    @BindView(R.id.vehicle_map_dashboard_trunk)
    ProgressButton trunkButton;

    @BindView(R.id.vehicle_map_dashboard_panic)
    ProgressButton panicButton;

    @Nullable
    @BindView(R.id.vehicle_map_dashboard_aux1)
    ProgressButton aux1Button;

    @Nullable
    @BindView(R.id.vehicle_map_dashboard_aux2)
    ProgressButton aux2Button;

    @Nullable
    @BindView(R.id.vehicle_map_dashboard_smartstart)
    ProgressButton smartstartButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The vehicle must already be set here, because it decides which layout is inflated and
        // therefore which buttons exist.
        View view = inflater.inflate(getMapContentLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);

        // Reads the stored power-sport status through the same subscriber as the complete fetch.
        // Its onNext therefore handles both results, and the resume fetch later replaces the
        // stored values.
        if (vehicle.isPowerSport()) {
            getDatabasePowerSportStatusUseCase.prepare(vehicle)
                    .execute(fetchPowerSportStatusSubscriber());
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding so that locationTextView exists.
        updateLocation();
    }

    /**
     * Picks the label text in order: the vehicle's stored address, then the API address, then
     * nothing. When smart park is available and the vehicle is not parked, the stored address is
     * ignored. For example, with smart park available, the vehicle moving and the API returning
     * "", the label becomes INVISIBLE, which keeps its layout space.
     */
    private void updateLocation() {
        String address = vehicle.getAddress();

        if (vehicle.isSmartParkAvailable() && !vehicle.isParked()) {
            address = "";
        }

        if (TextUtils.isEmpty(address)) {
            if (checkApiAddress() != null && !checkApiAddress().isEmpty()) {
                locationTextView.setText(checkApiAddress());
                locationTextView.setVisibility(View.VISIBLE);
            } else {
                locationTextView.setVisibility(View.INVISIBLE);
            }
        } else {
            locationTextView.setText(address);
            locationTextView.setVisibility(View.VISIBLE);
        }
    }

    private String checkApiAddress() {
        return getAddressFromApi();
    }

    /**
     * The power-sport layout wins over the preference. Otherwise, only the MAP preference gives
     * the map layout, and any other value gives the security layout.
     */
    private int getMapContentLayout() {
        if (vehicle.isPowerSport()) {
            return R.layout.view_vehicle_power_sport_commands_container;
        } else {
            return dashboardPreferenceRepository.getDashboardPreference() == Dashboard.MAP
                    ? R.layout.fragment_vehicle_map_dashboard
                    : R.layout.fragment_vehicle_security_map_dashboard;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Power-sport vehicles show the status line and run a non-silent complete fetch. Other
        // vehicles only configure their command and aux buttons.
        if (vehicle.isPowerSport()) {
            showCommandStatus();
            fetchPowerSportStatus(false);
        } else {
            setupAuxButtons();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the periodic fetch. Once pending is seen again, the complete fetch on the next
        // resume restarts it.
        stopListeningForPowerSportStatusOnBackground();
    }

    @Override
    protected void fetchPowerSportStatus(boolean silent) {
        // A non-silent fetch is skipped while a command runs, and a silent one always fetches. For
        // example, fetchPowerSportStatus(false) during a lock command only logs.
        if (!silent && isCommandBeingExecuted()) {
            Timber.d("Command being executed");
        } else {
            fetchCompletePowerSportStatusUseCase.prepare(vehicle)
                    .execute(fetchPowerSportStatusSubscriber());
        }
    }

    /**
     * Builds a new subscriber for each call. onNext stores the status first, because the
     * start/stop decision and both view updates read the field.
     */
    private DefaultObservableSubscriber<PowerSportStatus> fetchPowerSportStatusSubscriber() {
        return new DefaultObservableSubscriber<PowerSportStatus>() {
            @Override
            public void onError(Throwable e) {
                Timber.e(e,"Error while fetching PowerSport status.");
            }

            @Override
            public void onCompleted() {
                Timber.d("Fetch PowerSport Status completed.");
            }

            @Override
            public void onNext(PowerSportStatus powerSportStatus) {
                MapDashboardFragment.this.powerSportStatus = powerSportStatus;

                // The periodic subscriber never stops itself. Only a complete fetch without
                // pending, onPause or a "yes" in the cancel dialog ends it.
                if (MapDashboardFragment.this.powerSportStatus.isEnableStarterCommandPending()) {
                    startListeningForPowerSportStatusOnBackground();
                } else {
                    stopListeningForPowerSportStatusOnBackground();
                }

                updateStarterButtonStatus();
                updatePowerSportStatus();
            }
        };
    }

    private void stopListeningForPowerSportStatusOnBackground() {
        fetchPartialPowerSportStatusRegularlyUseCase.unsubscribe();
    }

    /**
     * The partial fetch is prepared with the vehicle current at call time. Each result overwrites
     * powerSportStatus and refreshes both the status line and the starter toggle.
     */
    private void startListeningForPowerSportStatusOnBackground() {
        fetchPartialPowerSportStatusRegularlyUseCase.prepare(vehicle)
                .execute(new DefaultObservableSubscriber<PowerSportStatus>() {
                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "Error while fetching PowerSport status.");
                    }

                    @Override
                    public void onNext(PowerSportStatus powerSportStatus) {
                        MapDashboardFragment.this.powerSportStatus = powerSportStatus;

                        Timber.d("Fetching PowerSport status regularly: power saving [%s] starter" +
                                        " [%s] pending [%s].",
                                powerSportStatus.isAwake() ? "AWAKE" : "ASLEEP",
                                powerSportStatus.isStarterEnabled() ? "ENABLED" : "DISABLED",
                                powerSportStatus.isEnableStarterCommandPending() ? "ON" : "OFF");

                        updatePowerSportStatus();
                        updateStarterButtonStatus();
                    }
                });
    }

    @Override
    protected void updatePowerSportStatus() {
        // A null status (nothing fetched yet) hides the status line. The isAdded check guards
        // getString, since fetch callbacks can arrive after the fragment is detached.
        if (powerSportStatus == null) {
            hideCommandStatus();
        } else {
            showCommandStatus();

            int vehicleIsAwakeResId = powerSportStatus.isAsleep() ? R.string.dashboard_starter_asleep
                    : R.string.dashboard_starter_awake;

            if (isAdded()) {
                commandStatusTextView.setText(getString(R.string.dashboard_starter_vehicle_is,
                        getString(vehicleIsAwakeResId)));
            }
        }
    }

    /**
     * Expects powerSportStatus to be non-null; both callers assign it just before calling. It
     * returns early when the layout has no starter toggle.
     */
    private void updateStarterButtonStatus() {
        if (enableDisableStarter == null) {
            return;
        }

        if (powerSportStatus.isEnableStarterCommandPending()) {
            enableDisableStarter.setState(ProgressToggleButton.ProgressToggleButtonState.PENDING);
        } else {
            // The boolean passed is the negation of isStarterEnabled. An enabled starter gives
            // setState(false).
            enableDisableStarter.setState(!powerSportStatus.isStarterEnabled());
        }
    }

    @Override
    public void setVehicleUpdateListener(VehicleUpdateListener listener) {
        vehicleUpdateListener = listener;
    }

    /**
     * Only the address label is refreshed. The layout, the aux buttons and the location views keep
     * the earlier vehicle until the view is rebuilt or resumed.
     */
    @Override
    public void updateVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
        updateLocation();
    }

    /**
     * Forwards the current vehicle. A click before a listener is set is ignored.
     */
    @Override
    public void onSmartParkButtonClick() {
        if (vehicleUpdateListener != null) {
            vehicleUpdateListener.update(vehicle);
        }
    }

    /**
     * The one-way plan flag is passed with the buttons. The smartstart button is included only
     * when the layout has it.
     */
    private void setupAuxButtons() {
        if (vehicle == null) {
            return;
        }

        if (smartstartButton != null) {
            ViewUtils.setProgressButtonsAsNoResult(vehicle.isOneWayPlan(), smartstartButton,
                    unlockButton, lockButton, trunkButton, panicButton);
        } else {
            ViewUtils.setProgressButtonsAsNoResult(vehicle.isOneWayPlan(),
                    unlockButton, lockButton, trunkButton, panicButton);
        }

        // On a one-way plan, both aux buttons are hidden whatever their enabled flags say.
        // Otherwise, each aux button follows its own flag.
        if (vehicle.isOneWayPlan()) {
            ViewUtils.setViewsVisibility(false, aux1Button, aux2Button);
        } else {
            ViewUtils.setViewsVisibility(vehicle.isAux1Enabled(), aux1Button);
            ViewUtils.setViewsVisibility(vehicle.isAux2Enabled(), aux2Button);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The periodic use case is stopped in onPause; here the view bindings, the complete
        // fetch and the database read are released.
        Functions2.doWhenSet(unbinder, Unbinder::unbind);
        Functions2.doWhenSet(fetchCompletePowerSportStatusUseCase, AbstractUseCase::unsubscribe);
        Functions2.doWhenSet(getDatabasePowerSportStatusUseCase, AbstractUseCase::unsubscribe);
    }

    @Override
    protected void hideCommandStatus() {
        commandStatusTextView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void showPollingStatus() {
        pollingStatusTextView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void showCommandStatus() {
        if (commandStatusTextView != null && isAdded()) {
            commandStatusTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void startCommand() {
        // Sends START with the smartstart button, which is null in layouts without it.
        executeCommand(VehicleCommand.START, smartstartButton);
    }

    @Override
    protected void onEngineStatusChangeToNone() {
        // Do nothing
    }

    @Override
    protected void onPollCommandStarting(VehicleCommand vehicleCommand) {
        // Any poll start calls stopCommand, whatever command is being polled.
        stopCommand();
    }

    @Override
    protected void onSendCommandFinished(CommandResult commandResult) {
        super.onSendCommandFinished(commandResult);
    }

    @Override
    protected void onEngineStatusChangeToRuntimeRequestOrWaiting() {
        // The runtime request/waiting, countdown and not-available states all just show the
        // polling text, and each first checks that the view is bound.
        if (pollingStatusTextView != null) {
            pollingStatusTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onEngineStatusChangeToRuntimeCountdown() {
        if (pollingStatusTextView != null) {
            pollingStatusTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onEngineStatusChangeToRuntimeNotAvailable() {
        if (pollingStatusTextView != null) {
            pollingStatusTextView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.vehicle_map_dashboard_smartstart)
    void didClickSmartstart() {
        startCommand();
    }

    @OnClick(R.id.vehicle_map_dashboard_lock)
    void didClickLock() {
        executeCommand(VehicleCommand.LOCK, lockButton);
    }

    @OnClick(R.id.vehicle_map_dashboard_unlock)
    void didClickUnlock() {
        executeCommand(VehicleCommand.UNLOCK, unlockButton);
    }

    @OnClick(R.id.vehicle_map_dashboard_trunk)
    void didClickTrunk() {
        // Checks canExecuteCommand before asking for confirmation, so no dialog opens when a
        // command cannot run. TRUNK is sent only from the positive button; the negative button has
        // no listener.
        if (!canExecuteCommand()) {
            return;
        }

        SharedUtils.showConfirmationDialog(getActivity(), R.string.open_trunk_title,
                R.string.open_trunk_prompt, (dialog, which) -> executeCommand(VehicleCommand.TRUNK,
                        trunkButton), null);
    }

    @OnClick(R.id.vehicle_map_dashboard_panic)
    void didClickPanic() {
        executeCommand(VehicleCommand.PANIC, panicButton);
    }

    @OnClick(R.id.vehicle_map_dashboard_aux1)
    void didClickAux1() {
        executeCommand(VehicleCommand.AUX1, aux1Button);
    }

    @OnClick(R.id.vehicle_map_dashboard_aux2)
    void didClickAux2() {
        executeCommand(VehicleCommand.AUX2, aux2Button);
    }

    @OnClick(R.id.vehicle_map_dashboard_enable_disable_starter)
    void didClickEnableStarter() {
        // A toggle that is not pending sends ENABLE_STARTER or DISABLE_STARTER according to
        // isChecked. A pending toggle, or a layout with no toggle, opens the cancel popup instead.
        if (enableDisableStarter != null && enableDisableStarter.getButtonState() !=
                ProgressToggleButton.ProgressToggleButtonState.PENDING) {
            // Blocks repeat taps while the command runs. onEnd re-enables the toggle.
            enableDisableStarter.setEnabled(false);

            executeCommand(enableDisableStarter.isChecked() ?
                    VehicleCommand.ENABLE_STARTER : VehicleCommand.DISABLE_STARTER,
                    enableDisableStarter, false, new ExecutorObserverAdapter() {
                        @Override
                        public void onEnd() {
                            enableDisableStarter.setEnabled(true);
                        }
                    });
        } else {
            showCancelPopup();
        }
    }

    private void showCancelPopup() {
        // The keys carry the message, request code and button labels for YesNoDialog. The target
        // fragment routes its answers back to the callbacks below.
        cancelDialog = new YesNoDialog();

        Bundle args = new Bundle();
        args.putInt("yes_no_dialog_message",
                R.string.vehicle_map_dashboard_cancel_enable_starter);
        args.putInt("yes_no_dialog_request_code",
                REQUEST_CODE_CANCEL_PENDING_ENABLE_STARTER_COMMAND_DIALOG);
        args.putInt("yes_no_dialog_yes_button", R.string.yes);
        args.putInt("yes_no_dialog_no_button", R.string.no);

        cancelDialog.setArguments(args);
        cancelDialog.setTargetFragment(this, 0);
        cancelDialog.show(getActivity().getSupportFragmentManager(),
                CANCEL_PENDING_ENABLE_STARTER_COMMAND_DIALOG_TAG);
    }

    @Override
    public void onYesNoDialogYesClicked(int requestCode) {
        // Stops the periodic fetch first, because its onNext calls updateStarterButtonStatus and
        // would set the toggle back to PENDING while the new command runs.
        stopListeningForPowerSportStatusOnBackground();
        enableDisableStarter.setEnabled(false);

        // Picks the command from isChecked, as a normal toggle click does, and re-enables the
        // toggle in onEnd.
        executeCommand(enableDisableStarter != null && enableDisableStarter.isChecked() ?
                        VehicleCommand.ENABLE_STARTER : VehicleCommand.DISABLE_STARTER,
                enableDisableStarter, false, new ExecutorObserverAdapter() {
                    @Override
                    public void onEnd() {
                        enableDisableStarter.setEnabled(true);
                    }
                });
    }

    @Override
    public void onYesNoDialogNoClicked(int requestCode) {
        // A new fragment instance has no cancelDialog reference, so the shown dialog is looked up
        // by its tag. When neither the field nor the lookup finds a dialog, nothing is dismissed.
        if (cancelDialog == null) {
            cancelDialog = (DialogFragment) getActivity().getSupportFragmentManager()
                    .findFragmentByTag(CANCEL_PENDING_ENABLE_STARTER_COMMAND_DIALOG_TAG);
        }
        if (cancelDialog != null) {
            cancelDialog.dismiss();
        }
    }

    @Override
    public void onYesNoDialogDismissed(int requestCode) {
        // Do nothing.
    }

    @Override
    void handleCommandInProgress(CommandManager.CommandState commandState) {
        // Command states from other devices are ignored, so only this vehicle's buttons animate.
        if (commandState.deviceId.equals(vehicle.getDeviceId())) {
            ProgressButton button = getProgressButton(commandState.vehicleCommand);
            if (button != null) {
                button.startAnimating();
            }
        }
    }

    @Override
    void handleCommandResult(CommandManager.CommandState commandState) {
        if (commandState.deviceId.equals(vehicle.getDeviceId())) {
            ProgressButton button = getProgressButton(commandState.vehicleCommand);
            if (button != null) {
                // The result flag is true only when state equals 1.
                button.stopAnimating(commandState.state == 1);
            }
        }
    }

    /**
     * Only the seven listed commands map to buttons. ENABLE_STARTER, DISABLE_STARTER and any other
     * command return null, so the callbacks above skip animating the toggle.
     */
    @Nullable
    private ProgressButton getProgressButton(VehicleCommand vehicleCommand) {
        switch (vehicleCommand) {
            case START:
                return smartstartButton;
            case LOCK:
                return lockButton;
            case UNLOCK:
                return unlockButton;
            case AUX1:
                return aux1Button;
            case AUX2:
                return aux2Button;
            case PANIC:
                return panicButton;
            case TRUNK:
                return trunkButton;
            default:
                return null;
        }
    }

    @Override
    public List<View>getViewsLocation() {
        // Copies the base list so that the additions do not change the list returned by the
        // superclass.
        List<View> views = new ArrayList<>(super.getViewsLocation());

        // A power-sport vehicle with a toggle adds only the toggle. Every other case adds the
        // command buttons. For example, with the MAP preference and a hidden smartstart button,
        // the result is the base views plus lock and panic.
        if (enableDisableStarter != null && vehicle.isPowerSport()) {
            views.add(enableDisableStarter);
        } else {
            views.add(lockButton);

            if (dashboardPreferenceRepository.getDashboardPreference() == Dashboard.SECURITY) {
                views.add(unlockButton);
            }

            views.add(panicButton);

            if (smartstartButton != null && smartstartButton.isShown()) {
                views.add(smartstartButton);
            }
        }

        return views;
    }
}
