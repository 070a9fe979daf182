/*
 * Shows the trusted Bluetooth devices stored for `bluetoothMacAddress` and runs one of two flows
 * picked by `action`: freeing a slot by deleting devices, or checking that a paired device now
 * appears in the list. onCreate asks the presenter to load the list, and the presenter answers
 * through the view callbacks overridden here. In the max-devices flow, deletions go
 * confirmDeviceDeletion, then presenter.deleteDevice, then showConfiguredDeviceDeleted or
 * showErrorDeletingDevice. The action button calls validateNumberOfDevices, which leads to
 * goToNextScreen, deleteDeviceToGoToNextScreen or showErrorGettingDevicesNumber. In the confirm
 * flow, presenter.loadViperConnect leads to viperConnectLoaded, which offers either finish or
 * cancel/retry.
 */
package com.melrotro.viper.screen.bluetooth

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import co.renrorio.directardware.ngmm.whitelist.TrustedDevice
import co.renrorio.directardware.ngmm.whitelist.TrustedDevices

import com.melrotro.viper.R
import com.melrotro.viper.activity.InjectableActivity
import com.melrotro.viper.manager.NgmmCommandManager
import com.melrotro.viper.model.`object`.Vehicle
import com.melrotro.viper.mvp.BaseActivity
import com.melrotro.viper.navigation.Henson

import javax.inject.Inject

import timber.log.Timber

class BluetoothConfiguredDevicesActivity : BaseActivity<BluetoothConfiguredDevicesView, BluetoothConfiguredDevicesPresenter>(), BluetoothConfiguredDevicesView, InjectableActivity {

    /**
     * Injected instance handed back by createPresenter; as a lateinit it throws if read before
     * injection has assigned it.
     */
    @Inject
    lateinit var bluetoothConfiguredDevicesPresenter: BluetoothConfiguredDevicesPresenter

    /**
     * Sent to the presenter to load, delete and validate devices; onCreate reads it, so it must be
     * assigned before then.
     */
    lateinit var bluetoothMacAddress: String

    lateinit var bluetoothDeviceId: String

    /**
     * Picks the flow and holds one of the companion constants; any value other than
     * ACTION_MAX_DEVICES_REACHED takes the confirm branches.
     */
    @JvmField
    var action = ACTION_MAX_DEVICES_REACHED

    /**
     * Set only while a deletion is running, so the result callbacks can close it; null otherwise.
     */
    private var deletionDialog: ProgressDialog? = null

    /**
     * Used only in the confirm flow to look up the vehicle, and forwarded to the pairing screen.
     */
    lateinit var viperConnectDeviceId: String

    lateinit var toolbar: Toolbar

    override fun createPresenter(): BluetoothConfiguredDevicesPresenter {
        return bluetoothConfiguredDevicesPresenter
    }

    /**
     * The load request goes out before the views are set up, and its result arrives later through
     * showConfiguredDevices or showErrorGettingConfiguredBluetoothDevices. Each of these hides the
     * loading indicator shown at the end here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.loadConfiguredBluetoothDevices(bluetoothMacAddress)
        setupToolbar()
        setupActionDescription()
        setupButtons()
        setupList()
        setLoadingVisibility(View.VISIBLE)
    }

    private fun setupToolbar() {
        toolbar.findViewById<TextView>(R.id.tbTitle).text = getString(if (action == ACTION_MAX_DEVICES_REACHED) R.string.max_devices_reached else R.string.confirm)
        // INVISIBLE keeps the option's space in the toolbar; showCancelRetryOptions later fills
        // and shows it.
        toolbar.findViewById<TextView>(R.id.tbOption).visibility = View.INVISIBLE
        toolbar.setNavigationIcon(R.drawable.ic_action_back_branded)
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    private fun setupActionDescription() {
        val description = (if (action == ACTION_MAX_DEVICES_REACHED) R.string.reached_maximum_number_devices_error_message else R.string.confirm_viper_connect)
        findViewById<TextView>(R.id.actionDescription).text = getString(description)
    }

    /**
     * Only tints the action progress spinner white; the button's text and visibility are set later
     * by the flow callbacks.
     */
    private fun setupButtons() {
        val progress = findViewById<ProgressBar>(R.id.configuredDevicesProgress)
        progress.indeterminateDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
    }

