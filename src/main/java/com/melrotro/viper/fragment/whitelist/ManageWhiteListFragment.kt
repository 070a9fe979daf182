/*
 * Shows the trusted-device whitelist stored on a vehicle's DS4 and lets the user make an entry
 * primary, rename it or delete it. When the view is created, the vehicle device id is read from
 * the arguments and the vehicle is loaded. The vehicle's Bluetooth address is then kept in
 * macAddress, and the whitelist is fetched and handed to the adapter. Each later popup action
 * sends a command through ngmmCommandManager keyed by that address, and each success returns a
 * whole TrustedDevices list that replaces the adapter's data. Deleting the current phone instead
 * checks whether the DS4 is in range, runs the remove-or-unlink use case and then navigates away.
 */
package com.melrotro.viper.fragment.whitelist

import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.PopupMenu
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import co.renrorio.directardware.ngmm.whitelist.TrustedDevice
import co.renrorio.directardware.ngmm.whitelist.TrustedDevices

import com.melrotro.viper.R
import com.melrotro.viper.fragment.FragmentInjectable
import com.melrotro.viper.interactor.subscriber.DefaultCompletableSubscriber
import com.melrotro.viper.interactor.usecase.vehicle.RemoveOrUnlinkVehicleUseCase
import com.melrotro.viper.manager.NgmmCommandManager
import com.melrotro.viper.manager.SessionManager
import com.melrotro.viper.manager.VehicleManager
import com.melrotro.viper.model.`object`.Vehicle
import com.melrotro.viper.model.store.VehicleStore
import com.melrotro.viper.navigation.Henson

import javax.inject.Inject

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import timber.log.Timber

class ManageWhiteListFragment : BaseWhiteListFragment(), FragmentInjectable {

    /**
     * Injected collaborators. ngmmCommandManager carries every whitelist command and query, each
     * addressed by macAddress.
     */
    @Inject
    lateinit var ngmmCommandManager: NgmmCommandManager
    @Inject
    lateinit var sessionManager: SessionManager
    @Inject
    lateinit var removeOrUnlinkVehicleUseCase: RemoveOrUnlinkVehicleUseCase
    @Inject
    lateinit var vehicleManager: VehicleManager

    /**
     * Stays null until handleVehicleLoaded. The removal paths go through let, so they do nothing
     * while it is null.
     */
    private var vehicle: Vehicle? = null
    /**
     * Assigned only in handleVehicleLoaded. Any command that runs before the vehicle has loaded
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var macAddress: String

    override fun getItemLayout(): Int
        = R.layout.item_manage_white_list

    /**
     * The base fragment calls this with the tapped row's view and its device, which opens the
     * overflow popup below.
     */
    override fun getActionDelegate(): (View, TrustedDevice) -> Unit
        = editActionDelegate

    override fun getToolbarTitle(): String
        = getString(R.string.device_management)

