/*
 * Runs a screen that scans over Bluetooth LE for devices in pairing mode, lets the user pick one
 * and pairs with it through the injected presenter. Before each scan, checkPreconditions checks
 * location permission, then the Bluetooth radio, then location services, and shows a fix-up dialog
 * for the first one that fails. The presenter answers through the view callbacks:
 * updatePairingList fills the list, errorRetrievingPairingList maps scan errors back to the same
 * dialogs, and handlePairingDone opens the add-vehicle flow or an error. Results from settings
 * screens only set a flag, so the checks run again in onResume once the screen is visible.
 */
package com.melrotro.viper.fragment

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.provider.Settings
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.melrotro.viper.R
import com.melrotro.viper.activity.RequestCode
import com.melrotro.viper.activity.vehicle.settings.bluetooth.BluetoothDialogHelper
import com.melrotro.viper.adapter.RecyclerViewListAdapter
import com.melrotro.viper.api.json.response.NgmmCommandStatus
import com.melrotro.viper.fragment.presenters.PairingSearchPresenter
import com.melrotro.viper.fragment.views.PairingSearchView
import com.melrotro.viper.navigation.Henson
import com.melrotro.viper.ngmm.NgmmDeviceDescriptor
import com.melrotro.viper.presentation.dialog.NgmmErrorHandler
import com.melrotro.viper.utils.isLocationDisabled
import com.melrotro.viper.utils.bluetooth.isPhoneBluetoothOff
import com.melrotro.viper.utils.image.setTintCompat
import com.polidea.rxandroidble.exceptions.BleScanException

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_pairing_search.*

import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

import timber.log.Timber

class PairingSearchFragment : BaseFragment(), PairingSearchView, FragmentInjectable {

    companion object {
        const val TAG_PAIRING_LIST = "pairingList"
    }

    @Inject
    lateinit var presenter: PairingSearchPresenter

    /**
     * Set by onActivityResult and cleared in onResume, so each qualifying activity result triggers
     * exactly one new check.
     */
    private var checkPreconditionsFlag: Boolean = false
    /**
     * Overwritten with the presenter's answer on each Next click.
     */
    private var doesDeviceExist: Boolean = false
    /**
     * Stays null until a row is tapped; while it is null the Next click does nothing.
     */
    private var selectedItem: NgmmDeviceDescriptor? = null

    /**
     * Built once per attach and passed to every adapter as the marker for the selected row; stays
     * null if there is no context or the drawable cannot be found.
     */
    private var selectedItemDrawable: Drawable? = null

    override fun onAttach(context: Context?) {
        super.onAttach(context)

        context?.let {
            // Loaded in onAttach so it already exists when onViewCreated builds the first adapter.
            selectedItemDrawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_check_smartstart_small, null)?.apply { setTintCompat(it, R.color.accent_color) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The unbinder is kept so onDestroyView can release the ButterKnife views bound here.
        val view = inflater.inflate(R.layout.fragment_pairing_search, container, false)
            .also { unbinder = ButterKnife.bind(this, it) }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        devicesListRecyclerView.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
        devicesListRecyclerView.addItemDecoration(DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL).apply {
            // If the divider drawable is missing, return@apply skips setDrawable and the
            // decoration keeps its default divider.
            setDrawable(ContextCompat.getDrawable(view.context, R.drawable.bg_list_divider) ?: return@apply)
        })
        // Starts with an empty list; updatePairingList swaps in a new adapter with each scan
        // result.
        devicesListRecyclerView.adapter = RecyclerViewListAdapter(emptyList(), R.layout.item_device_in_pairing, ::getTextFromDevice, ::handleItemSelection, selectedItemDrawable)

        // The view must be attached before checkPreconditions, because that call may start the
        // presenter's scan right away.
        presenter.attachView(this)

        checkPreconditions()

        setupToolbar()
    }

    override fun onResume() {
        super.onResume()
        if (checkPreconditionsFlag) {
            checkPreconditionsFlag = false
            checkPreconditions()
        }
    }

