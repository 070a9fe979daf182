/*
 * Lets the user choose how to set up a Viper Connect device. One option opens vehicle settings
 * with action 2 for the device id. The other opens vehicle linking, flagged as a new Viper Connect
 * install. The toolbar and its title are filled in by the view binding and must be bound before
 * onCreate uses them; the back icon just calls onBackPressed.
 */
package com.melrotro.viper.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.melrotro.viper.R;
import com.melrotro.viper.navigation.Henson;

public class ViperConnectVehicleSetup  extends AbstractSmartstartActivity {

    /**
     * Both ids start empty, and deviceId is passed to the next screen as it stands.
     */
    String airId = "", deviceId = "";

    Toolbar toolbar;
    TextView toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolbarTitle.setText(getResources().getString(R.string.viper_connect_setup));
        toolbar.setNavigationIcon(R.drawable.ic_action_back_branded);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    void onStandAloneClick() {
        startActivity(Henson.with(this)
                .gotoVehicleSettingsActivity()
                .deviceId(deviceId)
                .action(2)
                .build());
    }

    void onNgmmDeviceClick() {
        startActivity(Henson.with(this)
                .gotoLinkVehicleActivity()
                .deviceId(deviceId)
                .isViperConnect(true)
                .isViperConnectNewInstall(true)
                .build());
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_viper_connect_vehicle_setup;
    }
}
