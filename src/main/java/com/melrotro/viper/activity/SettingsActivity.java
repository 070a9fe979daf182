/*
 * Adds SettingsFragment once and turns the fragment's navigation calls into startActivity calls.
 * When a vehicle settings screen returns, it first checks whether any vehicle is still selected.
 * If none is, it leaves for registration complete. Otherwise it reloads the fragment's list from
 * VehicleStore for the last logged-in account and refreshes the drawer with the selected vehicle.
 * The two managers are injected, which the InjectableActivity marker requires.
 */
package com.melrotro.viper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.melrotro.viper.R;
import com.melrotro.viper.activity.viper.ViperActivity;
import com.melrotro.viper.manager.SessionManager;
import com.melrotro.viper.manager.VehicleManager;
import com.melrotro.viper.model.store.VehicleStore;
import com.melrotro.viper.navigation.Henson;

import javax.inject.Inject;

/**
 * Settings hub. Hosts SettingsFragment (the account's vehicles and the settings rows) and opens
 * the screen of the row the fragment reports.
 */
public class SettingsActivity extends ViperActivity implements InjectableActivity {

    @Inject SessionManager sessionManager;
    @Inject VehicleManager vehicleManager;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing SettingsFragment, and adding it
        // again here would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.content_frame, new SettingsFragment())
                    .commit();
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A vehicle settings screen may have renamed or removed a vehicle.
        if (requestCode == RequestCode.VEHICLE_SETTINGS.ordinal()) {
            // A null or empty selected device id means no vehicle is left, so the list refresh and
            // the drawer refresh are both skipped.
            if (TextUtils.isEmpty(vehicleManager.getSelectedVehicleDeviceId())) {
                navigateToRegistrationComplete();
                return;
            }
            final SettingsFragment fragment =
                    (SettingsFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
            // If nothing sits in content_frame, only the drawer is refreshed.
            if (fragment != null) {
                fragment.refresh(VehicleStore.getDevicesAll(sessionManager.getLastUserLoggedInAccountId()));
            }
            refreshHomeDrawerVehicle(vehicleManager.getSelectedVehicleDeviceId());
        }
    }

    public void navigateToSelectDashboard() {
        startActivity(Henson.with(this).gotoSelectDashboardActivity().build());
    }

    public void navigateToAppSettings() {
        startActivity(new Intent(this, AppSettingsActivity.class));
    }

    public void navigateToManageAlerts() {
        startActivity(Henson.with(this)
                .gotoManageAlertsActivity()
                .deviceId(vehicle.getDeviceId())
                .build());
    }

    public void navigateToNotificationSettings() {
        startActivity(new Intent(this, NotificationsSettingsActivity.class));
    }
}
