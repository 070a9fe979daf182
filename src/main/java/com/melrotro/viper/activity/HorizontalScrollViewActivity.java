/*
 * Base for screens that show a horizontal strip of vehicle cards above content that depends on the
 * selected vehicle. On every resume, unless skip() was called just before, it re-resolves the
 * selected vehicle, rebuilds the strip and updates the toolbar name. setDeviceId is the central
 * selection step. It looks up the vehicle, falls back to the account's first vehicle, reports it
 * to VehicleManager, points the signal indicator at that device and asks the subclass to swap its
 * fragment. The static fromSmartSchedule flag, shared by every instance, limits the strip to
 * vehicles with a smart schedule. The RSSI subscription is dropped in onPause.
 */
package com.melrotro.viper.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrotro.viper.R;
import com.melrotro.viper.manager.RssiManager;
import com.melrotro.viper.manager.SessionManager;
import com.melrotro.viper.manager.VehicleManager;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.model.store.VehicleStore;
import com.melrotro.viper.view.VehiclePageView;
import com.melrotro.viper.view.widget.RssiIndicator;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;
import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public abstract class HorizontalScrollViewActivity extends AbstractSmartstartActivity implements InjectableActivity, SkipRefreshCapable {

    @Inject
    VehicleManager vehicleManager;

    @Inject
    RssiManager rssiManager;

    protected TextView toolbarTitle;

    protected TextView toolbarVehicleName;

    protected Toolbar toolbar;

    @Inject
    SessionManager sessionManager;

    protected LinearLayout vehicleLinearLayout;

    protected RssiIndicator rssiIndicator;

    protected Vehicle currentVehicle;

    String deviceId = "";

    /**
     * Static, so the flag carries over to later instances until setFromSmartSchedule changes it.
     */
    private static boolean fromSmartSchedule = false;

    private Subscription rssiSubscription;

    private final Map<String, VehiclePageView> vehiclePageViewMap = new HashMap<>();

    /**
     * Set by skip() and consumed once by the next onResume, which then keeps the current strip and
     * selection.
     */
    private boolean skipRefresh = false;

    @Override
    protected void onResume() {
        super.onResume();

        if (skipRefresh) {
            skipRefresh = false;
        } else {
            // Reselects whatever deviceId holds, including a value stored earlier by
            // updateDeviceId.
            setDeviceId(deviceId);

            refreshVehicles();
            toolbarVehicleName.setText(vehicleManager.getSelectedVehicleVehicleName());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (rssiSubscription != null) {
            rssiSubscription.unsubscribe();
            rssiSubscription = null;
        }
    }

    private void setRssiLevel(final String deviceId) {
        if (!TextUtils.isEmpty(deviceId)) {
            // Cancels the previous device's stream so only one device updates the indicator.
            if (rssiSubscription != null) {
                rssiSubscription.unsubscribe();
            }

            // Shows the latest known level right away instead of waiting for the next emission.
            rssiIndicator.setLevel(rssiManager.getRssiLevel(deviceId));

            // Only entries for this device pass the filter. Updates are moved to the main thread
            // because they touch a view, and stream errors are logged.
            rssiSubscription = rssiManager.getRssiObservable()
                    .filter(entry -> deviceId.equals(entry.deviceId))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(entry -> rssiIndicator.setLevel(entry.level), Timber::e);
        }
    }

    /**
     * Subclasses can override this hook; the base version returns true.
     */
    protected boolean refreshVehicleStatus() {
        return true;
    }

    protected void updateDeviceId(String deviceId) {
        // Only stores the id. It takes effect through setDeviceId at the next onResume that is not
        // skipped.
        this.deviceId = deviceId;
    }

    private void setDeviceId(String deviceId) {
        Timber.d("Let's show vehicle [ " + deviceId + " ]");
        this.deviceId = deviceId;

        currentVehicle = VehicleStore.getDeviceById(deviceId);

        //If we can't find a vehicle to show user by deviceId, let's show them the first vehicle.
        if (currentVehicle == null) {
            Timber.d("Could not load vehicle from DB, let's load the first vehicle by name");
            currentVehicle = VehicleStore.findFirstVehicle(sessionManager.getLastUserLoggedInAccountId());
            // deviceId is overwritten with the fallback's id, so later selection and deselection
            // by id find this vehicle.
            this.deviceId = currentVehicle.getDeviceId();
        }

        vehicleManager.updateSelectedVehicle(currentVehicle);
        setRssiLevel(currentVehicle.getDeviceId());
        swapOutFragment();
    }

    protected abstract void swapOutFragment();

    private void addVehicles() {
        // In smart-schedule mode with a current vehicle that has no schedule, selection moves to
        // the first vehicle in store order that has one. If none has one, the current vehicle
        // stays.
        boolean loadFirstSmartScheduleVehicle = false;

        if (isFromSmartSchedule() && !currentVehicle.hasSmartSchedule()) {
            loadFirstSmartScheduleVehicle = true;
        }

        for (Vehicle vehicle : VehicleStore.getDevicesAll(sessionManager.getLastUserLoggedInAccountId())) {
            if (loadFirstSmartScheduleVehicle && vehicle.hasSmartSchedule()) {
                setDeviceId(vehicle.getDeviceId());
                break;
            }
        }

        // The selected vehicle's card always comes first; the loop below appends the rest in store
        // order.
        addVehiclePageView(currentVehicle, true);

        for (Vehicle vehicle : VehicleStore.getDevicesAll(sessionManager.getLastUserLoggedInAccountId())) {
            // Skips the card already added. In smart-schedule mode it also skips vehicles without
            // a schedule, so the second argument below is always false here.
            if (!vehicle.getDeviceId().equals(currentVehicle.getDeviceId()) && (!isFromSmartSchedule() || vehicle.hasSmartSchedule())) {
                addVehiclePageView(vehicle, vehicle.getDeviceId().equals(currentVehicle.getDeviceId()));
            }
        }
    }

    private void addVehiclePageView(final Vehicle vehicle, boolean isSelected) {
        final VehiclePageView vehiclePageView = new VehiclePageView(this);
        vehiclePageView.setVehicleInfo(vehicle);
        vehiclePageView.setSelected(isSelected);

        // Keyed by device id, so a repeated id would replace the earlier map entry, while both
        // views stay in the layout.
        vehiclePageViewMap.put(vehicle.getDeviceId(), vehiclePageView);
        vehicleLinearLayout.addView(vehiclePageView);

        // Reads deviceId when clicked, so the previously selected card is cleared before the
        // tapped one is selected. Tapping the selected card clears and reselects it, re-running
        // setDeviceId.
        vehiclePageView.setOnClickListener(view -> {
            deselectVehicle(deviceId);
            selectVehicle(vehicle.getDeviceId());
        });

    }

    private void refreshVehicles() {
        // Clearing the map and the layout together keeps lookups in step with the views shown.
        vehiclePageViewMap.clear();
        vehicleLinearLayout.removeAllViews();
        addVehicles();
    }

    private static boolean isFromSmartSchedule() {
        return fromSmartSchedule;
    }

    static void setFromSmartSchedule(boolean isFromSmartSchedule) {
        fromSmartSchedule = isFromSmartSchedule;
    }

    private void deselectVehicle(final String deviceId) {
        if (!TextUtils.isEmpty(deviceId)) {
            VehiclePageView view = findVehiclePageView(deviceId);
            if (view != null) {
                view.setSelected(false);
            }
        }
    }

    private void selectVehicle(final String deviceId) {
        if (!TextUtils.isEmpty(deviceId)) {
            setDeviceId(deviceId);

            final VehiclePageView view = findVehiclePageView(deviceId);
            if (view != null) {
                toolbarVehicleName.setText(view.getVehicleName());
                view.setSelected(true);
            }
        }
    }

    @Nullable
    protected VehiclePageView findVehiclePageView(@Nullable final String deviceId) {
        // A null or empty id returns null without touching the map.
        return TextUtils.isEmpty(deviceId) ? null : vehiclePageViewMap.get(deviceId);
    }

        @Override
        public void skip () {
            this.skipRefresh = true;
        }

        @Override
        public int getContentView () {
            return R.layout.activity_horizontal_scroll_view_new;
        }

    }
