package com.melrotro.viper.fragment.dashboard.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.melrotro.viper.fragment.FragmentInjectable;
import com.melrotro.viper.fragment.map.VehicleMapInteractor;
import com.melrotro.viper.model.object.Vehicle;

/**
 * Dashboard map for a vehicle that reports no position (no GPS, or a one-way plan). The only
 * vehicle position it knows is the one smart park stored where the phone was when the user
 * parked; with none, the vehicle button stays disabled and no marker is drawn.
 */
public class DashboardNonGpsMapFragment extends DashboardMapBaseFragment implements FragmentInjectable {

    @Override
    protected void setupLocateVehicleButton() {
        setLocateVehicleButtonEnabled(getVehicleLatLng() != null);
    }

    /**
     * The parked position, or null when the vehicle is not parked.
     */
    @Override
    protected LatLng getVehicleLatLng() {
        return vehicle.isParked() ? vehicleLatLng : null;
    }

    @Override
    public void onMapReady(GoogleMap map) {
        super.onMapReady(map);
        showParkedPosition();
    }

    @Override
    public void setVehicleUpdateListener(VehicleMapInteractor.VehicleUpdateListener vehicleUpdateListener) {
        this.vehicleUpdateListener = vehicleUpdateListener;
    }

    /**
     * Takes the vehicle as the command dashboard now knows it and redraws its parked position.
     */
    @Override
    public void updateVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
        this.vehicleLatLng = vehicle.getLatLng();
        this.deviceId = vehicle.getDeviceId();

        if (getView() == null) {
            return;
        }
        setMapSmartParkButtonSelected(vehicle.isParked());
        setupLocateVehicleButton();
        if (isMapReady()) {
            map.clear();
            showParkedPosition();
        }
    }

    private void showParkedPosition() {
        LatLng parkedLatLng = getVehicleLatLng();
        if (parkedLatLng != null) {
            setVehicleMarker(vehicle, parkedLatLng);
        }
    }
}
