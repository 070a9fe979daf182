/*
 * Chooses between a standard dashboard and a map dashboard, then builds and links the fragments
 * for the chosen one. onCreate fixes the dashboard type from the stored preference. It then either
 * restores or builds the map fragment, or removes any map fragment left in the container.
 * getContentView refreshes the vehicle and picks the layout, and it also fills in the dashboard
 * type when that is still null. The map path puts a map fragment in dashboard_map_container and a
 * command fragment in dashboard_command_container, and links them through vehicle update
 * listeners. A permission result only sets a flag, and onPostResume builds the map once location
 * permission is present.
 */
package com.melrotro.viper.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrotro.viper.R;
import com.melrotro.viper.fragment.dashboard.DashboardBaseFragment;
import com.melrotro.viper.fragment.dashboard.DashboardClassicFragment;
import com.melrotro.viper.fragment.dashboard.DashboardModernFragment;
import com.melrotro.viper.fragment.dashboard.DashboardStandardBaseFragment;
import com.melrotro.viper.fragment.dashboard.EmptyCommandControlsDashboardFragment;
import com.melrotro.viper.fragment.dashboard.MapDashboardFragment;
import com.melrotro.viper.fragment.dashboard.map.DashboardGpsMapFragment;
import com.melrotro.viper.fragment.dashboard.map.DashboardMapBaseFragment;
import com.melrotro.viper.fragment.dashboard.map.DashboardNonGpsMapFragment;
import com.melrotro.viper.fragment.dashboard.map.DashboardViperConnectMapFragment;
import com.melrotro.viper.fragment.map.VehicleMapInteractor;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.GetAlertsForVehiclesCounterUseCase;
import com.melrotro.viper.manager.GlobalBluetoothManager;
import com.melrotro.viper.manager.SessionManager;
import com.melrotro.viper.manager.SettingsManager;
import com.melrotro.viper.manager.VehicleManager;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.navigation.Henson;
import com.melrotro.viper.repository.preferences.DashboardPreferenceRepository;
import com.melrotro.viper.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import butterknife.BindView;
import rx.Subscription;

import timber.log.Timber;

/**
 * Dashboard screen. Shows either the standard dashboard (classic or modern) or the map dashboard,
 * depending on the dashboard preference and the selected vehicle.
 */
public class DashboardActivity extends DashboardBaseActivity implements InjectableActivity {

    @BindView(R.id.mainContainerLayout) RelativeLayout mainContainerLayout;
    @BindView(R.id.content_frame) FrameLayout contentFrame;
    /**
     * Marked nullable so that binding does not fail on layouts that lack this view; every use
     * below checks it for null first.
     */
    @BindView(R.id.bluetooth_icon) @Nullable ImageView bluetoothIcon;
    @BindView(R.id.alerts_badge_counter) TextView alertsBadgeCounter;
    @BindView(R.id.map_alerts_button) ImageButton alertsButton;

    @Inject DashboardPreferenceRepository dashboardPreferenceRepository;
    @Inject SettingsManager settingsManager;
    @Inject GlobalBluetoothManager globalBluetoothManager;
    @Inject SessionManager sessionManager;
    @Inject VehicleManager vehicleManager;
    @Inject GetAlertsForVehiclesCounterUseCase getAlertsForVehiclesCounterUseCase;

    /**
     * The map shown in dashboard_map_container on the map dashboard. It stays null until it is
     * restored or set up, which requires location permission.
     */
    private DashboardMapBaseFragment mapFragment;
    /**
     * Holds the command fragment on the map dashboard, or the classic or modern fragment on the
     * standard one. getMapDashboardFragment reuses it once set, while getStandardDashboardFragment
     * replaces it on every call.
     */
    private DashboardBaseFragment dashboardFragment;

    // Indicates that MapFragment has been already removed from container
    // and needs to add again when permissions are granted
    private boolean needToSetUpMapFragment;

    /**
     * Created on each map dashboard onResume and released in onPause, so the badge only updates
     * while the screen is in the foreground.
     */
    private Subscription alertsSubscription;
    /**
     * MAP or STANDARD, taken from the preference alone; isMapDashboard can still force the map
     * dashboard for some vehicles.
     */
    private DashboardType dashboard;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assigned after super.onCreate, although getContentView may already have set it through
        // its own null check.
        dashboard = selectedDashboard();

