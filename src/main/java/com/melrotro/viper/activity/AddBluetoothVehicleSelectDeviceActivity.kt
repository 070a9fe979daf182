package com.melrotro.viper.activity

import android.os.Bundle

import com.melrotro.viper.R
import com.melrotro.viper.fragment.PairingSearchFragment

/**
 * First step of adding a Bluetooth vehicle: PairingSearchFragment finds the modules in pairing
 * mode, pairs the chosen one and goes on to naming the vehicle.
 */
class AddBluetoothVehicleSelectDeviceActivity : AbstractSmartstartActivity() {

    override fun getContentView(): Int = R.layout.activity_add_bluetooth_vehicle_select_device

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation the fragment manager restores the search fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(android.support.design.R.id.container, PairingSearchFragment(), PairingSearchFragment.TAG_PAIRING_LIST)
                    .commit()
        }
    }
}
