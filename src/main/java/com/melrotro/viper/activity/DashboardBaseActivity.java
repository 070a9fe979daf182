package com.melrotro.viper.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.melrotro.viper.R;
import com.melrotro.viper.activity.help.ViewsLocationObserver;
import com.melrotro.viper.activity.viper.ViperActivity;
import com.melrotro.viper.bluetooth.helper.BluetoothStatusHelper;
import com.melrotro.viper.fragment.dashboard.DashboardBaseFragment;
import com.melrotro.viper.manager.CommandManager;
import com.melrotro.viper.manager.GlobalBluetoothManager;
import com.melrotro.viper.manager.LastCommandManager;
import com.melrotro.viper.manager.SessionManager;
import com.melrotro.viper.manager.SettingsManager;
import com.melrotro.viper.manager.VehicleManager;
import com.melrotro.viper.manager.command.VehicleCommand;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.notification.model.AlertType;
import com.melrotro.viper.presentation.dialog.BluetoothControlDialog;
import com.melrotro.viper.repository.preferences.DashboardPopupPreferenceRepository;
import com.melrotro.viper.repository.preferences.DashboardPreferenceRepository;
import com.melrotro.viper.repository.preferences.GlobalSettingsChangedPreferenceRepository;
import com.melrotro.viper.router.IntentRouter;
import com.melrotro.viper.utils.dialogs.helpoverlays.HelpOverlayDialog;
import com.melrotro.viper.utils.dialogs.helpoverlays.dashboard.DashboardClassicHelpOverlayDialog;
import com.melrotro.viper.utils.dialogs.helpoverlays.dashboard.DashboardMapHelpOverlayDialog;
import com.melrotro.viper.utils.dialogs.helpoverlays.dashboard.DashboardModernHelpOverlayDialog;
import com.melrotro.viper.utils.dialogs.helpoverlays.dashboard.DashboardPowerSportHelpOverlayDialog;
import com.melrotro.viper.utils.dialogs.helpoverlays.dashboard.DashboardSecurityHelpOverlayDialog;
import com.melrotro.viper.utils.dialogs.helpoverlays.dashboard.DashboardViperConnectStandaloneHelpOverlayDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Base of the dashboard screens: puts the subclass's dashboard fragment in its frame, keeps the
 * vehicle in step with server syncs, shows the Bluetooth control panel, the dashboard's help
 * overlay on first use, and reloads itself when a setting that changes the dashboard was saved
 * elsewhere.
 */
public abstract class DashboardBaseActivity extends ViperActivity implements ViewsLocationObserver {

    @Inject SettingsManager settingsManager;
    @Inject DashboardPreferenceRepository dashboardPreferenceRepository;
    @Inject DashboardPopupPreferenceRepository dashboardPopupPreferenceRepository;
    @Inject GlobalSettingsChangedPreferenceRepository globalSettingsChangedPreferenceRepository;
    @Inject LastCommandManager lastCommandManager;
    @Inject VehicleManager vehicleManager;
    @Inject SessionManager sessionManager;
    @Inject CommandManager commandManager;
    @Inject GlobalBluetoothManager globalBluetoothManager;
    @Inject BluetoothStatusHelper bluetoothStatusHelper;

    /**
     * Views that receive the touches made on the drawer layout, so that a gesture starting over
     * the drawer edge still reaches them.
     */
    private final List<View> forwardTouchEventViews = new ArrayList<>();

    private HelpOverlayDialog helpOverlayDialog;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a vehicle ViperActivity has already routed to registration and finished.
        if (vehicle == null) {
            return;
        }

        // After a recreation the FragmentManager restores the dashboard fragment itself.
        if (savedInstanceState == null) {
            // A notification's tap names its vehicle: that one is selected and shown.
            final String notifiedDeviceId = getIntent().getStringExtra(IntentRouter.EXTRA_DEVICE);
            if (notifiedDeviceId != null && !notifiedDeviceId.equals(vehicle.getDeviceId())) {
                updateSelectedVehicle(notifiedDeviceId);
            }
            showDashboardFragment();
            if (AlertType.RESET_RUNTIME.getPushNotificationAction().equals(getIntent().getStringExtra(IntentRouter.EXTRA_ACTION))) {
                resetRuntime(getIntent().getLongExtra(IntentRouter.EXTRA_RUNTIME_SHUTDOWN, 0));
            }
        }

        if (shouldShowHelpDialog()) {
            showHelpDialog();
        }