        if (isMapDashboard()) {
            mapDashboardOnCreate(savedInstanceState);
        } else {
            // On the standard dashboard, removes any map fragment already present in the map
            // container, so it does not remain alongside the standard fragment.
            removeMap();
        }

        setupResources();

        if (shouldShowHelpDialog()) {
            // Waits for the first layout pass so the views have real positions. The listener
            // removes itself first, so onViewsLocationReady runs only once.
            mainContainerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override public void onGlobalLayout() {
                    mainContainerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    onViewsLocationReady(getViewsLocation());
                }
            });
        }
    }

    private void mapDashboardOnCreate(Bundle savedInstanceState) {
        //If Activity is recreated, try to restore command fragment if exists
        if (savedInstanceState != null) {
            // On recreation, the command fragment already exists. Keeping a reference to it stops
            // getMapDashboardFragment from creating a second one, and lets setupMapFragment attach
            // the listener to it.
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.dashboard_command_container);
            if (fragment instanceof DashboardBaseFragment) {
                dashboardFragment = (DashboardBaseFragment) fragment;
            }
        }

        initializeMap();
    }

    @Override protected void onResume() {
        super.onResume();

        if (isMapDashboard()) {
            requestAlertsUpdates();
        }
    }

    private void requestAlertsUpdates() {
        // Each emission of the active alert count updates the badge, and errors are only logged.
        // onPause releases the subscription.
        alertsSubscription = getAlertsForVehiclesCounterUseCase.execute()
                .subscribe(this::handleAlertsCounter, Timber::e);
    }

    private void handleAlertsCounter(long activeVehicleAlerts) {
        if (alertsBadgeCounter != null) {
            alertsBadgeCounter.setText(String.valueOf(activeVehicleAlerts));
            // For example, 3 shows "3", while 0 sets the text to "0" but hides the badge.
            alertsBadgeCounter.setVisibility(activeVehicleAlerts > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override protected void onPostResume() {
        super.onPostResume();

        if (!isMapDashboard()) {
            return;
        }

        // Only proceed with map specific initialization if location permission has been granted
        if (AppUtils.hasLocationPermissions(this)) {
            if (needToSetUpMapFragment) {
                //check if fragments were removed from container, if it is set them up
                needToSetUpMapFragment = false;
                // The flag is cleared before setup, so each permission result rebuilds the map
                // only once.
                setupMapFragment();
            }

            // If already performed initialization, have map and command fragments
            // perform proper actions in onResume as well
            mapDashboardOnResume();
        }
    }

    @Override protected void onPause() {
        super.onPause();

        // The null check covers the standard dashboard, where no subscription is ever created.
        if (alertsSubscription != null) {
            alertsSubscription.unsubscribe();
        }
    }

    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (isMapDashboard()) {
            mapDashboardOnRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override public int getContentView() {
        // Covers calls made while the dashboard type is still unset.
        if (dashboard == null) {
            dashboard = selectedDashboard();
        }
        // Refresh vehicle
        vehicle = vehicleManager.pickVehicle(sessionManager.getLastUserLoggedInAccountId(),
                vehicleManager.getSelectedVehicleDeviceId());

        // The vehicle is refreshed above first because isMapDashboard reads it. For example, a
        // powersport vehicle gets the map layout even when the preference is standard.
        return isMapDashboard() ? R.layout.map_dashboard_viewpager : super.getContentView();
    }

    // Handles map dashboard's onResume execution for command fragment
    private void mapDashboardOnResume() {
        // Only vehicles without GPS get this link. In that case, the command fragment pushes
        // vehicle updates to the map, the reverse of the link made in setupMapFragment.
        if (!vehicle.hasGPS()) {
            if (dashboardFragment instanceof VehicleMapInteractor) {
                if (mapFragment != null)
                    //noinspection unchecked
                    ((VehicleMapInteractor) dashboardFragment).setVehicleUpdateListener(mapFragment::updateVehicle);
            }
        }
    }

    private void mapDashboardOnRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                        @NonNull int[] grantResults) {
        // The request code and results are ignored. onPostResume checks the permission itself and
        // sets up the map only if it is now granted.
        needToSetUpMapFragment = true;
    }

    // Checks if map fragment exists already in container and sets it up if needed
    private void initializeMap() {
        // Reuses a map fragment that survived recreation. Without permission, mapFragment stays
        // null until a permission result followed by onPostResume.
        if (getMapFragment() != null) {
            mapFragment = getMapFragment();
        } else if (AppUtils.hasLocationPermissions(this)) {
            setupMapFragment();
        }
    }

    // Adds map fragment to activity and receives map ready callback
    private void setupMapFragment() {
        // The order of checks decides the type. A standalone unit without a linked bluetooth
        // vehicle gets the connect map even if it has GPS, and a one way plan gets the non-GPS map
        // before GPS is checked.
        if (vehicle.isViperConnectStandAlone() && !vehicle.isBluetoothVehicleLinked()) {
            mapFragment = new DashboardViperConnectMapFragment();
        } else if (vehicle.isOneWayPlan()) {
            mapFragment = new DashboardNonGpsMapFragment();
        } else if (vehicle.hasGPS()) {
            mapFragment = new DashboardGpsMapFragment();
        } else {
            mapFragment = new DashboardNonGpsMapFragment();
        }

        // Forward vehicle updates from the map to the command fragment
        if (dashboardFragment instanceof VehicleMapInteractor) {
            // The map reports vehicle updates to the command fragment. This only works if
            // dashboardFragment was already restored or created, since otherwise no listener is
            // set.
            mapFragment.vehicleUpdateListener = ((VehicleMapInteractor) dashboardFragment)::updateVehicle;
        }
        if (shouldShowHelpDialog()) {
            mapFragment.registerLocationObserver(this);
        }
        // Replaces whatever occupies the map container, so calling setup again swaps the map
        // instead of stacking maps.
        replaceMapFragment(mapFragment);
    }

    // Checks if map fragment exists in activity layout
    private DashboardMapBaseFragment getMapFragment() {
        return (DashboardMapBaseFragment) getSupportFragmentManager().findFragmentById(R.id.dashboard_map_container);
    }

    private void replaceMapFragment(DashboardMapBaseFragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.dashboard_map_container, fragment, DashboardMapBaseFragment.class.getSimpleName())
                .commit();
    }

    // Removes map fragment from activity layout
    private void removeMap() {
        // Nothing to remove on first launch, so no empty transaction is committed.
        if (getMapFragment() == null)
            return;

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.remove(getSupportFragmentManager().findFragmentById(R.id.dashboard_map_container));
        transaction.commit();
    }

    private void setupResources() {
        if (isMapDashboard()) {
            setupMapDashboardResources();
        }
    }

    private void setupMapDashboardResources() {
        // Powersport vehicles hide the icon and get no click listener. Otherwise a click goes to
        // onBluetoothIconClick.
        if (bluetoothIcon != null && vehicle.isPowerSport()) {
            // Bluetooth icon on map is not visible for Powersport vehicles
            bluetoothIcon.setVisibility(View.GONE);
        } else {
            if (bluetoothIcon != null) {
                bluetoothIcon.setOnClickListener(this::onBluetoothIconClick);
            }
        }
        if (alertsButton != null) {
            alertsButton.setOnClickListener(this::onMapDashboardAlertIconClicked);
        }
    }

    @Override protected View getLayout() {
        // The map dashboard returns its command container and the standard dashboard returns its
        // view pager, matching the layout picked in getContentView.
        return findViewById(isMapDashboard() ? R.id.dashboard_command_container : R.id.dashboard_view_pager);
    }

    @Override protected DashboardBaseFragment getDashboardFragment() {
        // The observer is registered only when a fragment exists and the help dialog is due.
        DashboardBaseFragment dashboardFragment = isMapDashboard() ? getMapDashboardFragment() : getStandardDashboardFragment();
        if (dashboardFragment != null && shouldShowHelpDialog()) {
            dashboardFragment.registerLocationObserver(this);
        }
        return dashboardFragment;
    }

    private DashboardBaseFragment getMapDashboardFragment() {
        if (dashboardFragment == null) {
            // A standalone unit without a linked bluetooth vehicle gets a fragment with no command
            // controls, the same test that selects the connect map.
            dashboardFragment = vehicle.isViperConnectStandAlone() && !vehicle.isBluetoothVehicleLinked()
                    ? new EmptyCommandControlsDashboardFragment()
                    : new MapDashboardFragment();
        }
        return dashboardFragment;
    }

    private DashboardBaseFragment getStandardDashboardFragment() {
        // Only reached when the map dashboard is not forced. Any preference other than MODERN
        // falls back to classic.
        switch (dashboardPreferenceRepository.getDashboardPreference()) {
            case MODERN:
                dashboardFragment = new DashboardModernFragment();
                break;
            default:
                dashboardFragment = new DashboardClassicFragment();
                break;
        }
        return dashboardFragment;
    }

    private void onMapDashboardAlertIconClicked(View v) {
        startActivity(Henson.with(this)
                .gotoAlertsActivity()
                .deviceId(vehicle.getDeviceId())
                .build());
    }

    @Override protected int getDashboardContentFrame() {
        return isMapDashboard() ? R.id.dashboard_command_container : R.id.content_frame;
    }

    private boolean isMapDashboard() {
        // Because && binds tighter than ||, the last two calls form one test. For example, a
        // STANDARD preference with a powersport vehicle still returns true.
        return DashboardType.MAP.equals(dashboard) ||
                vehicle.isPowerSport() ||
                vehicle.isViperConnectStandAlone() && !vehicle.isBluetoothVehicleLinked();
    }

    @Override public void setBluetoothIcon(boolean flipState) {
        if (isMapDashboard()) {
            // The requested state is shown only when the vehicle has bluetooth.
            if (vehicle.isBluetoothEnabled()) {
                setMapDashboardBluetoothIcon(flipState);
            } else {
                // Always show 'off' state for map dashboard if vehicle does not have bluetooth
                setMapDashboardBluetoothIcon(false);
            }
        } else {
            if (vehicle.isBluetoothEnabled()) {
                setStandardDashboardBluetoothIcon(flipState);
            } else {
                // Regardless whether bluetooth icon should be flipped, always show 'off' state
                // if vehicle does not have bluetooth
                setStandardDashboardBluetoothIcon(false);
            }
        }
    }

    public void enableBluetooth() {
        globalBluetoothManager.setGlobalBluetoothEnabled(true);
    }

    private void setStandardDashboardBluetoothIcon(boolean flipState) {
        if (dashboardFragment == null) {
            // Looks the fragment up lazily in content_frame when the field is still empty, for
            // example after recreation.
            dashboardFragment = (DashboardBaseFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        }
        if (dashboardFragment instanceof DashboardStandardBaseFragment) {
            ((DashboardStandardBaseFragment) dashboardFragment).setBluetoothState(flipState);
            // The global bluetooth setting follows the flip only when a standard dashboard
            // fragment is present.
            globalBluetoothManager.setGlobalBluetoothEnabled(flipState);
        }
    }

    private void setMapDashboardBluetoothIcon(boolean enabled) {
        int resource = enabled ? R.drawable.ic_bluetooth_dark_on : R.drawable.ic_bluetooth_dark_off;
        if (bluetoothIcon != null)
            bluetoothIcon.setImageResource(resource);
    }

    // Initial logic for selecting which dashboard user must have depending on settings
    private DashboardType selectedDashboard() {
        // SECURITY shares the map dashboard with MAP.
        switch (dashboardPreferenceRepository.getDashboardPreference()) {
            case MAP:
            case SECURITY:
                return DashboardType.MAP;

            default:
                return DashboardType.STANDARD;
        }
    }

    private List<View> getViewsLocation() {
        ArrayList<View> views = new ArrayList<>();

        // Collects the views passed to the help dialog in this order. The powersport bluetooth
        // icon is skipped because it is hidden.
        if (bluetoothIcon != null && !vehicle.isPowerSport()) views.add(bluetoothIcon);
        if (alertsButton != null) views.add(alertsButton);
        if (toolbarVehicleNameStatusTextView != null) views.add(toolbarVehicleNameStatusTextView);

        return views;
    }

    @Override protected void onVehicleUpdated(Vehicle vehicle) {
        // Stores the new vehicle before the toolbar and drawer refresh, so both read the updated
        // one.
        setVehicle(vehicle);
        refreshToolbarVehicle();
        refreshHomeDrawerVehicle(vehicle);
    }
}
