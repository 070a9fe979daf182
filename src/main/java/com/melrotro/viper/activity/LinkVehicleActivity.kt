/*
 * Lets the user link the vehicle loaded for deviceId with one vehicle from a list of unlinked
 * vehicles. The activity is the view for LinkVehiclePresenter. onCreate asks the presenter for the
 * vehicle, and showVehicle then asks it for the unlinked vehicles. linkVehicles takes the
 * selection from the adapter. It either links the two vehicles straight away, or, on a new Viper
 * Connect install, checks Bluetooth status and range and then opens the installation flow. While a
 * request is in flight, the link button is disabled and the progress spinner is shown. Every
 * presenter callback re-enables the button before it shows its dialog.
 */
package com.melrotro.viper.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.TextView

import com.melrotro.viper.R
import com.melrotro.viper.activity.vehicle.settings.bluetooth.BluetoothDialogHelper
import com.melrotro.viper.adapter.UnlinkedVehicleAdapter
import com.melrotro.viper.bluetooth.helper.BluetoothStatusHelper
import com.melrotro.viper.fragment.viperconnect.Ds4ConfirmationFragment
import com.melrotro.viper.manager.BluetoothStatus
import com.melrotro.viper.manager.GlobalBluetoothManager
import com.melrotro.viper.model.ViperConnectUsage
import com.melrotro.viper.model.`object`.Vehicle
import com.melrotro.viper.mvp.BaseActivity
import com.melrotro.viper.navigation.Henson
import com.melrotro.viper.screen.linkage.LinkVehiclePresenter
import com.melrotro.viper.screen.linkage.LinkVehicleView
import com.melrotro.viper.service.UpdateDCSServer

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_link_vehicle.*

import timber.log.Timber

class LinkVehicleActivity : BaseActivity<LinkVehicleView, LinkVehiclePresenter>(), LinkVehicleView, InjectableActivity {

    /**
     * Set only in showVehicle. setupListTitle, showNoUnlinkedVehicles and linkVehicles read it, so
     * they throw if they run before the presenter has delivered the vehicle.
     */
    private lateinit var vehicle: Vehicle

    @Inject
    lateinit var linkVehiclePresenter: LinkVehiclePresenter

    @Inject
    lateinit var bluetoothStatusHelper: BluetoothStatusHelper

    @Inject
    lateinit var globalBluetoothManager: GlobalBluetoothManager

    /**
     * After a successful link, true goes to the dashboard and false returns the cellular device id
     * to the caller.
     */
    @JvmField
    var newVehicle: Boolean = false

    /**
     * Must be assigned before onCreate reaches presenter.getVehicle, or the lateinit read throws.
     */
    lateinit var deviceId: String

    lateinit var toolbar: Toolbar

    /**
     * When true, linkVehicles goes through the Bluetooth status and range checks instead of
     * calling the presenter's link methods.
     */
    @JvmField
    var isViperConnectNewInstall: Boolean = false
    @JvmField
    var isViperConnect: Boolean = false
    /**
     * Null or blank turns filtering off. Any other value keeps only vehicles whose bluetoothName
     * equals it, ignoring case.
     */
    @JvmField
    var ds4NameFilter: String? = ""

    /**
     * The toolbar, list and button are set up before the presenter request, because its callbacks
     * fill the list and change the button.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolBar()
        setupBluetoothVehicleList()
        setupButton()
        presenter.getVehicle(deviceId)
    }

    private fun setupToolBar() {
        val title = toolbar.findViewById<TextView>(R.id.toolbar_title)
        title.text = getString(if (isViperConnect) R.string.viper_connect_link_title else R.string.link_vehicle)
        toolbar.setNavigationIcon(R.drawable.ic_action_back_branded)
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    private fun setupBluetoothVehicleList() {
        val layoutManager = LinearLayoutManager(this@LinkVehicleActivity)
        val dividerItemDecoration = DividerItemDecoration(list.context, layoutManager.orientation)
        // The non-null assertion throws if the divider drawable cannot be resolved.
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this@LinkVehicleActivity, R.drawable.bg_list_divider)!!)
        list.layoutManager = layoutManager
        list.addItemDecoration(dividerItemDecoration)
        list.setHasFixedSize(true)
    }

    private fun setupButton() {
        progress.indeterminateDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        if (isViperConnect) linkVehicle.text = getString(R.string.next)
    }

    override fun getContentView() = R.layout.activity_link_vehicle

    override fun createPresenter() = linkVehiclePresenter

    /**
     * The vehicle is stored first, because both the title and the unlinked-vehicle query read it.
     */
    override fun showVehicle(vehicle: Vehicle) {
        this.vehicle = vehicle
        setupListTitle()
        linkVehiclePresenter.getUnlinkedVehiclesForVehicle(this.vehicle)
    }