        addSubscription(vehicleManager.listenToVehiclesSyncUpdate()
                .filter(updated -> vehicle != null && updated.getDeviceId().equals(vehicle.getDeviceId()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onVehicleUpdated, Timber::e));
    }

    @Override protected void onResume() {
        super.onResume();

        // Settings saved on another screen (dashboard type, linked vehicles, icons) rebuild the
        // dashboard once; the flag is cleared first so the reload does not repeat.
        if (globalSettingsChangedPreferenceRepository.getSettingsChanged()) {
            globalSettingsChangedPreferenceRepository.editSettingsChanged(false);
            reloadDashboard();
            return;
        }

        if (vehicle != null) {
            setBluetoothIcon(globalBluetoothManager.isAppBluetoothEnabled());
        }
    }

    private void showDashboardFragment() {
        final DashboardBaseFragment dashboardFragment = getDashboardFragment();
        if (dashboardFragment == null) {
            return;
        }
        // The fragment reads its vehicle, and a push's start request, from its arguments.
        final Bundle args = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
        args.putString("device_id_extra", vehicle.getDeviceId());
        // The smart-schedule notification's "start my car" starts the car as the start button does.
        args.putBoolean("start_from_push", AlertType.SMART_SCHEDULE.getPushNotificationAction()
                .equals(getIntent().getStringExtra(IntentRouter.EXTRA_ACTION)));
        dashboardFragment.setArguments(args);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(getDashboardContentFrame(), dashboardFragment)
                .commit();
    }

    /**
     * The reset-runtime notification's tap resets the runtime, as its "Yes" does, until the engine's
     * shutdown time has passed.
     */
    private void resetRuntime(long shutdown) {
        if (System.currentTimeMillis() >= shutdown) {
            Toast.makeText(this, R.string.reset_runtime_expired_message, Toast.LENGTH_LONG).show();
            return;
        }
        addSubscription(commandManager.sendCommand(VehicleCommand.RESET_RUNTIME.getServerCommand(), vehicle.getDeviceId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> Toast.makeText(this, response.isSuccessful()
                        ? R.string.reset_runtime_success_message : R.string.reset_runtime_error_message, Toast.LENGTH_LONG).show(), Timber::e));
    }

    private void reloadDashboard() {
        getIntent().removeExtra(IntentRouter.EXTRA_ACTION);
        finish();
        overridePendingTransition(0, 0);
        startActivity(getIntent());
        overridePendingTransition(0, 0);
    }

    /**
     * The help overlay of the dashboard shown, until the user closes it once.
     */
    protected boolean shouldShowHelpDialog() {
        switch (helpDashboard()) {
            case VIPER_CONNECT_STANDALONE:
                return !dashboardPreferenceRepository.getViperConnectStandaloneDashboardHelpScreenShown();
            case POWER_SPORT:
                return !dashboardPreferenceRepository.getPowerSportDashboardHelpScreenShown();
            case MAP:
                return !dashboardPreferenceRepository.getMapDashboardHelpScreenShown();
            case SECURITY:
                return !dashboardPreferenceRepository.getSecurityDashboardHelpScreenShown();
            case MODERN:
                return !dashboardPreferenceRepository.getModernDashboardHelpScreenShown();
            default:
                return !dashboardPreferenceRepository.getClassicDashboardHelpScreenShown();
        }
    }

    private void showHelpDialog() {
        final int notificationBarHeight = getNotificationBarHeight();
        final HelpDashboard helpDashboard = helpDashboard();
        switch (helpDashboard) {
            case VIPER_CONNECT_STANDALONE:
                helpOverlayDialog = new DashboardViperConnectStandaloneHelpOverlayDialog(this, notificationBarHeight);
                break;
            case POWER_SPORT:
                helpOverlayDialog = new DashboardPowerSportHelpOverlayDialog(this, notificationBarHeight);
                break;
            case MAP:
                helpOverlayDialog = new DashboardMapHelpOverlayDialog(this, notificationBarHeight);
                break;
            case SECURITY:
                helpOverlayDialog = new DashboardSecurityHelpOverlayDialog(this, notificationBarHeight);
                break;
            case MODERN:
                helpOverlayDialog = new DashboardModernHelpOverlayDialog(this, notificationBarHeight);
                break;
            default:
                helpOverlayDialog = new DashboardClassicHelpOverlayDialog(this, notificationBarHeight);
                break;
        }
        // Closing the overlay marks it as shown, so it is not offered again.
        helpOverlayDialog.setOnClickListener(v -> {
            markHelpDialogShown(helpDashboard);
            if (helpOverlayDialog != null) {
                helpOverlayDialog.dismiss();
                helpOverlayDialog = null;
            }
        });
        helpOverlayDialog.show();
    }

