/*
 * Shows instructions for adding a legacy Bluetooth module and leads on to vehicle assignment.
 * onCreate sets the toolbar title and back arrow, and the assign button starts the add-vehicle
 * screen through a Henson-built intent.
 */
package com.melrotro.viper.activity

import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.melrotro.viper.R
import com.melrotro.viper.navigation.Henson

class AddLegacyBluetoothModuleInstructionsActivity : AbstractSmartstartActivity() {

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.title)
    lateinit var toolbarTitle: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbarTitle.text = resources.getString(R.string.add_bluetooth_module)
        toolbar.setNavigationIcon(R.drawable.ic_action_back_branded)
        // Routing the arrow through onBackPressed gives it the same handling as the system back
        // button.
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    @OnClick(R.id.assignVehicleBtn)
    internal fun onAssignVehicleClick() {
        // The flag is passed as false to the target activity and is the only extra set here.
        startActivity(Henson.with(this)
                .gotoAddBluetoothVehicleActivity()
                .isAddingNewNgmmVehicle(false)
                .build())
    }

    override fun getContentView(): Int {
        return R.layout.activity_add_legacy_bluetooth_module_instructions
    }
}
