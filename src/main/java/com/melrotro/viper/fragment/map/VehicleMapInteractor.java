package com.melrotro.viper.fragment.map;

import com.melrotro.viper.model.object.Vehicle;

/**
 * Lets the dashboard's command fragment and its map fragment pass the vehicle to each other when
 * one of them changes it (a new position, a parked state).
 */
public interface VehicleMapInteractor {

    interface VehicleUpdateListener {
        void update(Vehicle vehicle);
    }

    void setVehicleUpdateListener(VehicleUpdateListener listener);

    void updateVehicle(Vehicle vehicle);
}
