/*
 * Resolves the selected vehicle for the last logged-in account and builds the shared toolbar,
 * drawer and signal indicator that subclasses display. onCreate picks the vehicle first. When
 * there is none, it routes to the registration-complete screen, finishes, and skips toolbar and
 * drawer setup, which both read the vehicle. Each onStart checks for a newly added vehicle and,
 * only when none is emitted, checks for an advertisement. Results from the vehicle chooser and
 * account screens come back through onActivityResult, which reselects the vehicle or restarts the
 * dashboard. The RSSI subscription lives only from onResume to onPause.
 */
package com.melrotro.viper.activity.viper;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.melrotro.viper.R;
import com.melrotro.viper.activity.AbstractSmartstartActivity;
import com.melrotro.viper.activity.DashboardActivity;
import com.melrotro.viper.activity.InjectableActivity;
import com.melrotro.viper.activity.MapsActivity;
import com.melrotro.viper.activity.RequestCode;
import com.melrotro.viper.activity.SettingsActivity;
import com.melrotro.viper.activity.motorclub.MotorClubViperActivity;
import com.melrotro.viper.manager.AdvertisementManager;
import com.melrotro.viper.manager.BluetoothManager;
import com.melrotro.viper.manager.GlobalBluetoothManager;
import com.melrotro.viper.manager.RssiManager;
import com.melrotro.viper.manager.SessionManager;
import com.melrotro.viper.manager.VehicleManager;
import com.melrotro.viper.model.Region;
import com.melrotro.viper.model.SmartStartUrlProvider;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.model.store.VehicleStore;
import com.melrotro.viper.navigation.Henson;
import com.melrotro.viper.utils.BrandInterface;
import com.melrotro.viper.utils.BrandUtils;
import com.melrotro.viper.utils.PixelDensity;
import com.melrotro.viper.view.home.HomeDrawerView;
import com.melrotro.viper.view.widget.RssiIndicator;

import icepick.Icepick;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Base activity with the toolbar and the vehicle navigation drawer.
 */
abstract public class ViperActivity extends AbstractSmartstartActivity implements InjectableActivity {
    /**
     * Intent flag: when true on the launching intent, onCreate opens the vehicle status screen
     * once.
     */
    public static final String REDIRECT_TO_VEHICLE_STATUS_EXTRA = "redirect_to_vehicle_status_extra";
    /**
     * Key for the device id returned by the vehicle chooser and passed to the dashboard by
     * refreshDashboard.
     */
    public static final String DEVICE_ID_EXTRA = "device_id_extra";

    @Inject AdvertisementManager advertisementManager;
    @Inject SessionManager sessionManager;
    @Inject VehicleManager vehicleManager;
    @Inject RssiManager rssiManager;
    @Inject BluetoothManager bluetoothManager;
    @Inject GlobalBluetoothManager globalBluetoothManager;

    @BindView(R.id.rssi_indicator) protected RssiIndicator rssiIndicator;
    @BindView(R.id.toolbar) protected Toolbar toolbar;
    @BindView(R.id.toolbar_title) protected TextView toolbarTitle;
    @BindView(R.id.toolbar_logo_image_view) protected ImageView brandLogoImageView;
    @BindView(R.id.root_drawer_layout) protected DrawerLayout drawerLayout;
    @BindView(R.id.home_drawer_view) protected HomeDrawerView drawerView;
    @BindView(R.id.toolbar_vehicle_name_status_text_view) protected TextView toolbarVehicleNameStatusTextView;
    @BindView(R.id.activity_view_container) protected View viewContainer;

