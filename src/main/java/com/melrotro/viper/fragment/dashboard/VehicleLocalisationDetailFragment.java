/*
 * Fills a vehicle details view with the stored vehicle's name, address and GPS fix time. The
 * device id is read from the arguments when the view is created, and ButterKnife binds the three
 * text views. onViewCreated then loads the vehicle and fills them, and the binding is released in
 * onDestroyView.
 */
package com.melrotro.viper.fragment.dashboard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melrotro.viper.R;
import com.melrotro.viper.fragment.BaseFragment;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.model.store.VehicleStore;
import com.melrotro.viper.utils.Dates;
import com.melrotro.viper.utils.Functions2;

public class VehicleLocalisationDetailFragment extends BaseFragment {

    TextView vehicleNameTextView;
    TextView gpsFixTimeTextView;
    TextView vehicleAddressTextView;
    protected String deviceId;
    private Unbinder unbinder;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // The fragment must be given an arguments bundle; without one, this line fails before the
        // layout is inflated.
        deviceId = getArguments().getString("device_id_extra");
        View view = inflater.inflate(R.layout.view_vehicle_parked_details, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Functions2.doWhenSet(unbinder, Unbinder::unbind);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setVehicleDetails();
    }

    public void setVehicleDetails() {
        // This method needs a vehicle stored for deviceId, because its getters are called directly
        // on the result.
        Vehicle vehicle = VehicleStore.getDeviceById(deviceId);
        String address = vehicle.getAddress();
        // TextUtils.isEmpty treats null and "" alike, so an empty address leaves whatever text the
        // view already shows instead of blanking it; the name below follows the same rule.
        if (!TextUtils.isEmpty(address)) vehicleAddressTextView.setText(address);

        if (!TextUtils.isEmpty(vehicle.getName())) vehicleNameTextView.setText(vehicle.getName());

        // A null fix time leaves the field's existing text; otherwise Dates.getFixTime turns the
        // time into display text.
        if (vehicle.getTimeOfFix() != null) {
            gpsFixTimeTextView.setText(Dates.getFixTime(vehicle.getTimeOfFix()));
        }
    }
}
