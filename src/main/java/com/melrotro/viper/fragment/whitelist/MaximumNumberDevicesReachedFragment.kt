/*
 * Lets the user delete phones from a connected device's white list until it has room for a
 * requested number of new rows, and then finishes the host activity with RESULT_OK. The list is
 * read through the injected installation model's connection once the view exists. Each delete is
 * chained with a fresh read, so the shown list follows the device. All dialogs share the single
 * currentAlertDialog slot, and each new dialog dismisses the one before it. Back press and the
 * done button both compare the required rows plus the listed devices against MAX_DEVICES before
 * the activity may finish.
 */
package com.melrotro.viper.fragment.whitelist

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.View

import co.renrorio.directardware.ngmm.whitelist.TrustedDevice
import co.renrorio.directardware.ngmm.whitelist.TrustedDevices

import com.melrotro.viper.R
import com.melrotro.viper.application.ViperApplication
import com.melrotro.viper.dependencies.component.ViperConnectInstallationComponent
import com.melrotro.viper.interfaces.BackPressListener
import com.melrotro.viper.model.ViperConnectInstallationModel
import com.melrotro.viper.rx.schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Capacity of the white list; deletionNeeded subtracts it from the listed devices plus the
 * required rows.
 */
const val MAX_DEVICES = 16

class MaximumNumberDevicesReachedFragment : BaseWhiteListFragment(), BackPressListener {

    private var currentAlertDialog: AlertDialog? = null

    @Inject
    lateinit var installation: ViperConnectInstallationModel

    /**
     * Number of new entries the caller needs room for; it stays 1 when no argument was passed.
     */
    private var rowsRequired = 1

    /**
     * Returned by getActionDelegate as the per-item action; the clicked view is ignored, and any
     * open dialog is dismissed before the confirmation is stored and shown.
     */
    private val showDeleteConfirmation: (View, TrustedDevice) -> Unit = { _: View, device: TrustedDevice ->
        currentAlertDialog?.dismiss()
        currentAlertDialog = showDeleteConfirmationDialog(device)
        currentAlertDialog?.show()
    }

    companion object {
        private const val EXTRA_ROWS_REQUIRED = "rowsRequired"

        /**
         * The row count travels in the fragment arguments so that it survives recreation; onCreate
         * reads it back, falling back to 1.
         */
        fun newInstance(rowsRequired: Int) = MaximumNumberDevicesReachedFragment().apply {
            val bundle = Bundle()
            bundle.putInt(EXTRA_ROWS_REQUIRED, rowsRequired)
            arguments = bundle
        }
    }