    private fun setupList() {
        with(LinearLayoutManager(this)) {
            // Takes orientation from the layout manager, vertical by default, so the dividers run
            // between rows.
            val dividerItemDecoration = DividerItemDecoration(this@BluetoothConfiguredDevicesActivity, orientation)
            val dividerDrawable = ContextCompat.getDrawable(this@BluetoothConfiguredDevicesActivity, R.drawable.bg_list_divider)
            // The `!!` throws if the divider drawable cannot be loaded.
            dividerItemDecoration.setDrawable(dividerDrawable!!)

            findViewById<RecyclerView>(R.id.configuredDeviceList).layoutManager = this
            findViewById<RecyclerView>(R.id.configuredDeviceList).addItemDecoration(dividerItemDecoration)
            findViewById<RecyclerView>(R.id.configuredDeviceList).setHasFixedSize(true)
        }
    }

    override fun getContentView(): Int {
        return R.layout.activity_bluetooth_configured_devices
    }

    /**
     * Asks before leaving: yes abandons the setup and goes to the dashboard, no only closes the
     * dialog.
     */
    private fun cancelViperConnectConfiguration() {

        AlertDialog.Builder(this).setMessage(R.string.viper_connect_cancel_confirmation).setNegativeButton(R.string.no) { dialog, _ ->
            dialog.dismiss()
        }.setPositiveButton(R.string.yes) { _, _ ->
            goToDashboard()
        }.create().show()

    }

    private fun goToDashboard() {
        with(Henson.with(this@BluetoothConfiguredDevicesActivity).gotoDashboardActivity().build()) {
            // CLEAR_TOP with SINGLE_TOP reuses a dashboard already in the task and closes the
            // activities above it, instead of stacking a new one.
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(this)
        }
    }

    private fun setLoadingVisibility(visibility: Int) {
        findViewById<ProgressBar>(R.id.loading).visibility = visibility
        findViewById<TextView>(R.id.loadingText).visibility = visibility
    }

    /**
     * Not cancelable by touch or back, so the user waits until the presenter reports success or
     * failure.
     */
    private fun showDeletionInProgressDialog() {
        deletionDialog = ProgressDialog(this)
        deletionDialog?.setMessage(getString(R.string.deleting_device))
        deletionDialog?.setCanceledOnTouchOutside(false)
        deletionDialog?.setCancelable(false)
        deletionDialog?.show()
    }

    private fun dismissDeletionInProgressDialog() {
        deletionDialog?.dismiss()
        deletionDialog = null
    }

    /**
     * In the max-devices flow, the list is shown right away with a delete listener and no
     * highlighted name. In the confirm flow, nothing is shown yet: the devices go back to the
     * presenter, which returns them with the vehicle in viperConnectLoaded.
     */
    override fun showConfiguredDevices(devices: TrustedDevices) {
        setLoadingVisibility(View.GONE)
        if (action == ACTION_MAX_DEVICES_REACHED) {
            val deleteListener = object : DeleteListener {
                override fun delete(device: TrustedDevice) {
                    confirmDeviceDeletion(device)
                }
            }
            findViewById<RecyclerView>(R.id.configuredDeviceList).adapter = ConfiguredDevicesAdapter(this, devices, NgmmCommandManager.getPhoneId(this), null, deleteListener)
        } else {
            presenter.loadViperConnect(viperConnectDeviceId, devices)
        }
    }

    override fun viperConnectLoaded(vehicle: Vehicle, devices: TrustedDevices) {
        // substring(5, 9) takes the four characters at indices 5 to 8, so an airId of
        // "ABCDE1234XYZ" puts "1234" into the format string; an airId shorter than 9 characters
        // throws.
        val viperConnectDisplayName = getString(R.string.viper_connect_prefix_applier, vehicle.airId.substring(5, 9))
        // Matches on exact equality with the formatted display name.
        val foundViperConnectDevice = devices.list.find { it.displayName == viperConnectDisplayName } != null

        if (foundViperConnectDevice) {
            showFinishButton()
        } else {
            showCancelRetryOptions()
        }

        // Passes the name to highlight and a null delete listener, so rows cannot be deleted in
        // the confirm flow.
        findViewById<RecyclerView>(R.id.configuredDeviceList).adapter = ConfiguredDevicesAdapter(this, devices, NgmmCommandManager.getPhoneId(this), viperConnectDisplayName, null)
    }

    private fun showFinishButton() {
        findViewById<Button>(R.id.actionButton).text = getString(R.string.finish)
        findViewById<Button>(R.id.actionButton).visibility = View.VISIBLE
    }

    private fun showCancelRetryOptions() {
        toolbar.findViewById<TextView>(R.id.tbOption).text = getString(R.string.cancel)
        toolbar.findViewById<TextView>(R.id.tbOption).setOnClickListener({ cancelViperConnectConfiguration() })
        toolbar.findViewById<TextView>(R.id.tbOption).visibility = View.VISIBLE
        findViewById<Button>(R.id.actionButton).text = getString(R.string.viper_connect_retry)
        findViewById<Button>(R.id.actionButton).visibility = View.VISIBLE
    }

