package com.melrotro.viper.activity;

import com.f2prateek.dart.InjectExtra;
import com.melrotro.viper.R;
import com.melrotro.viper.navigation.Henson;

/**
 * Shown for a vehicle new in the account: set it up as a new vehicle, or link it to a Bluetooth
 * vehicle already in the app.
 */
public class CreateNewVehicleActivity extends AbstractSmartstartActivity {

    @InjectExtra
    String deviceId;

    @Override
    protected int getContentView() {
        return R.layout.activity_create_new_vehicle;
    }

    void createNewVehicle() {
        startActivity(Henson.with(this)
                .gotoVehicleSettingsActivity()
                .deviceId(deviceId)
                .action(VehicleSettingsActivity.ACTION_NEW_VEHICLE)
                .build());
        finish();
    }

    void linkToExistingVehicle() {
        startActivity(Henson.with(this)
                .gotoLinkVehicleActivity()
                .deviceId(deviceId)
                .newVehicle(true)
                .build());
        finish();
    }
}