    override fun getItemLayout() = R.layout.item_white_list

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Injection runs in onAttach so that installation is set before onViewCreated loads the
        // list; the cast requires the application to be a ViperApplication.
        inject((activity?.application as ViperApplication).viperConnectInstallationComponent)
    }

    private fun inject(viperConnectInstallationComponent: ViperConnectInstallationComponent) {
        viperConnectInstallationComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            rowsRequired = args.getInt(EXTRA_ROWS_REQUIRED, 1)
        }
    }

    override fun getToolbarTitle() = getString(R.string.max_devices_reached)

    /**
     * The getters are evaluated on each read and are not cached; the action is disabled for the
     * current phone and for any device whose isDeletable check fails for phoneId.
     */
    override fun generateItem(device: TrustedDevice): TrustedDeviceItem {
        return object : TrustedDeviceItem {
            override val trustedDevice: TrustedDevice
                get() = device
            override val isCurrentPhone: Boolean
                get() = this@MaximumNumberDevicesReachedFragment.isCurrentPhone(device)
            override val isActionEnabled: Boolean
                get() = !this@MaximumNumberDevicesReachedFragment.isCurrentPhone(device) && device.isDeletable(phoneId)
        }
    }

    // region life cycle relates methods

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadWhiteList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissed here so that no dialog stays on screen after the view is gone.
        currentAlertDialog?.dismiss()
    }

    private fun loadWhiteList() {
        // Without a connection the list cannot be read, so the only way out is the dialog that
        // finishes with RESULT_CANCELED.
        if (!installation.isDs4ConnectionEstablished) {
            showNotConnectToDeviceDialog()
            return
        }
        showProgress()
        // retry(2) allows up to three attempts, and because timeout comes after it, the 20 second
        // limit covers all attempts together; on success the adapter is filled, and on failure a
        // retry dialog is offered.
        addSubscription(installation.ds4Connection!!.whiteList()
                .pairedPhones()
                .retry(2)
                .timeout(20, TimeUnit.SECONDS)
                .schedulers()
                .subscribe({ trustedDevices: TrustedDevices? ->
                    hideProgress()
                    unsubscribeAll()
                    setAdapter(trustedDevices!!.list)
                }, { throwable: Throwable? ->
                    hideProgress()
                    unsubscribeAll()
                    showNotConnectToDeviceWithRetryDialog()
                }))
    }

    private fun showNotConnectToDeviceWithRetryDialog() {
        currentAlertDialog?.dismiss()
        activity?.let {
            currentAlertDialog = AlertDialog.Builder(it)
                    .setTitle(R.string.error)
                    .setMessage(R.string.we_are_no_longer_connected_to_the_device)
                    .setCancelable(false)
                    .setPositiveButton(R.string.retry, { dialog, _ ->
                        dialog!!.dismiss()
                        // Retry runs the whole load again, including the connection check.
                        loadWhiteList()
                    })
                    .setNegativeButton(R.string.cancel, { dialog, _ ->
                        finishWithResult(Activity.RESULT_CANCELED)
                        dialog!!.dismiss()
                    })
                    .show()
        }
    }

    // endregion

    // region dialogs and finish

    private fun finishWithResult(resultCode: Int) {
        activity?.let {
            it.setResult(resultCode)
            it.finish()
        }
    }

    // endregion

    override fun getActionDelegate(): (View, TrustedDevice) -> Unit {
        return showDeleteConfirmation
    }

    //Callback when back is pressed
    override fun onBackPress(): Boolean {
        // Back is always consumed; without enough deletions the user must confirm leaving, which
        // then finishes with RESULT_CANCELED.
        if (!hasDeletedEnoughDevices()) {
            showDeviceDeletionNeededDialog()
        } else {
            finishWithResult(Activity.RESULT_OK)
        }
        return true
    }

    private fun showDeviceDeletionNeededDialog() {
        currentAlertDialog?.dismiss()
        activity?.let {
            currentAlertDialog = AlertDialog.Builder(it)
                    .setTitle(R.string.confirmation)
                    .setMessage(getString(R.string.white_list_back_pending_device_message))
                    .setCancelable(false)
                    .setPositiveButton(R.string.yes, { dialog, _ ->
                        dialog!!.dismiss()
                        finishWithResult(Activity.RESULT_CANCELED)
                    })
                    .setNegativeButton(R.string.no, { dialog, _ ->
                        dialog!!.dismiss()
                    })
                    .show()
        }
    }

    /**
     * Deletes by the device's index and then re-reads the list, so the indexes and the count used
     * by deletionNeeded match the device.
     */
    override fun deleteDevice(trustedDevice: TrustedDevice) {
        if (!installation.isDs4ConnectionEstablished) {
            showNotConnectToDeviceDialog()
            return
        }
        showProgress()
        // andThen starts the list read only after the delete completes; a failure or timeout in
        // either step goes to the error dialog, and the retry and timeout are applied to each step
        // separately.
        addSubscription(installation.ds4Connection!!.whiteList().deletePhone(trustedDevice.index)
                .retry(2)
                .timeout(20, TimeUnit.SECONDS)
                .andThen(installation.ds4Connection!!.whiteList()
                        .pairedPhones()
                        .retry(2)
                        .timeout(20, TimeUnit.SECONDS))
                .schedulers()
                .subscribe({ trustedDevices: TrustedDevices? ->
                    hideProgress()
                    unsubscribeAll()
                    setAdapter(trustedDevices!!.list)
                }, { throwable: Throwable ->
                    hideProgress()
                    unsubscribeAll()
                    showErrorDeletingDeviceDialog(trustedDevice)
                }))
    }

    private fun showNotConnectToDeviceDialog() {
        currentAlertDialog?.dismiss()
        activity?.let {
            currentAlertDialog = AlertDialog.Builder(it)
                    .setTitle(R.string.error)
                    .setMessage(R.string.we_are_no_longer_connected_to_the_device)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok, { dialog, _ ->
                        dialog!!.dismiss()
                        finishWithResult(Activity.RESULT_CANCELED)
                    })
                    .show()
        }
    }

    private fun showErrorDeletingDeviceDialog(trustedDevice: TrustedDevice) {
        currentAlertDialog?.dismiss()
        activity?.let {
            currentAlertDialog = AlertDialog.Builder(it)
                    .setTitle(R.string.error)
                    .setMessage(R.string.error_deleting_device)
                    .setCancelable(false)
                    .setPositiveButton(R.string.retry, { dialog, _ ->
                        dialog!!.dismiss()
                        // Retry calls deleteDevice again with the same device, which repeats the
                        // connection check; cancel only closes the dialog and leaves the user on
                        // the list.
                        deleteDevice(trustedDevice)
                    })
                    .setNegativeButton(R.string.cancel, { dialog, _ ->
                        dialog!!.dismiss()
                    })
                    .show()
        }
    }

    private fun hasDeletedEnoughDevices(): Boolean {
        // True when the white list has room for the required rows
        return deletionNeeded <= 0
    }

    private val deletionNeeded: Int
        get() {
            // Example: with rowsRequired 2 and 15 listed devices this gives 2 + 15 - 16 = 1
            // deletion needed; with 14 devices it gives 0, and hasDeletedEnoughDevices becomes
            // true.
            return (rowsRequired + getNumberOfTrustedDevices()) - MAX_DEVICES
        }

    /**
     * Called from outside the fragment for the done button; it runs the same check as back press,
     * but it reports how many devices must still be deleted instead of offering to leave.
     */
    fun doneButtonClick() {
        if (!hasDeletedEnoughDevices()) {
            showDeletionNeededDialog(deletionNeeded)
        } else {
            finishWithResult(Activity.RESULT_OK)
        }
    }

    private fun showDeletionNeededDialog(deletionsNeeded: Int) {
        currentAlertDialog?.dismiss()
        activity?.let {
            currentAlertDialog = AlertDialog.Builder(it)
                    .setTitle(R.string.information)
                    .setMessage(getString(R.string.please_delete_x_devices_before_continuing, deletionsNeeded))
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok, { dialog, _ ->
                        dialog!!.dismiss()
                    })
                    .show()
        }
    }
}
