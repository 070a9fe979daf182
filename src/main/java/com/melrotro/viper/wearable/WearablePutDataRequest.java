/*
 * Builds data items for the wearable Data Layer. One item carries the vehicle's name, its
 * power-sport and one-way-plan flags, and whether UserStore holds a user. The other item carries a
 * single code saying which AUX outputs are usable. The listener service in this document syncs the
 * AUX item through the data client.
 */
package com.melrotro.viper.wearable;

import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.melrotro.viper.model.object.User;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.model.store.UserStore;

public class WearablePutDataRequest {

    /**
     * The vehicle must be non-null because its name and flags are read directly. The logged-in
     * flag only reflects whether UserStore returns a user object.
     */
    public static PutDataRequest getVehicleChangeRequest(Vehicle vehicle) {

        final User user = UserStore.getInstance().get();
        final PutDataMapRequest putDataMapRequest = PutDataMapRequest.create("/viper-send-data-item");
        putDataMapRequest.getDataMap().putString("/extra-current-vehicle-name", vehicle.getName());
        putDataMapRequest.getDataMap().putBoolean("/extra-is-user-logged-in", user != null);
        putDataMapRequest.getDataMap().putBoolean("/extra-is-current-vehicle-power-sport", vehicle.isPowerSport());
        putDataMapRequest.getDataMap().putBoolean("/extra-is-current-vehicle-one-way", vehicle.isOneWayPlan());
        return putDataMapRequest.asPutDataRequest();
    }

    public static PutDataRequest getAuxPutRequest(Vehicle vehicle) {

        // 0 = AUX1 only, 1 = AUX2 only, 2 = both, 3 = none.
        final int auxEnabledState;
        // A missing vehicle or a one-way plan gives 3 before the AUX flags are read. So a one-way
        // vehicle with both AUX outputs enabled still sends 3. With a normal plan, AUX1 alone
        // gives 0, AUX2 alone gives 1, and both give 2.
        if(vehicle == null || vehicle.isOneWayPlan()) {
            auxEnabledState = 3;
        } else if(vehicle.isAux1Enabled() && vehicle.isAux2Enabled()) {
            auxEnabledState = 2;
        } else if(vehicle.isAux1Enabled()) {
            auxEnabledState = 0;
        } else if(vehicle.isAux2Enabled()) {
            auxEnabledState = 1;
        } else {
            auxEnabledState = 3;
        }
        final PutDataMapRequest putDataMapRequest = PutDataMapRequest.create("/viper-send-enable-aux");
        putDataMapRequest.getDataMap().putInt("/viper-is-current-vehicle-aux-enabled", auxEnabledState);
        return putDataMapRequest.asPutDataRequest();
    }
}
