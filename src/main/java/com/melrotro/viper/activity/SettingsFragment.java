/*
 * Shows the settings screen: a list of the vehicles for the last logged-in account, with a footer
 * that opens the flow to add a Bluetooth vehicle, and section rows that hand navigation to the
 * hosting activity. Before navigating, the dashboard row checks the current vehicle and shows a
 * dialog instead when the vehicle's type does not allow the change. refresh swaps the list
 * contents in place, and onDestroy undoes the view binding and closes any open dialog.
 */
package com.melrotro.viper.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melrotro.viper.R;
import com.melrotro.viper.activity.viper.ViperActivity;
import com.melrotro.viper.fragment.BaseFragment;
import com.melrotro.viper.fragment.FragmentInjectable;
import com.melrotro.viper.manager.SessionManager;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.model.store.VehicleStore;
import com.melrotro.viper.navigation.Henson;
import com.melrotro.viper.view.VehicleRowView;

import java.util.List;

import javax.inject.Inject;

public class SettingsFragment extends BaseFragment implements FragmentInjectable {
    @BindView(R.id.settings_vehicle_list_view)
    ListView vehicleList;

    @Inject
    SessionManager sessionManager;

    private ArrayAdapter<Vehicle> adapter;
    private AlertDialog alertDialog;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter is built before the layout is bound and is attached to the list below.
        adapter = createArrayAdapter(VehicleStore.getDevicesAll(sessionManager.getLastUserLoggedInAccountId()));

        View v = inflater.inflate(R.layout.activity_settings, container, false);
        unbinder = ButterKnife.bind(this, v);

        View footerView = inflater.inflate(R.layout.container_settings_footer, null);
        TextView footerTextView = (TextView) footerView.findViewById(R.id.container_settings_footer_textview_add_bluetooth_vehicle);
        // Tapping the footer text opens device selection for adding a Bluetooth vehicle.
        footerTextView.setOnClickListener(v1 -> startActivity(Henson.with(getActivity())
            .gotoAddBluetoothVehicleSelectDeviceActivity().build()));

        // The footer is added before setAdapter, the order that older ListView versions require.
        vehicleList.addFooterView(footerView);
        vehicleList.setAdapter(adapter);

        return v;
    }

    private ArrayAdapter<Vehicle> createArrayAdapter(List<Vehicle> vehicles) {
        // getView builds a new row view for every position and does not reuse convertView.
        return new ArrayAdapter<Vehicle>(getActivity(), R.layout.view_vehicle_row, vehicles) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                VehicleRowView vehicleRowView = new VehicleRowView(getActivity());
                vehicleRowView.setVehicleInfo(getItem(position));
                return vehicleRowView;
            }
        };
    }

    @OnClick(R.id.dashboard_settings_section)
    void onDashboardRowClicked() {
        // The host must be a ViperActivity here and a SettingsActivity for the navigation call; a
        // detached fragment returns early.
        ViperActivity activity = (ViperActivity) getActivity();
        if (activity == null) {
            return;
        }
        Vehicle vehicle = activity.getVehicle();
        // With no current vehicle the tap does nothing. The rules are checked in order:
        // power-sport vehicles are refused, then stand-alone connect units without a linked
        // Bluetooth vehicle; every other vehicle goes to dashboard selection.
        if (vehicle != null) {
            if (vehicle.isPowerSport()) {
                showDashboardChangeNotAllowed(activity, R.string.settings_change_power_sport_dashboard_error_message);
            } else if (vehicle.isViperConnectStandAlone() && !vehicle.isBluetoothVehicleLinked()) {
                showDashboardChangeNotAllowed(activity, R.string.settings_change_viper_connect_dashboard_error_message);
            } else {
                ((SettingsActivity) activity).navigateToSelectDashboard();
            }
        }
    }

    /**
     * The dialog is stored so onDestroy can dismiss it if it is still showing.
     */
    private void showDashboardChangeNotAllowed(Activity activity, @StringRes int messageResId) {
        alertDialog = new AlertDialog.Builder(activity)
            .setMessage(messageResId)
            .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
            .create();
        alertDialog.show();
    }

    @OnClick(R.id.app_settings_section)
    void onAppSettingsRowClicked() {
        ((SettingsActivity) getActivity()).navigateToAppSettings();
    }

    @OnClick(R.id.alerts_section)
    void onManageAlertsRowClicked() {
        ((SettingsActivity) getActivity()).navigateToManageAlerts();
    }

    @OnClick(R.id.notifications_section)
    void onNotificationsRowClicked() {
        ((SettingsActivity) getActivity()).navigateToNotificationSettings();
    }

    @Override
    public void onDestroy() {
        // Clears the bound views before dismissing any dialog and letting the base class finish.
        unbinder.unbind();
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Replaces the adapter's contents and redraws the list, e.g. after vehicles have been added or
     * removed.
     */
    public void refresh(List<Vehicle> vehicles) {
        adapter.clear();
        adapter.addAll(vehicles);
        adapter.notifyDataSetChanged();
    }
}