    /**
     * Builds a fresh popup on every tap. It inflates the full menu and then removes each item that
     * does not apply, so a primary device whose name prefix is invalid and which cannot be deleted
     * by phoneId shows an empty menu.
     */
    private val editActionDelegate = { view: View, device: TrustedDevice ->
        val popupMenu = PopupMenu(view.context, view)
        popupMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.authorized_device_overflow_make_primary -> setDeviceAsPrimary(device)
                R.id.authorized_device_overflow_edit -> showRenameDialog(device)
                R.id.authorized_device_overflow_delete -> deleteDevice(device)
            }
            // Returning true marks the click as consumed, even for an id the when does not match.
            true
        }
        popupMenu.inflate(R.menu.authorized_device_overflow_menu)

        if (device.isPrimary) {
            // A device that is already primary cannot be made primary again.
            popupMenu.menu.removeItem(R.id.authorized_device_overflow_make_primary)
        }

        if (!TrustedDevice.isNamePrefixValid(device.name)) {
            // Rename is offered only when the current name passes the same prefix check that
            // renameDevice applies to the new name.
            popupMenu.menu.removeItem(R.id.authorized_device_overflow_edit)
        }

        if (!device.isDeletable(phoneId)) {
            // Deletability depends on which phone is asking, through phoneId.
            popupMenu.menu.removeItem(R.id.authorized_device_overflow_delete)
        }

        popupMenu.show()
    }

    private fun loadData() {
        arguments?.let {
            // getString falls back to null when the key is absent, which leads to
            // handleDeviceIdNotAvailable. If arguments itself is null, neither branch runs and the
            // screen stays empty.
            val deviceId = it.getString(EXTRA_VEHICLE_DEVICE_ID, null)
            if (deviceId != null) {
                loadVehicle(deviceId)
            } else {
                handleDeviceIdNotAvailable()
            }
        }
    }

    private fun handleDeviceIdNotAvailable() {
        Timber.e("The device could not be loaded because the device id is missing")
        // Closes the host activity, if it is still attached, because nothing on this screen can
        // work without a vehicle.
        activity?.finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideTitle()
        setButtonVisibility(View.GONE)
        loadData()
    }

    private fun loadVehicle(vehicleDeviceId: String) {
        // This one progress indicator covers both the vehicle load and the whitelist load. Only
        // setTrustedDevices or one of the error handlers hides it.
        showProgress()
        addSubscription(vehicleManager.getVehicle(vehicleDeviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleVehicleLoaded, this::handleErrorLoadingVehicle))
    }

    private fun handleVehicleLoaded(vehicle: Vehicle) {
        this.vehicle = vehicle
        // macAddress must be set before loadWhiteList, which reads it.
        macAddress = vehicle.bluetoothAddress
        loadWhiteList()
    }

    private fun handleErrorLoadingVehicle(error: Throwable) {
        hideProgress()
        Timber.e(error, "Error loading vehicle")
        // Uses the same message as a whitelist failure, so the user sees one "cannot read
        // whitelist" error whichever step failed.
        showErrorDialog(R.string.error_reading_white_list_message)
    }

    private fun loadWhiteList() {
        addSubscription(ngmmCommandManager.getTrustedDevices(macAddress)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setTrustedDevices, this::errorLoadingWhiteList))
    }

    private fun errorLoadingWhiteList(error: Throwable) {
        hideProgress()
        Timber.e(error, "Could not load white list")
        showErrorDialog(R.string.error_reading_white_list_message)
    }

    /**
     * The getters run on each access, so the row reflects the device's state at bind time and not
     * at creation.
     */
    override fun generateItem(device: TrustedDevice): TrustedDeviceItem {
        return object : TrustedDeviceItem {
            override val trustedDevice: TrustedDevice get() {
                return device
            }

            override val isActionEnabled: Boolean get() {
                // False only when the device is primary, not renamable and not deletable. For
                // example, a primary device that is renamable still has an enabled action.
                return !device.isPrimary || device.isRenamable || device.isDeletable(phoneId)

            }

            override val isCurrentPhone: Boolean get() {
                // The qualified this is needed because the anonymous object's own isCurrentPhone
                // property hides the fragment's method.
                return this@ManageWhiteListFragment.isCurrentPhone(device)
            }
        }
    }

    fun showRenameDialog(device: TrustedDevice) {

        activity?.let {

            // The field is pre-filled with displayName, so pressing OK unchanged sends the current
            // display name back as the new name.
            val oldName = device.displayName

            val dialogView = View.inflate(it, R.layout.dialog_rename_authorized_device, null)
            val newNameEditText = dialogView.findViewById(R.id.dialog_rename_device_name) as EditText
            val title = dialogView.findViewById(R.id.dialog_rename_title) as TextView
            title.text = getString(R.string.rename_device)

            newNameEditText.setText(oldName)

            // The positive button reads the EditText when it is clicked, so the text sent is
            // whatever was typed at that moment.
            val alert = AlertDialog.Builder(it)
                    .setView(dialogView)
                    .setPositiveButton(getString(R.string.ok)) { _, _ ->
                        renameDevice(device, newNameEditText.text.toString())
                    }
                    .setNegativeButton(getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
                    .create()

            // Runs on every dismissal, OK and Cancel alike, so the forced keyboard does not stay
            // visible.
            alert.setOnDismissListener { hideKeyboard(alert) }
            // Only the buttons or Back can close the dialog, which protects the typed name from a
            // stray tap.
            alert.setCanceledOnTouchOutside(false)
            alert.show()
            // Focuses the field and asks for the keyboard to be always visible, so the user can
            // type at once.
            showKeyboard(alert, newNameEditText)
        }
    }

    fun renameDevice(device: TrustedDevice, newName: String) {
        Timber.i("Updating phone [%d] to new name of [%s].", device.index, newName)

        // The checks run in order: an empty name is reported first, and only a non-empty name is
        // then tested for a valid prefix.
        if (newName.isEmpty()) {
            showErrorDialog(R.string.error_renaming_ds4_empty_string)
        } else if (!TrustedDevice.isNamePrefixValid(newName)) {
            showErrorDialog(R.string.bluetooth_device_name_restricted)
        } else {
            showProgress(R.string.renaming_device)
            // Unlike the two loads, this chain does not call subscribeOn, so the command runs on
            // whatever scheduler the manager's observable uses.
            addSubscription(ngmmCommandManager.renameTrustedDevice(macAddress, device, newName)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::setTrustedDevices, this::handleErrorRenamingDevice))
        }
    }

    private fun handleErrorRenamingDevice(error: Throwable) {
        hideProgress()
        Timber.e(error, "Error renaming white list device name")
        showErrorDialog(R.string.error_renaming_ds4)
    }

    /**
     * Progress is shown before the branch. Each branch hides it in its own success or error
     * handler.
     */
    override fun deleteDevice(device: TrustedDevice) {
        Timber.d("Deleting phone id [%d].", device.index)
        showProgress(R.string.deleting_device)

        // Removing the current phone removes this phone's link to the whole vehicle, so it goes
        // through the use case and not a plain whitelist delete.
        if (isCurrentPhone(device)) {
            removeSelf()
        } else {
            removePhoneFromDs4(device)
        }
    }

    private fun showErrorDialog(message: Int) {
        activity?.let {
            AlertDialog.Builder(it)
                    .setTitle(R.string.error)
                    .setMessage(message)
                    .setPositiveButton(R.string.error_dismiss_ok) { dialog, _ -> dialog.dismiss() }
                    .create()
                    .show()
        }
    }

    /**
     * Every successful load, rename, make-primary or delete ends here. The returned list replaces
     * the adapter contents.
     */
    private fun setTrustedDevices(trustedDevices: TrustedDevices) {
        hideProgress()
        setAdapter(trustedDevices.list)
    }

    private fun showKeyboard(dialog: AlertDialog, newNameEditText: EditText) {
        newNameEditText.requestFocus()
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    fun hideKeyboard(dialog: AlertDialog) {
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    fun setDeviceAsPrimary(device: TrustedDevice) {
        showProgress()
        addSubscription(ngmmCommandManager.makeTrustedDevicePrimary(macAddress, device)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setTrustedDevices, this::handleSetDeviceAsPrimaryError))
    }

    private fun handleSetDeviceAsPrimaryError(error: Throwable) {
        hideProgress()
        Timber.e(error, "Device could not be set as primary in the white list")
        showErrorDialog(R.string.error_setting_as_primary_white_list)
    }

    // Removing the current phone needs the DS4 in range; otherwise the user may remove the vehicle locally only.
    private fun removeSelf() {
        // The range check is asynchronous. The use case runs only inside its callback, once the
        // result is known.
        vehicle?.let {
            checkIfDS4IsInRange { inRange ->
                if (inRange) {
                    // Called without the second argument, unlike removeOnlyVehicle, which passes
                    // true.
                    removeOrUnlinkVehicleUseCase.prepare(it)
                            .execute(object : DefaultCompletableSubscriber() {
                                override fun onCompleted() {
                                    handleVehicleDeleted()
                                }

                                override fun onError(e: Throwable) {
                                    handleSelfError(e)
                                }
                            })
                } else {
                    hideProgress()
                    // When the DS4 is out of range, progress is hidden and the user is offered
                    // local-only removal.
                    showDeviceNotInRangeForRemovalDialog()
                }
            }
        }
    }

    fun handleVehicleDeleted() {
        hideProgress()
        activity?.let {
            // A vehicle that is known and not Bluetooth-linked leaves for registration-complete
            // when the last logged-in account has no devices left, or for the dashboard otherwise.
            // A linked vehicle, or a missing one, returns to its settings screen.
            // FLAG_ACTIVITY_CLEAR_TOP clears the activities above the target if it is already in
            // the task.
            if (vehicle != null && vehicle?.isBluetoothVehicleLinked == false) {
                if (VehicleStore.getDevicesAll(sessionManager.lastUserLoggedInAccountId).isEmpty()) {
                    startActivity(Henson.with(it).gotoRegistrationCompleteActivity().build()
                            .addFlags(FLAG_ACTIVITY_CLEAR_TOP))
                } else {
                    startActivity(Henson.with(it).gotoDashboardActivity().build()
                            .addFlags(FLAG_ACTIVITY_CLEAR_TOP))
                }
            } else {
                startActivity(Henson.with(it)
                        .gotoVehicleSettingsActivity()
                        .deviceId(vehicle?.deviceId)
                        .build().addFlags(FLAG_ACTIVITY_CLEAR_TOP))
            }
        }
    }

    fun handleSelfError(error: Throwable) {
        Timber.e(error, "Could not remove current phone from DS4")
        hideProgress()
        showErrorDialog(R.string.error_removing_current_phone_from_ds4)
    }

    fun showDeviceNotInRangeForRemovalDialog() {
        activity?.let {
            AlertDialog.Builder(it)
                    .setMessage(R.string.bluetooth_not_available_for_removal)
                    .setPositiveButton(R.string.yes) { dialog, _ ->
                        dialog.dismiss()
                        // Answering yes dismisses the prompt before removal starts. Answering no
                        // leaves everything unchanged.
                        removeOnlyVehicle()
                    }
                    .setNegativeButton(R.string.no) { dialog, _ -> dialog.dismiss() }
                    .create()
                    .show()
        }
    }

    private fun removeOnlyVehicle() {
        showProgress()
        vehicle?.let {
            // Passes true as the second argument; this is the only difference from the call in
            // removeSelf.
            removeOrUnlinkVehicleUseCase.prepare(it, true)
                    .execute(object : DefaultCompletableSubscriber() {
                        override fun onCompleted() {
                            handleVehicleDeleted()
                        }

                        override fun onError(error: Throwable) {
                            handleVehicleDeleteError(error)
                        }
                    })
        }
    }

    private fun handleVehicleDeleteError(error: Throwable) {
        Timber.e(error, "Could not remove vehicle only from local DB")
        hideProgress()
        showErrorDialog(R.string.error_removing_current_vehicle_white_list)
    }

    private fun removePhoneFromDs4(device: TrustedDevice) {
        // A successful delete returns the updated list, so the removed row disappears through
        // setTrustedDevices.
        addSubscription(ngmmCommandManager.deleteTrustedDevice(macAddress, device)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setTrustedDevices, this::handleRemovePhoneFromDs4Error))
    }

    private fun handleRemovePhoneFromDs4Error(error: Throwable) {
        hideProgress()
        Timber.e(error, "Error deleting device from white list")
        showErrorDialog(R.string.error_deleting_ds4)
    }

    private fun checkIfDS4IsInRange(nextCall: (Boolean) -> Unit) {
        // The boolean reaches nextCall on the main thread, so the callback may update the UI.
        addSubscription(ngmmCommandManager.isSecureDeviceInRange(macAddress)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ nextCall(it) }, this::handleErrorCheckingDS4IsInRange))
    }

    private fun handleErrorCheckingDS4IsInRange(error: Throwable) {
        Timber.e(error, "Error checking if DS4 is in range")
        hideProgress()
        // A failed range check is treated like being out of range, so the user is still offered
        // local-only removal.
        showDeviceNotInRangeForRemovalDialog()
    }

    companion object {
        /**
         * newInstance writes the same key as a literal, so the literal and this constant must
         * change together.
         */
        private const val EXTRA_VEHICLE_DEVICE_ID = "vehicleDeviceId"

        /**
         * Factory that stores the vehicle device id in the arguments, where loadData reads it
         * back.
         */
        fun newInstance(vehicleDeviceId: String): ManageWhiteListFragment {
            val fragment = ManageWhiteListFragment()
            val args = Bundle()
            args.putString("vehicleDeviceId", vehicleDeviceId)
            fragment.arguments = args
            return fragment
        }
    }


}