    protected Vehicle vehicle;
    /**
     * Set by handleNewVehicle and read and reset by handleOnComplete. Both run on the main thread
     * because of observeOn.
     */
    private volatile boolean hasNewVehicle = false;
    /**
     * Non-null only between setRssiSignalLevel in onResume and the unsubscribe in onPause.
     */
    private Subscription rssiSubscription;
    /**
     * Filled by setupDrawer. hasSmartScheduleVehicle iterates it, so it needs setupDrawer to have
     * run first.
     */
    private List<Vehicle> allVehicles;
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Marks whether the current intent's redirect extra has already been acted on, so one intent
     * redirects at most once.
     */
    Boolean consumedIntent;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each creation starts unconsumed, so the redirect extra of the launching intent is
        // honored.
        consumedIntent = false;

        Icepick.restoreInstanceState(this, savedInstanceState);

        // If no vehicle is found, pickVehicle has already started registration-complete and
        // finished. The early return then avoids setupToolbar and setupDrawer, which dereference
        // vehicle.
        pickVehicle(vehicleManager.getSelectedVehicleDeviceId());
        if (vehicle == null) {
            return;
        }

        // Example: launched with the redirect extra set to true and consumedIntent false, the flag
        // is set first and then the status screen opens.
        if (shouldRedirectToVehicleSelection()) {
            // We only want one redirection.
            consumedIntent = true;
            onVehicleNameClick();
        }

