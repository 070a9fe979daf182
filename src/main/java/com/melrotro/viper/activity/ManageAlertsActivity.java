package com.melrotro.viper.activity;

import android.os.Bundle;
import android.view.View;

import com.melrotro.viper.R;
import com.melrotro.viper.fragment.AlertsFragment;
import com.melrotro.viper.navigation.Henson;

/**
 * Alert settings of one vehicle at a time, chosen in the vehicle strip. Hosts AlertsFragment,
 * which sends each toggle to the server.
 */
public class ManageAlertsActivity extends HorizontalScrollViewActivity {

    private AlertsFragment alertsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
    }

    private void setupToolbar() {
        toolbar.setTitle("");
        toolbarTitle.setText(R.string.manage_alerts_title);
        toolbar.setNavigationIcon(R.drawable.ic_action_back_branded);
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    /**
     * A new fragment for the current vehicle replaces the previous one, whose requests are
     * stopped first. Alerts live on the server, so a Bluetooth-only vehicle gets the empty page.
     */
    @Override
    protected void swapOutFragment() {
        if (alertsFragment != null) {
            alertsFragment.killFragmentTasks();
        }

        alertsFragment = new AlertsFragment();
        Bundle args = new Bundle();
        args.putString(AlertsFragment.EXTRA_DEVICE_ID, deviceId);
        args.putBoolean(AlertsFragment.EXTRA_HAS_ALERTS, currentVehicle != null && !currentVehicle.isBluetoothVehicleOnly());
        alertsFragment.setArguments(args);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(android.support.design.R.id.container, alertsFragment)
                .commit();
    }

    /**
     * Opens the smart fence of the tapped row (first or second fence) for editing.
     */
    public void onSmartFenceAlertClick(View row) {
        startActivity(Henson.with(this)
                .gotoCreateSmartFenceAlertActivity()
                .deviceId(deviceId)
                .isSmartFenceA(row.getId() == R.id.manage_alerts_smartfence_alert1_row)
                .build());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (alertsFragment != null) {
            alertsFragment.killFragmentTasks();
        }
    }
}
