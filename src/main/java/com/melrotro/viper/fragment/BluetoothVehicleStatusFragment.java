/*
 * Shows the last-command text of a vehicle and toggles a status section for the vehicle whose id
 * arrives in the arguments under "device_id_extra". onCreateView inflates the layout, looks the
 * vehicle up in VehicleStore and sets an initial text. setupLastCommand and setupPagerStatus then
 * refine the views, which must be assigned first. Each step does nothing when no vehicle is found.
 */
package com.melrotro.viper.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melrotro.viper.R;
import com.melrotro.viper.model.LastCommand;
import com.melrotro.viper.model.object.InterfaceType;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.model.store.VehicleStore;
import com.melrotro.viper.utils.LastCommandText;
import com.melrotro.viper.utils.ViewUtils;

/**
 * Shows the last command status of a Bluetooth vehicle.
 */
public class BluetoothVehicleStatusFragment extends Fragment {
    private Vehicle vehicle;
    private TextView lastCommandTv;
    private View statusHeader;
    private View statusContent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_vehicle_status_last_command, container, false);
        ButterKnife.bind(this, rootView);

        // This requires arguments, because getArguments() is dereferenced directly.
        vehicle = VehicleStore.getDeviceById(getArguments().getString("device_id_extra"));

        lastCommandTv = (TextView) rootView.findViewById(R.id.last_command_text);
        if (vehicle != null) {
            // One-way plans show the not-available string. For other plans the action type set
            // here is overwritten by setupLastCommand.
            String text = vehicle.isOneWayPlan() ?
                    getString(R.string.status_last_command_not_available) :
                    vehicle.getActionType();
            lastCommandTv.setText(text);
        }

        statusHeader = rootView.findViewById(R.id.status_header);
        statusContent = rootView.findViewById(R.id.status_content);
        setupLastCommand();
        setupPagerStatus();

        return rootView;
    }

    private void setupLastCommand() {
        // The early return leaves the not-available text in place for one-way plans.
        if (vehicle == null || vehicle.isOneWayPlan()) {
            return;
        }
        LastCommand lastCommand = LastCommand.fromVehicle(vehicle);
        final String lastCommandText = LastCommandText.forVehicleStatus(getContext(), vehicle, lastCommand);
        lastCommandTv.setText(lastCommandText);
    }

    private void setupPagerStatus() {
        if (vehicle == null) {
            return;
        }
        boolean isPagerDevice = (InterfaceType.PAGER == vehicle.getInterfaceType2());
        // The section shows for a pager interface, a one-way plan, or a stand-alone unit with no
        // linked Bluetooth vehicle. For example, a non-pager, two-way, stand-alone vehicle that is
        // linked hides it.
        if (isPagerDevice || vehicle.isOneWayPlan() || (vehicle.isViperConnectStandAlone() && !vehicle.isBluetoothVehicleLinked())) {
            ViewUtils.setViewsVisibility(true, statusHeader, statusContent);
        } else {
            ViewUtils.setViewsVisibility(false, statusHeader, statusContent);
        }
    }
}