        setupToolbar();
        setupDrawer();
    }

    @Override protected void onStart() {
        super.onStart();
        // Runs on every start, so returning to the activity rechecks for vehicles added to the
        // account.
        shouldShowNewVehicleInAccount();
    }

    @Override public int getContentView() {
        return R.layout.dashboard_view_pager;
    }

    protected void pickVehicle(String deviceId) {

        // The selection depends on both the last logged-in account id and the requested device id.
        // A null result leaves vehicle null.
        vehicle = vehicleManager.pickVehicle(sessionManager.getLastUserLoggedInAccountId(), deviceId);

        if (vehicle == null) {
            navigateToRegistrationComplete();
        }
    }

    private boolean shouldRedirectToVehicleSelection() {
        final Bundle extras = getIntent().getExtras();

        // True only when extras exist, the redirect flag is true, and consumedIntent is non-null
        // and false.
        return extras != null && getIntent().getBooleanExtra(REDIRECT_TO_VEHICLE_STATUS_EXTRA, false) &&
                consumedIntent != null && !consumedIntent;
    }

    private void shouldShowNewVehicleInAccount() {
        // The query runs on the io scheduler and results arrive on the main thread. Each emitted
        // vehicle opens its confirmation screen, and completion decides whether advertisements are
        // checked. An error is only logged, so neither handleOnComplete nor the advertisement
        // check runs.
        this.addSubscription(vehicleManager.getNewlyAddedVehicle(sessionManager.getLastUserLoggedInAccountId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleNewVehicle, Timber::e, this::handleOnComplete));
    }

    private void handleNewVehicle(final Vehicle vehicle) {
        // Records that at least one vehicle arrived before the stream completes.
        hasNewVehicle = true;
        startActivity(Henson.with(this)
                .gotoNewVehicleConfirmationActivity()
                .deviceId(vehicle.getDeviceId())
                .build());
    }

    private void handleOnComplete() {
        // The advertisement check runs only when the stream completed without emitting any
        // vehicle.
        if (!hasNewVehicle) {
            shouldShowNewAdvertisement();
        }
        // Reset so the next onStart begins with no vehicle recorded.
        hasNewVehicle = false;
    }

    private void shouldShowNewAdvertisement() {
        // Errors are only logged, and an emitted true opens the advertisement screen.
        this.addSubscription(advertisementManager.hasAdvertisement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleNewAdvertisement, Timber::e));
    }

    private void handleNewAdvertisement(final boolean hasNewAdvertisement) {
        if (hasNewAdvertisement) {
            startActivity(Henson.with(this).gotoAdvertisementActivity().build());
        }
    }

    public void onVehicleNameClick() {
        // The chooser's answer comes back under CHOOSE_DEVICE and is applied in onActivityResult.
        startActivityForResult(Henson.with(this)
                .gotoVehicleStatusActivity()
                .deviceId(vehicle.getDeviceId())
                .build(), RequestCode.CHOOSE_DEVICE.ordinal());
    }

    protected void setupToolbar() {
        // The toolbar title stays empty because the vehicle name goes in its own text view through
        // refreshToolbarVehicle.
        toolbar.setTitle("");

        refreshToolbarVehicle();
        // The support action bar exists only after this call, which is why the null check follows.
        // The home button is what the drawer toggle intercepts in onOptionsItemSelected.
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
    }

    protected void setupDrawer() {
        // Invalidating the options menu on open and close lets the menu be rebuilt for the
        // drawer's state.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View view) {
                super.onDrawerOpened(view);
                supportInvalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                supportInvalidateOptionsMenu();
            }
        };
        drawerToggle.syncState();
        drawerToggle.setDrawerIndicatorEnabled(true);
        drawerLayout.addDrawerListener(drawerToggle);
        // Replaces the picked vehicle with the stored record for the same device id, so vehicle
        // must be non-null here. The account's full vehicle list is loaded next for the smart
        // schedule check.
        vehicle = VehicleStore.getDeviceById(vehicle.getDeviceId());
        allVehicles = VehicleStore.getDevicesAll(sessionManager.getLastUserLoggedInAccountId());
        setupDrawerContent();
    }

    protected void navigateToRegistrationComplete() {
        startActivity(Henson.with(this).gotoRegistrationCompleteActivity().build());
        // Finishing keeps the user from returning to an activity that has no vehicle.
        finish();
    }

    protected void refreshToolbarVehicle() {
        if (vehicle == null) return;

        toolbarVehicleNameStatusTextView.setText(vehicle.getName());
    }

    private void refreshDashboard() {
        final Intent intent = Henson.with(this)
                .gotoDashboardActivity()
                .build();
        intent.putExtra(DEVICE_ID_EXTRA, vehicle.getDeviceId());
        // With CLEAR_TOP and SINGLE_TOP, an existing dashboard in the task has the activities
        // above it removed and receives this intent. No second dashboard is stacked, and this
        // activity then finishes.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    private void setupDrawerContent() {
        drawerView.bind(vehicle, sessionManager.getUsername());

        drawerView.configure(new HomeDrawerView.Callback() {

            @Override public void didClickHeaderDashboard() {
                // Already on the dashboard, only the drawer closes; from any other screen the
                // dashboard is brought back.
                if (ViperActivity.this instanceof DashboardActivity) {
                    drawerLayout.closeDrawers();
                } else {
                    refreshDashboard();
                }
            }

            @Override public void didClickHeaderActivity() {
                startActivity(Henson.with(ViperActivity.this).gotoAlertsActivity()
                        .deviceId(vehicle.getDeviceId()).build());
            }

            @Override public void didClickHeaderMap() {
                if (!(ViperActivity.this instanceof MapsActivity)) {
                    boolean hasGps = vehicle.hasGPS();
                    final Intent mapsActivityGoto = Henson.with(ViperActivity.this).gotoMapsActivity().build();
                    mapsActivityGoto.putExtra("is_non_gps", hasGps);

                    startActivity(mapsActivityGoto);
                }

                // The drawer closes whether or not the map screen was opened.
                drawerLayout.closeDrawers();
            }

            @Override public void didClickMenuSmartSchedule() {
                // Every vehicle of the account counts, not only the selected one. If none supports
                // smart schedule, a message is shown instead.
                if (hasSmartScheduleVehicle()) {
                    startActivity(Henson.with(ViperActivity.this)
                            .gotoSmartScheduleActivity()
                            .deviceId(vehicle.getDeviceId())
                            .build());
                } else {
                    new AlertDialog.Builder(ViperActivity.this)
                            .setMessage(R.string.menu_alert_message_smartschedule_disabled)
                            .setPositiveButton(android.R.string.ok, null)
                            .create().show();
                }
            }

            @Override public void didClickMenuMotorClub() {
                drawerLayout.closeDrawers();
                // REORDER_TO_FRONT brings an existing motor club screen forward rather than adding
                // another instance.
                if (!(ViperActivity.this instanceof MotorClubViperActivity)) {
                    startActivity(Henson.with(ViperActivity.this)
                            .gotoMotorClubViperActivity()
                            .build()
                            .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                }
            }

            @Override public void didClickMenuSettings() {
                drawerLayout.closeDrawers();
                if (!(ViperActivity.this instanceof SettingsActivity)) {
                    final Intent intent = Henson.with(ViperActivity.this).gotoSettingsActivity().build()
                            .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivityForResult(intent, RequestCode.SETTINGS.ordinal());
                }
            }

            @Override public void didClickMenuHelp() {
                drawerLayout.closeDrawers();
                startActivity(Henson.with(ViperActivity.this).gotoHelpActivity()
                        .vehicleDeviceId(vehicle.getDeviceId()).build()
                        .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
            }

            @Override public void didClickAccount() {
                startActivityForResult(Henson.with(ViperActivity.this)
                        .gotoMyAccountActivity()
                        .build(), RequestCode.ACCOUNT_SETTINGS.ordinal());
            }

            @Override public void didClickMenuProducts() {
                drawerLayout.closeDrawers();
                // Falls back to Region.US when there is no vehicle or its config id is empty.
                // Otherwise the region is derived from the config id.
                final Region selectedRegion =
                        vehicle != null && !TextUtils.isEmpty(vehicle.getConfigId()) ? Region.Companion.fromConfigId(vehicle.getConfigId()) : Region.US;
                navigateToWebView(R.string.menu_products, SmartStartUrlProvider.productUrl(selectedRegion));
            }
        });
    }

    private void navigateToWebView(int titleId, String url) {
        startActivity(Henson.with(this)
                .gotoWebViewActivity()
                .titleId(titleId)
                .url(url)
                .build());
    }

    public boolean hasSmartScheduleVehicle() {
        // Returns on the first vehicle with smart schedule. An empty list gives false.
        for (Vehicle vehicle : allVehicles) {
            if (vehicle.hasSmartSchedule()) {
                return true;
            }
        }
        return false;
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A chooser result without data, such as a cancel, leaves the current vehicle unchanged.
        if (requestCode == RequestCode.CHOOSE_DEVICE.ordinal() && data != null) {
            updateSelectedVehicle(data.getStringExtra(DEVICE_ID_EXTRA));
        } else if (requestCode == RequestCode.ACCOUNT_SETTINGS.ordinal()){
            // The account screen may change the selection. An empty id means no vehicle is left,
            // so the app goes to registration-complete. A different id restarts the dashboard, and
            // the same id changes nothing.
            String selectedDeviceId = vehicleManager.getSelectedVehicleDeviceId();
            if(TextUtils.isEmpty(selectedDeviceId)){
                navigateToRegistrationComplete();
            } else if (!selectedDeviceId.equals(vehicle.getDeviceId())) {
                refreshDashboard();
            }
        }
    }

    protected void updateSelectedVehicle(String deviceId) {
        // If pickVehicle finds nothing, it has already navigated away and finished, and the
        // vehicle != null check skips the rest.
        pickVehicle(deviceId);
        if (vehicle != null) {
            Timber.d("Selected vehicle is now [%s].", vehicle);

            vehicleManager.updateSelectedVehicle(vehicle);

            if(vehicle.getBluetoothAddress() != null){
                // The legacy Bluetooth restart applies only to non-empty addresses on non-NGMM
                // devices, and only when the manager says the service should run. It stops the
                // service, sets the new vehicle and reconnects, in that order. Failures are logged
                // so the toolbar and drawer refresh still happens.
                if(!vehicle.getBluetoothAddress().isEmpty() && !vehicle.isNgmmDevice() && globalBluetoothManager.shouldStartRemoteBluetoothService()){
                    try{
                        GlobalBluetoothManager.getRemoteBluetoothService().stop();
                        GlobalBluetoothManager.setVehicle(vehicle);
                        globalBluetoothManager.reconnectLegacyBluetooth(vehicle.getBluetoothAddress());
                    } catch (Exception e){
                        Timber.e(e, "Error while stopping global bluetooth service.");
                    }
                }
            } else {
                Timber.d("Bluetooth address is null.");
            }

            if(vehicle.isBluetoothCommunicationEnabled()){
                bluetoothManager.updateSelectedVehicleAddress(vehicle.getBluetoothAddress());
            }

            refreshToolbarVehicle();
            refreshHomeDrawerVehicle(vehicle);
        }
    }

    @Override public void onBackPressed() {
        // Back closes an open drawer first and leaves the activity only when the drawer is already
        // closed.
        if (drawerLayout.isDrawerOpen(drawerView)) {
            drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    @Override protected void onPause() {
        super.onPause();

        if (rssiSubscription != null) {
            // Clearing the field lets the next onResume subscribe afresh and stops level updates
            // while paused.
            rssiSubscription.unsubscribe();
            rssiSubscription = null;
        }
    }

    @Override protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent makes later getIntent calls see the new extras, and the reset marks
        // its redirect flag unconsumed.
        setIntent(intent);
        consumedIntent = false;
    }

    @Override protected void onResume() {
        super.onResume();
        setToolbarLogo();

        // Subclasses can hide the indicator by overriding shouldShowRssiInfo; otherwise levels are
        // shown for the current vehicle.
        if (shouldShowRssiInfo()) {
            setRssiSignalLevel();
        } else {
            this.rssiIndicator.setVisibility(View.GONE);
        }
    }

    public void setToolbarLogo() {
        final BrandInterface selectedBrand = BrandUtils.getSelectedBrand(this);
        brandLogoImageView.setImageResource(selectedBrand.getDrawableResourceId());
        // The brand height is converted to pixels, and the int cast drops any fractional pixel.
        brandLogoImageView.getLayoutParams().height = (int) PixelDensity.INSTANCE.dpToPixel(this, selectedBrand.getHeight());
    }

    private void setRssiSignalLevel() {
        if (vehicle != null) {
            final String deviceId = vehicle.getDeviceId();
            // The stored level is shown at once. The observable carries readings for all devices,
            // so the filter keeps only this vehicle's. The device id is captured here, so a later
            // vehicle change is not picked up until the next onResume.
            this.rssiIndicator.setLevel(rssiManager.getRssiLevel(deviceId));

            rssiSubscription = rssiManager.getRssiObservable()
                    .filter(rssiInfo -> deviceId.equals(rssiInfo.deviceId))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(rssiInfo -> this.rssiIndicator.setLevel(rssiInfo.level));
        }
    }

    protected boolean shouldShowRssiInfo() {
        // Default is to show the signal indicator, and subclasses override this to hide it.
        return true;
    }

    protected void refreshHomeDrawerVehicle(final Vehicle vehicle) {
        // Rebinds the drawer header with the given vehicle and the session's username.
        drawerView.bind(vehicle, sessionManager.getUsername());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Synced again after state restore so the indicator matches whether the drawer was left
        // open.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes home button taps to open or close the drawer, and other items fall
        // through to the superclass.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void refreshHomeDrawerVehicle(final String deviceId) {
        // Looks the vehicle up by id. A missing record is logged and the drawer keeps its current
        // binding.
        final Vehicle vehicle = VehicleStore.getDeviceById(deviceId);
        if (vehicle == null) {
            Timber.e("Vehicle [%s] not found in database, aborting home drawer vehicle.", deviceId);
            return;
        }
        refreshHomeDrawerVehicle(vehicle);
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    /**
     * Replaces the vehicle without refreshing the toolbar, drawer or RSSI subscription.
     */
    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }
}