    private void markHelpDialogShown(HelpDashboard helpDashboard) {
        switch (helpDashboard) {
            case VIPER_CONNECT_STANDALONE:
                dashboardPreferenceRepository.editViperConnectStandaloneDashboardHelpScreenShown(true);
                break;
            case POWER_SPORT:
                dashboardPreferenceRepository.editPowerSportDashboardHelpScreenShown(true);
                break;
            case MAP:
                dashboardPreferenceRepository.editMapDashboardHelpScreenShown(true);
                break;
            case SECURITY:
                dashboardPreferenceRepository.editSecurityDashboardHelpScreenShown(true);
                break;
            case MODERN:
                dashboardPreferenceRepository.editModernDashboardHelpScreenShown(true);
                break;
            default:
                dashboardPreferenceRepository.editClassicDashboardHelpScreenShown(true);
                break;
        }
    }

    /**
     * The vehicle decides first (an unlinked ViperConnect stand-alone or a Powersport vehicle has
     * its own dashboard), then the chosen dashboard type.
     */
    private HelpDashboard helpDashboard() {
        if (vehicle != null && vehicle.isViperConnectStandAlone() && !vehicle.isBluetoothVehicleLinked()) {
            return HelpDashboard.VIPER_CONNECT_STANDALONE;
        }
        if (vehicle != null && vehicle.isPowerSport()) {
            return HelpDashboard.POWER_SPORT;
        }
        switch (dashboardPreferenceRepository.getDashboardPreference()) {
            case MAP:
                return HelpDashboard.MAP;
            case SECURITY:
                return HelpDashboard.SECURITY;
            case MODERN:
                return HelpDashboard.MODERN;
            default:
                return HelpDashboard.CLASSIC;
        }
    }

    private int getNotificationBarHeight() {
        final int[] location = new int[2];
        viewContainer.getLocationOnScreen(location);
        return location[1];
    }

    /**
     * Places the overlay's arrows on the views reported by the screen and its fragments. Reports
     * coming after the overlay was closed are ignored.
     */
    @Override public void onViewsLocationReady(List<? extends View> viewsLocation) {
        if (helpOverlayDialog != null && !viewsLocation.isEmpty()) {
            helpOverlayDialog.addArrows(viewsLocation);
        }
    }

    /**
     * Opens the Bluetooth panel; its toggle switches the icon.
     */
    protected void onBluetoothIconClick(View view) {
        final BluetoothControlDialog dialog = new BluetoothControlDialog(this, vehicle, globalBluetoothManager);
        addSubscription(dialog.observeBluetoothToggleChanges()
                .subscribe(this::setBluetoothIcon, Timber::e));
        dialog.show();
    }

    /**
     * Sets the dashboard's background drawable.
     */
    public void updateBackground(int drawableResourceId) {
        final View layout = getLayout();
        if (layout != null) {
            layout.setBackgroundResource(drawableResourceId);
        }
    }

    boolean onDrawerTouch(View view, MotionEvent event) {
        for (View forwardView : forwardTouchEventViews) {
            forwardView.dispatchTouchEvent(event);
        }
        // Not consumed, so the drawer keeps handling its own gestures.
        return false;
    }

    public void clearForwardTouchEventViews() {
        forwardTouchEventViews.clear();
    }

    @Override protected void onDestroy() {
        if (helpOverlayDialog != null) {
            helpOverlayDialog.dismiss();
            helpOverlayDialog = null;
        }
        super.onDestroy();
    }

    /**
     * The view whose background follows the time of day and the weather.
     */
    protected abstract View getLayout();

    protected abstract DashboardBaseFragment getDashboardFragment();

    /**
     * Id of the frame the dashboard fragment goes in.
     */
    protected abstract int getDashboardContentFrame();

    public abstract void setBluetoothIcon(boolean flipState);

    /**
     * Called on the main thread with the selected vehicle as a server sync updated it.
     */
    protected abstract void onVehicleUpdated(Vehicle vehicle);

    private enum HelpDashboard {
        CLASSIC, MODERN, MAP, SECURITY, POWER_SPORT, VIPER_CONNECT_STANDALONE
    }
}