    private fun checkPreconditions() {
        context?.run {
            // The branches are tried in order and only the first failing one runs, so a phone
            // missing permission and with Bluetooth off first sees the permission request and only
            // the request.
            when {
                !EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION) -> requestLocationPermission()
                isPhoneBluetoothOff() -> showBluetoothDisabledError()
                isLocationDisabled() -> showEnableLocationServicesDialog()
                else -> {
                    // Scan and Next stay disabled while scanning; updatePairingList enables Scan
                    // again, and only a new selection enables Next.
                    presenter.searchBluetoothDevicesInPairingMode()
                    showProgress()
                    listState.visibility = View.GONE
                    scanButton.isEnabled = false
                    nextButton.isEnabled = false
                }
            }
        }
    }

    private fun setupToolbar() {
        toolbarTitleTextView.text = getString(R.string.ds4_search_title)
        toolbar.navigationIcon = ContextCompat.getDrawable(toolbar.context, R.drawable.ic_action_back_branded)
        toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
    }

    override fun onDestroyView() {
        presenter.detachView(false)
        unbinder?.unbind()
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A check is rerun after any RESULT_OK, or after any result for the location settings
        // request, since that settings screen is left with Back. For example, a refused Bluetooth
        // enable returns RESULT_CANCELED with TURN_BLUETOOTH_ON and sets nothing.
        when {
            (resultCode == Activity.RESULT_OK) || (requestCode == RequestCode.LOCATION.ordinal) -> checkPreconditionsFlag = true
        }
    }

    private fun showProgress() {
        progressLayout.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        progressLayout.visibility = View.GONE
    }

    override fun updatePairingList(devicesInPairingMode: List<NgmmDeviceDescriptor>) {
        // The empty-state view shows only when the scan found no devices.
        listState.visibility = if (devicesInPairingMode.isEmpty()) View.VISIBLE else View.GONE
        devicesListRecyclerView.adapter = RecyclerViewListAdapter(devicesInPairingMode, R.layout.item_device_in_pairing, ::getTextFromDevice, ::handleItemSelection, selectedItemDrawable)

        hideProgress()
        scanButton.isEnabled = true
    }

    /**
     * The text shown for each row is the device's broadcast name.
     */
    private fun getTextFromDevice(item: NgmmDeviceDescriptor) = item.broadcastName

    private fun handleItemSelection(item: NgmmDeviceDescriptor) {
        // Tapping a row enables Next and keeps that device for handleNextClick.
        nextButton.isEnabled = true
        this.selectedItem = item
    }

    override fun errorRetrievingPairingList(error: Throwable) {
        Timber.e(error, "Error fetching the list of devices in pairing mode!")
        hideProgress()

        // Each BleScanException reason leads to the same dialog or request that checkPreconditions
        // uses; other reasons and other error types get the generic error dialog.
        when (error) {
            is BleScanException -> {
                when (error.reason) {
                    BleScanException.BLUETOOTH_DISABLED -> showBluetoothDisabledError()
                    BleScanException.BLUETOOTH_NOT_AVAILABLE -> showBluetoothNotAvailableError()
                    BleScanException.LOCATION_PERMISSION_MISSING -> requestLocationPermission()
                    BleScanException.LOCATION_SERVICES_DISABLED -> showEnableLocationServicesDialog()
                    else -> showUnknownErrorDialog()
                }
            }
            else -> showUnknownErrorDialog()
        }
    }

    private fun showBluetoothDisabledError() {
        BluetoothDialogHelper.getBluetoothDisabledDialog(this, RequestCode.TURN_BLUETOOTH_ON.ordinal).show()
    }

    private fun showBluetoothNotAvailableError() {
        activity?.let {
            // The positive button asks the system to turn Bluetooth on; a RESULT_OK coming back
            // sets the flag so the scan restarts in onResume.
            BluetoothDialogHelper.showBluetoothNotAvailableDialog(it, R.string.bluetooth_not_available_message, DialogInterface.OnClickListener { dialogInterface, _ ->
                startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), RequestCode.TURN_BLUETOOTH_ON.ordinal)
                dialogInterface.dismiss()
            })
        }
    }

    private fun showUnknownErrorDialog() {
        activity?.let {
            BluetoothDialogHelper.showUnknownErrorDialog(it, R.string.alert_error_message_unknown_error, DialogInterface.OnClickListener { dialogInterface, _ ->
                dialogInterface.dismiss()
            })
        }
    }

    private fun requestLocationPermission() {
        // Asks for both the Bluetooth and fine location permissions in one request under the
        // TURN_BLUETOOTH_ON code, with a rationale dialog and OK/Cancel buttons.
        val perms = arrayOf(Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_FINE_LOCATION)
        EasyPermissions.requestPermissions(
            PermissionRequest.Builder(this, RequestCode.TURN_BLUETOOTH_ON.ordinal, *perms)
                .setRationale(R.string.bluetooth_permission_rationale).setPositiveButtonText(R.string.ok).setNegativeButtonText(R.string.cancel)
                .build()
        )
    }

    private fun showEnableLocationServicesDialog() {
        activity?.let {
            // The dialog cannot be dismissed by tapping outside it. Yes opens location settings
            // under the LOCATION code, which onActivityResult always treats as a reason to check
            // again; No leaves this screen through back navigation.
            AlertDialog.Builder(it).setMessage(R.string.ble_pairing_search_rational).setCancelable(false)
                .setPositiveButton(R.string.yes, DialogInterface.OnClickListener { dialogInterface, _ ->
                    startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), RequestCode.LOCATION.ordinal)
                    dialogInterface.dismiss()
                }).setNegativeButton(R.string.no, DialogInterface.OnClickListener { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    activity?.onBackPressed()
                }).show()
        }
    }

    private fun showDeviceAlreadyPairedDialog() {
        activity?.let {
            // Only informs the user; pairing is not started and the selection stays as it was.
            AlertDialog.Builder(it).setMessage(R.string.ds4_already_exists_in_list).setCancelable(false)
                .setPositiveButton(R.string.ok, DialogInterface.OnClickListener { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }).show()
        }
    }

    override fun handlePairingDone(success: Boolean, deviceName: String?) {
        hideProgress()

        // On success the add-vehicle activity opens as a new NGMM vehicle with the paired device's
        // name; on failure NgmmErrorHandler shows the PAIRING_FAILED status.
        when {
            success -> {
                activity?.let {
                    startActivity(Henson.with(it).gotoAddBluetoothVehicleActivity().isAddingNewNgmmVehicle(true).selectedBluetoothDevice(deviceName).build())
                }
            }
            else -> NgmmErrorHandler.show(activity, NgmmCommandStatus.PAIRING_FAILED, null, null, RequestCode.TURN_BLUETOOTH_ON.ordinal)
        }
    }

    @OnClick(R.id.scanButton) fun handleScanClick() {
        // A rescan goes through all the checks again rather than calling the presenter directly.
        checkPreconditions()
    }

    @OnClick(R.id.nextButton) fun handleNextClick() {
        // A device already in the presenter's list only gets the dialog. Otherwise progress stays
        // on screen until handlePairingDone hides it.
        selectedItem?.let {
            doesDeviceExist = presenter.isDeviceAlreadyInList(it)
            when {
                doesDeviceExist -> showDeviceAlreadyPairedDialog()
                else -> {
                    showProgress()
                    presenter.pairWith(it)
                }
            }
        }
    }

    /**
     * Bound by ButterKnife in onCreateView; the list and empty-state views come from the Kotlin
     * synthetic import instead.
     */
    @BindView(R.id.communicationProgressBar) lateinit var progressLayout: ConstraintLayout
    @BindView(R.id.scanButton) lateinit var scanButton: Button
    @BindView(R.id.nextButton) lateinit var nextButton: Button

    @BindView(R.id.toolbar) lateinit var toolbar: Toolbar
    @BindView(R.id.toolbarTitleTextView) lateinit var toolbarTitleTextView: TextView

    /**
     * Set in onCreateView and used in onDestroyView to unbind the ButterKnife views.
     */
    var unbinder: Unbinder? = null
}