    private fun setupListTitle() {
        // The Viper Connect title takes precedence over the Bluetooth-only check. Otherwise a
        // Bluetooth-only vehicle is offered cellular vehicles, and a cellular vehicle is offered
        // Bluetooth ones.
        val titleRes = when {
            isViperConnect -> R.string.link_viper_connect_footer
            vehicle.isBluetoothVehicleOnly -> R.string.link_to_existing_cellular_vehicle_title
            else -> R.string.link_to_existing_bluetooth_vehicle_title
        }
        linkExplanation.text = getString(titleRes)
    }

    override fun showUnlinkedVehicles(vehicles: List<Vehicle>) {
        // For example, a filter of "ds4-a" keeps a vehicle named "DS4-A", because both sides are
        // upper-cased with the default locale before comparing.
        val filteredVehicles = vehicles.filter { ds4NameFilter.isNullOrBlank() || ds4NameFilter!!.toUpperCase() == it.bluetoothName.toUpperCase() }
        // When nothing survives the filter, no adapter is set, so linkVehicles does nothing until
        // a list exists.
        if (filteredVehicles.isEmpty()) showNoUnlinkedVehicles()
        else list.adapter = UnlinkedVehicleAdapter(this@LinkVehicleActivity, filteredVehicles)
    }

    private fun showNoUnlinkedVehicles() {
        val errorMessage = if (vehicle.isBluetoothVehicleOnly) R.string.no_unlinked_bt_device else R.string.no_unlinked_cellular_device
        AlertDialog.Builder(this@LinkVehicleActivity)
                .setMessage(errorMessage)
                .create()
                .show()
    }

    override fun showError(error: Throwable) {
        Timber.e(error, "Error while retrieving the list of unlinked BT devices")
        AlertDialog.Builder(this@LinkVehicleActivity)
                .setMessage(R.string.an_unknown_error_has_occurred)
                .setPositiveButton(
                        R.string.error_dismiss_ok) { dialog, _ -> dialog.dismiss() }
                .create().show()
    }