    /**
     * OK shows the blocking progress dialog before the presenter call; the dialog is closed by
     * showConfiguredDeviceDeleted or showErrorDeletingDevice.
     */
    private fun confirmDeviceDeletion(device: TrustedDevice) {
        AlertDialog.Builder(this).setMessage(getString(R.string.confirm_device_deletion, device.displayName)).setPositiveButton(android.R.string.ok) { _, _ ->
            showDeletionInProgressDialog()
            presenter.deleteDevice(bluetoothMacAddress, device)
        }.setNegativeButton(android.R.string.cancel) { dialog, _ ->
            dialog.dismiss()
        }.create().show()
    }

    /**
     * Shows the action button after a successful deletion so the user can try to continue.
     */
    override fun showConfiguredDeviceDeleted() {
        dismissDeletionInProgressDialog()
        Toast.makeText(this, R.string.device_deleted_with_success, Toast.LENGTH_SHORT).show()
        findViewById<Button>(R.id.actionButton).visibility = View.VISIBLE
    }

    override fun showErrorGettingConfiguredBluetoothDevices(error: Throwable) {
        setLoadingVisibility(View.GONE)
        Timber.e(error)
        AlertDialog.Builder(this).setMessage(R.string.error_retrieving_bluetooth_configured_devices).setPositiveButton(android.R.string.ok) { dialog, _ ->
            dialog.dismiss()
        }.create().show()
        // Only the confirm flow gets cancel/retry on a load error; the max-devices flow shows just
        // the alert.
        if (action == ACTION_CONFIRM_PAIRED_DEVICES) {
            showCancelRetryOptions()
        }
    }

    /**
     * In the max-devices flow, the presenter counts the remaining devices while the button is
     * locked. In the confirm flow, the button text set by showFinishButton or
     * showCancelRetryOptions picks the branch. Finish goes to the dashboard; retry returns
     * RESULT_OK to the caller and closes this screen.
     */
    fun actionButtonClicked() {
        if (action == ACTION_MAX_DEVICES_REACHED) {
            disableNextButtonAndShowProgress()
            presenter.validateNumberOfDevices(bluetoothMacAddress)
        } else {
            if (findViewById<Button>(R.id.actionButton).text == getString(R.string.finish)) {
                goToDashboard()
            } else {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    private fun showProgress() {
        findViewById<ProgressBar>(R.id.configuredDevicesProgress).visibility = View.VISIBLE
    }

    private fun hideProgress() {
        findViewById<ProgressBar>(R.id.configuredDevicesProgress).visibility = View.GONE
    }

    private fun disableNextButtonAndShowProgress() {
        findViewById<Button>(R.id.actionButton).isEnabled = false
        showProgress()
    }

    private fun enableNextButtonAndHideProgress() {
        findViewById<Button>(R.id.actionButton).isEnabled = true
        hideProgress()
    }

    /**
     * Unlocks the button before launching pairing with both ids; this activity stays on the back
     * stack.
     */
    override fun goToNextScreen() {
        enableNextButtonAndHideProgress()

        startActivity(Henson.with(this@BluetoothConfiguredDevicesActivity).gotoPairingViperConnectActivity()
                .bluetoothDeviceId(bluetoothDeviceId)
                .viperConnectDeviceId(viperConnectDeviceId)
                .build())
    }

    /**
     * The presenter found that no slot is free yet, so the button is unlocked and the user is
     * asked to delete a device.
     */
    override fun deleteDeviceToGoToNextScreen() {
        enableNextButtonAndHideProgress()

        AlertDialog.Builder(this).setMessage(R.string.delete_at_least_one_device).setPositiveButton(android.R.string.ok) { dialog, _ ->
            dialog.dismiss()
        }.create().show()
    }

    /**
     * Logs the error and unlocks the button without telling the user, so they can simply press
     * again.
     */
    override fun showErrorGettingDevicesNumber() {
        Timber.e("Could not get the number of devices")
        enableNextButtonAndHideProgress()
    }

    /**
     * Closes the blocking dialog before the error alert so the alert is not hidden behind it.
     */
    override fun showErrorDeletingDevice() {
        dismissDeletionInProgressDialog()
        AlertDialog.Builder(this).setMessage(R.string.error_deleting_bt_device).setPositiveButton(android.R.string.ok) { dialog, _ ->
            dialog.dismiss()
        }.create().show()
    }

    /**
     * Values for `action`: 1 selects the deletion flow, 2 the confirm flow.
     */
    companion object {
        const val ACTION_MAX_DEVICES_REACHED = 1
        const val ACTION_CONFIRM_PAIRED_DEVICES = 2
    }
}
