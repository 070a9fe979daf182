/*
 * Shows a toggle for a vehicle's parked state and keeps that state in the stored Vehicle. The
 * fragment must be nested in a parent fragment that implements SmartParkFragmentListener, which it
 * looks up in onCreate. The device id is read from the arguments in onCreateView, and the vehicle
 * is loaded once the view exists. Each toggle change updates and saves the vehicle before the
 * parent is told.
 */
package com.melrotro.viper.fragment.dashboard;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melrotro.viper.R;
import com.melrotro.viper.fragment.BaseFragment;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.model.store.VehicleStore;
import com.melrotro.viper.utils.Functions2;

public class SmartParkFragment extends BaseFragment {

    protected String deviceId;
    ToggleButton smartParkToggleButton;
    private Unbinder unbinder;
    private Vehicle vehicle;
    private SmartParkFragmentListener smartParkFragmentListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment parentFragment = getParentFragment();
        onAttachToParentFragment(parentFragment);
    }

    /**
     * A parent that does not implement the listener fails here with a ClassCastException naming
     * that parent, at creation rather than on the first toggle.
     */
    public void onAttachToParentFragment(Fragment fragment) {
        try {
            smartParkFragmentListener = (SmartParkFragmentListener) fragment;
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    fragment.toString() + " must implement SmartParkFragmentListener");
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // The fragment must be given an arguments bundle; without one, this line fails before
        // anything is inflated.
        deviceId = getArguments().getString("device_id_extra");
        View view = inflater.inflate(R.layout.view_vehicle_smart_park, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Functions2.doWhenSet(unbinder, Unbinder::unbind);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the listener keeps a detached fragment from holding on to its former parent.
        smartParkFragmentListener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after ButterKnife has bound the toggle in onCreateView, so
        // smartParkToggleButton is set when setVehicleDetails uses it.
        setVehicleDetails();
    }

    /**
     * The vehicle is saved before the listener is notified, so the parent reads the updated parked
     * state. This also runs when setVehicleDetails sets the toggle programmatically. With no
     * stored vehicle, a user toggle saves nothing and only notifies the listener.
     */
    void onSmartParkToggleChanged(boolean isChecked) {
        if (isChecked) {
            setParked();
        } else {
            clearParked();
        }
        smartParkFragmentListener.onSmartParkButtonClick();
    }

    /**
     * If there is no vehicle, or it is already parked, this returns without touching the saved
     * park time, so checking the toggle again keeps the original time.
     */
    private void setParked() {
        if (vehicle == null || vehicle.isParked()) {
            return;
        }
        vehicle.setIsParked(true);
        vehicle.setParkedTime();
        vehicle.save();
    }

    /**
     * This skips the save when the vehicle is already unparked, so an uncheck that changes nothing
     * writes nothing.
     */
    private void clearParked() {
        if (vehicle == null || !vehicle.isParked()) {
            return;
        }
        vehicle.setIsParked(false);
        vehicle.clearParkedTime();
        vehicle.save();
    }

    /**
     * Example: if the toggle starts unchecked and the stored vehicle is parked, setChecked(true)
     * fires onSmartParkToggleChanged(true). setParked then returns early because the vehicle is
     * already parked, and the listener is still notified.
     */
    public void setVehicleDetails() {
        vehicle = VehicleStore.getDeviceById(deviceId);
        smartParkToggleButton.setChecked(vehicle != null && vehicle.isParked());
    }

    /**
     * Implemented by the parent fragment. Its one method is called after every toggle change, once
     * setParked or clearParked has run.
     */
    public interface SmartParkFragmentListener {
        void onSmartParkButtonClick();
    }
}
