/*
 * Gives installation screens a Bluetooth gate before they move on to a destination.
 * checkBluetoothAndGoToDestination gets a status for the vehicle, and for each of the three
 * blocking statuses it shows a dialog and returns. Otherwise it records the vehicle's deviceId on
 * the shared installation model and calls the destination callback. In the app-Bluetooth case,
 * dismissing the dialog reruns the whole check, so the destination is reached only after a fresh
 * check passes.
 */
package com.melrotro.viper.fragment.viperconnect

import android.content.DialogInterface

import com.melrotro.viper.R
import com.melrotro.viper.activity.RequestCode
import com.melrotro.viper.activity.vehicle.settings.bluetooth.BluetoothDialogHelper
import com.melrotro.viper.bluetooth.helper.BluetoothStatusHelper
import com.melrotro.viper.fragment.viperconnect.presenter.BaseViperConnectInstallationPresenter
import com.melrotro.viper.fragment.viperconnect.view.BaseViperConnectInstallationView
import com.melrotro.viper.manager.BluetoothStatus
import com.melrotro.viper.manager.GlobalBluetoothManager
import com.melrotro.viper.model.ViperConnectInstallationModel
import com.melrotro.viper.model.`object`.Vehicle

import javax.inject.Inject

abstract class BaseBluetoothCheckFragment<V : BaseViperConnectInstallationView, P : BaseViperConnectInstallationPresenter<V>> :
        ViperConnectInstallationFragment<V, P>(), BaseViperConnectInstallationView {

    @Inject lateinit var bluetoothStatusHelper: BluetoothStatusHelper
    @Inject lateinit var globalBluetoothManager: GlobalBluetoothManager
    @Inject lateinit var installation: ViperConnectInstallationModel

    protected fun checkBluetoothAndGoToDestination(vehicle: Vehicle,
                                                   destination: (vehicle: Vehicle) -> Unit) {
        val bluetoothStatus = bluetoothStatusHelper.getBluetoothStatus(context, vehicle)
        // A null status skips the when block and is treated like a passing status, so the code
        // goes straight on to the destination.
        bluetoothStatus?.let {
            when (it) {
                BluetoothStatus.PHONE_BLUETOOTH_DISABLED -> {
                    // The system Bluetooth dialog is started with the TURN_BLUETOOTH_ON ordinal as
                    // its request code, and this call does not continue to the destination.
                    val turnOnBluetoothDialog = BluetoothDialogHelper.getBluetoothDisabledDialog(activity,
                            RequestCode.TURN_BLUETOOTH_ON.ordinal)
                    turnOnBluetoothDialog.show()
                    return
                }
                BluetoothStatus.APP_BLUETOOTH_DISABLED -> {
                    showAppBluetoothDisabledDialog(vehicle, destination)
                    return
                }
                BluetoothStatus.VEHICLE_BLUETOOTH_DISABLED -> {
                    showBluetoothErrorDialog(R.string.vehicle_bluetooth_disabled_error)
                    return
                }
                else -> {}
            }
        }
        // The deviceId is saved only once all checks pass, and before destination runs, so the
        // destination can read it from installation.
        installation.ds4DeviceId = vehicle.deviceId
        destination(vehicle)
    }

    private fun showAppBluetoothDisabledDialog(vehicle: Vehicle,
                                               destination: (vehicle: Vehicle) -> Unit) {
        val dialog = BluetoothDialogHelper.getAppBluetoothDisabledDialog(activity, globalBluetoothManager)
        // Re-run the check once the user has enabled app Bluetooth
        dialog.setOnDismissListener(DialogInterface.OnDismissListener {
            // If app Bluetooth is still off when the dialog closes, nothing happens and the user
            // stays on this screen. If it is on, the check runs again from the start.
            if (globalBluetoothManager.isAppBluetoothEnabled) {
                checkBluetoothAndGoToDestination(vehicle, destination)
            }
        })
        // The dialog cannot be dismissed by tapping outside or pressing back, so it can only be
        // closed through its own buttons.
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun showBluetoothErrorDialog(message: Int) {
        // With no context attached, no dialog is shown and the check ends silently.
        context?.let {
            android.support.v7.app.AlertDialog.Builder(it)
                    .setTitle(R.string.bluetooth_error_dialog_title)
                    .setMessage(message)
                    .setPositiveButton(R.string.error_dismiss_ok, DialogInterface.OnClickListener { _, _ -> })
                    .create()
                    .show()
        }
    }
}