    /**
     * Success callback from the presenter. It queues a server update for the Bluetooth vehicle's
     * name and then confirms with a dialog.
     */
    override fun showVehiclesLinked(cellularVehicle: Vehicle, bluetoothVehicle: Vehicle) {
        Timber.d("LNK :: Linking cellular device: [ ${cellularVehicle.deviceId} ] with bluetooth device: [ ${bluetoothVehicle.deviceId} ]")
        enableLinkButtonAndHideProgress()
        UpdateDCSServer.addRequestIntent(this@LinkVehicleActivity, bluetoothVehicle.bluetoothName)
        AlertDialog.Builder(this@LinkVehicleActivity)
                .setMessage(R.string.cellular_and_bluetooth_vehicles_linked)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    if (newVehicle) goToDashboard() else setResult(cellularVehicle.deviceId)
                }
                .create().show()
    }

    override fun showErrorLinkingVehicles() {
        enableLinkButtonAndHideProgress()
        AlertDialog.Builder(this@LinkVehicleActivity)
                .setMessage(R.string.could_not_link_vehicles)
                .setPositiveButton(
                        android.R.string.ok) { dialog, _ -> dialog.dismiss() }
                .create().show()
    }

    private fun disableLinkButtonAndShowProgress() {
        linkVehicle.isEnabled = false
        progress.visibility = View.VISIBLE
    }

    private fun enableLinkButtonAndHideProgress() {
        linkVehicle.isEnabled = true
        progress.visibility = View.GONE
    }

    /**
     * CLEAR_TASK together with NEW_TASK removes this activity and the rest of the back stack, so
     * Back cannot return to the linking screen.
     */
    private fun goToDashboard() {
        val intent = Henson.with(this@LinkVehicleActivity)
                .gotoDashboardActivity()
                .build()
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * Also re-entered after Bluetooth is turned on, through onActivityResult, and after app
     * Bluetooth is enabled, through the dismiss listener of that dialog.
     */
    @Suppress("UNUSED")
    fun linkVehicles() {
        val adapter = list.adapter
        // If the adapter is null or of another type, the call is ignored without any message.
        if (adapter is UnlinkedVehicleAdapter) {
            val vehicleToLink = adapter.getSelectedVehicle()
            if (vehicleToLink != null) {
                disableLinkButtonAndShowProgress()
                if (isViperConnectNewInstall) checkBluetoothAndGoToConfirmationActivity(vehicle, vehicleToLink)
                else linkVehicles(vehicleToLink)
            } else showEmptyVehicleSelectionError()
        }
    }

    /**
     * The cellular vehicle is always passed first. If the current vehicle is Bluetooth-only, the
     * selected vehicle is the cellular one; otherwise the current vehicle is.
     */
    private fun linkVehicles(vehicleToLink: Vehicle) {
        if (vehicle.isBluetoothVehicleOnly) linkVehiclePresenter.linkCellularVehicleWithBluetoothVehicle(vehicleToLink, vehicle)
        else linkVehiclePresenter.linkBluetoothVehicleWithCellularVehicle(vehicle, vehicleToLink)
    }

    private fun showEmptyVehicleSelectionError() {
        AlertDialog.Builder(this@LinkVehicleActivity)
                .setMessage(R.string.select_a_vehicle_first_error)
                .setPositiveButton(
                        android.R.string.ok) { dialog, _ -> dialog.dismiss() }
                .create().show()
    }

    /**
     * Returns RESULT_OK with the cellular device id under EXTRA_RETURN_RESULT, then closes the
     * activity.
     */
    private fun setResult(cellularDeviceId: String) {
        val resultIntent = Intent()
        resultIntent.putExtra(Intent.EXTRA_RETURN_RESULT, cellularDeviceId)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    private fun checkBluetoothAndGoToConfirmationActivity(viperConnect: Vehicle, bluetoothVehicle: Vehicle) {
        // Each branch that shows a dialog sets this so the button is re-enabled here. The
        // range-check branch leaves progress showing until showBluetoothRangeValidation or
        // showBluetoothRangeValidationError runs.
        var buttonStateUpdated = false
        when (bluetoothStatusHelper.getBluetoothStatus(this@LinkVehicleActivity, bluetoothVehicle)) {
            BluetoothStatus.PHONE_BLUETOOTH_DISABLED -> {
                // The ordinal of TURN_BLUETOOTH_ON is the request code that onActivityResult
                // compares against.
                BluetoothDialogHelper.getBluetoothDisabledDialog(this@LinkVehicleActivity, RequestCode.TURN_BLUETOOTH_ON.ordinal).show()
                buttonStateUpdated = true
            }
            BluetoothStatus.APP_BLUETOOTH_DISABLED -> {
                showAppBluetoothDisabledDialog()
                buttonStateUpdated = true
            }
            BluetoothStatus.VEHICLE_BLUETOOTH_DISABLED -> {
                showBluetoothErrorDialog(R.string.vehicle_bluetooth_disabled_error)
                buttonStateUpdated = true
            }
            else -> presenter.checkVehicleIsInRange(viperConnect, bluetoothVehicle)
        }
        if (buttonStateUpdated) enableLinkButtonAndHideProgress()
    }

    private fun showAppBluetoothDisabledDialog() {
        BluetoothDialogHelper.getAppBluetoothDisabledDialog(this@LinkVehicleActivity, globalBluetoothManager).apply {
            // When the dialog is dismissed, linking is retried only if app Bluetooth is now
            // enabled. The dialog is made non-cancelable.
            setOnDismissListener {
                if (globalBluetoothManager.isAppBluetoothEnabled()) linkVehicles()
            }
            setCancelable(false)
        }.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a RESULT_OK answer to the Bluetooth-on request restarts linking. Other results are
        // ignored, and the superclass method is not called.
        if (requestCode == RequestCode.TURN_BLUETOOTH_ON.ordinal && resultCode == Activity.RESULT_OK) linkVehicles()
    }

    /**
     * Called after the presenter's range check. When in range, it opens Viper Connect installation
     * for both device ids, starting at the DS4 confirmation fragment; otherwise it shows a
     * disconnected error.
     */
    override fun showBluetoothRangeValidation(viperConnect: Vehicle, bluetoothVehicle: Vehicle, inRange: Boolean) {
        enableLinkButtonAndHideProgress()
        if (inRange) {
            startActivity(
                    Henson.with(this@LinkVehicleActivity)
                            .gotoViperConnectInstallationActivity()
                            .viperConnectDeviceId(viperConnect.deviceId)
                            .ds4DeviceId(bluetoothVehicle.deviceId)
                            .usage(ViperConnectUsage.PAIRED_EXISTING_DS4)
                            .firstFragment(Ds4ConfirmationFragment::class.java.name)
                            .build())
        } else {
            AlertDialog.Builder(this@LinkVehicleActivity)
                    .setMessage(R.string.bluetooth_disconnected_error)
                    .setPositiveButton(
                            R.string.error_dismiss_ok) { dialog, _ -> dialog.dismiss() }
                    .create().show()
        }
    }

    override fun showBluetoothRangeValidationError(error: Throwable) {
        enableLinkButtonAndHideProgress()
        AlertDialog.Builder(this@LinkVehicleActivity)
                .setMessage(R.string.bluetooth_range_check_error)
                .setPositiveButton(
                        R.string.error_dismiss_ok) { dialog, _ -> dialog.dismiss() }
                .create().show()
    }

    /**
     * message is a string resource id and is shown under a fixed Bluetooth error title.
     */
    private fun showBluetoothErrorDialog(message: Int) {
        AlertDialog.Builder(this@LinkVehicleActivity)
                .setTitle(R.string.bluetooth_error_dialog_title)
                .setMessage(message)
                .setPositiveButton(R.string.error_dismiss_ok) { dialog, _ -> dialog.dismiss() }
                .create().show()
    }
}
