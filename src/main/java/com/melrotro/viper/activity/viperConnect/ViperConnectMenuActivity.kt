/*
 * Shows the settings menu for one Viper Connect device: loads its vehicle, shows whether it runs
 * standalone or is paired to a DS4, and offers device test, DS4 pairing, DS4 disconnection and
 * clearing of pairing credentials. Each resume reloads the vehicle through loadData and sets which
 * action rows are visible from its install type and the user's role. Disconnecting, clearing
 * credentials and reloading all write to the single subscription field, so starting one replaces
 * the handle of the one before. A blocking progress dialog covers each remote call, and every
 * result or error path closes it.
 */
package com.melrotro.viper.activity.viperConnect

import android.app.ProgressDialog
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.v7.app.AlertDialog
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.melrotro.viper.R
import com.melrotro.viper.activity.RequestCode
import com.melrotro.viper.api.ApiManager
import com.melrotro.viper.api.json.request.dccs.AssetsPatchRequest
import com.melrotro.viper.dependencies.component.ViperConnectInstallationComponent
import com.melrotro.viper.fragment.viperconnect.ConnectToDs4Fragment
import com.melrotro.viper.fragment.viperconnect.UsageDs4ModeSelectionFragment
import com.melrotro.viper.manager.VehicleManager
import com.melrotro.viper.model.OptionalNullable
import com.melrotro.viper.model.UserRole
import com.melrotro.viper.model.ViperConnectInstallType
import com.melrotro.viper.model.`object`.Vehicle
import com.melrotro.viper.model.store.UserStore
import com.melrotro.viper.navigation.Henson
import com.melrotro.viper.repository.preferences.GlobalSettingsChangedPreferenceRepository
import com.melrotro.viper.rx.schedulers

import javax.inject.Inject

import rx.Completable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import timber.log.Timber

class ViperConnectMenuActivity : ViperConnectBaseActivity() {

    @Inject
    lateinit var apiManager: ApiManager

    @Inject
    lateinit var vehicleManager: VehicleManager

    @Inject
    lateinit var globalSettingsChangedPreferenceRepository: GlobalSettingsChangedPreferenceRepository

    /**
     * Holds at most one dialog; showProgressDialog overwrites the reference, so callers close any
     * open dialog first or it can no longer be dismissed.
     */
    private var progressDialog: ProgressDialog? = null

    private var subscription: Subscription? = null

    /**
     * Standalone flag from the first successful load only, kept for comparison on back navigation;
     * null until a load succeeds.
     */
    private var isViperConnectStandAlone: Boolean? = null

    /**
     * Must be assigned before onResume, because loadData reads it at once.
     */
    lateinit var deviceId: String

    /**
     * Assigned only by a successful load, so handlers that read it assume a load has already
     * succeeded.
     */
    lateinit var vehicle: Vehicle

    private lateinit var unbinder: Unbinder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        unbinder = ButterKnife.bind(this)
        setupToolbar()
    }

    override fun getContentView(): Int {
        return R.layout.activity_viper_connect_menu
    }

    override fun inject(viperConnectInstallationComponent: ViperConnectInstallationComponent) {
        viperConnectInstallationComponent.inject(this)
    }

    override fun onResume() {
        super.onResume()
        // loadData runs asynchronously, so validateUserProfile below applies the driver hiding
        // before the vehicle arrives; the load result never makes these rows visible for a driver.
        loadData()
        validateUserProfile()
    }

    private fun validateUserProfile() {
        val user = UserStore.get()
        // Drivers lose the connect, disconnect and clear-credentials rows; only the device test
        // row stays available.
        if (user.userRole == UserRole.DRIVER) {
            findViewById<LinearLayout>(R.id.connectToADs4Container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.disconnectFromDs4Container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.clearPairingCredentialsContainer).visibility = View.GONE
        }
    }

    private fun setupToolbar() {
        findViewById<TextView>(R.id.toolbar_title).setText(R.string.viper_connect)
        findViewById<Toolbar>(R.id.toolbar_default_viper).setNavigationIcon(R.drawable.ic_action_back_branded)
        findViewById<ProgressBar>(R.id.toolbar_progress).visibility = View.INVISIBLE
        findViewById<Toolbar>(R.id.toolbar_default_viper).setNavigationOnClickListener { onNavigateBack() }
    }

    private fun onNavigateBack() {
        // Skipped when no load has succeeded, so vehicle is never read uninitialized here. For
        // example, if the first load saw standalone and a disconnect or pairing changed that, the
        // flag differs and global settings are marked as changed.
        isViperConnectStandAlone?.let {
            if (vehicle.isViperConnectStandAlone() != it) {
                globalSettingsChangedPreferenceRepository.editSettingsChanged(true)
            }
        }
        onBackPressed()
    }

    override fun onDestroy() {
        // Cancels pending work and closes the dialog before the base teardown, so no callback
        // shows a dialog on a destroyed activity.
        unbinder.unbind()
        subscription?.unsubscribe()
        dismissProgressDialog()
        super.onDestroy()
    }

    @OnClick(R.id.testYourDeviceContainer)
    fun testYourDeviceContainerClick() {
        startActivity(Henson.with(this)
                .gotoViperConnectDeviceTestActivity()
                .deviceId(deviceId)
                .build())
    }

    @OnClick(R.id.connectToADs4Container)
    fun connectToADs4ContainerClick() {
        startViperConnectDs4Pairing()
    }

    @OnClick(R.id.disconnectFromDs4Container)
    fun disconnectFromDs4ContainerClick() {
        AlertDialog.Builder(this)
                .setTitle(R.string.confirmation)
                .setMessage(R.string.disconnect_from_ds4_message)
                .setPositiveButton(R.string.yes) { di, _ ->
                    di.dismiss()
                    disconnectDs4FromViperConnect()
                }
                .setNegativeButton(R.string.no) { di, _ -> di.dismiss() }
                .show()
    }

    @OnClick(R.id.clearPairingCredentialsContainer)
    fun clearPairingCredentialsContainerClick() {
        showProgressDialog(R.string.please_wait)
        // Cancels any pending load or disconnect, so its callbacks cannot close this call's
        // dialog.
        subscription?.unsubscribe()
        subscription = apiManager.bleUnbond(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    dismissProgressDialog()
                    AlertDialog.Builder(this)
                            .setTitle(R.string.success)
                            .setMessage(R.string.pairing_credentials_were_cleaned_message)
                            .setPositiveButton(R.string.ok) { di, _ -> di.dismiss() }
                            .show()
                }, {
                    Timber.e(it)
                    dismissProgressDialog()
                    AlertDialog.Builder(this)
                            .setTitle(R.string.error)
                            .setMessage(R.string.error_cleaning_credentials)
                            .setPositiveButton(R.string.ok) { di, _ -> di.dismiss() }
                            .show()
                })
    }

    private fun showProgressDialog(@StringRes progressMessage: Int) {
        // Not cancelable, so the dialog stays until a success or error callback closes it.
        progressDialog = ProgressDialog(this)
        progressDialog?.setMessage(getString(progressMessage))
        progressDialog?.setCancelable(false)
        progressDialog?.show()
    }

    private fun dismissProgressDialog() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    private fun loadData(showProgress: Boolean = true) {
        // The old handle goes to addSubscription instead of being unsubscribed before the field is
        // overwritten.
        subscription?.let { addSubscription(it) }
        // Closes any open dialog first; otherwise the new one would replace the only reference to
        // it.
        dismissProgressDialog()
        if (showProgress) {
            showProgressDialog(R.string.loading)
        }

        subscription = vehicleManager.getVehicle(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ vehicle ->
                    this.vehicle = vehicle
                    // Set only once, so later reloads keep the original value that onNavigateBack
                    // compares against.
                    if (isViperConnectStandAlone == null) {
                        isViperConnectStandAlone = vehicle.isViperConnectStandAlone()
                    }

                    val isDriver = UserStore.get().userRole == UserRole.DRIVER

                    // Standalone shows connect and clear credentials (non-drivers only) and hides
                    // disconnect; paired hides those two and shows disconnect for non-drivers
                    // only.
                    if (this.vehicle.isViperConnectStandAlone()) {
                        findViewById<TextView>(R.id.currentConfigurationTextView).setText(R.string.standalone)
                        if (!isDriver) {
                            findViewById<LinearLayout>(R.id.connectToADs4Container).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.clearPairingCredentialsContainer).visibility = View.VISIBLE
                        }
                        findViewById<LinearLayout>(R.id.disconnectFromDs4Container).visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.currentConfigurationTextView).setText(R.string.connected_to_a_ds4)
                        findViewById<LinearLayout>(R.id.connectToADs4Container).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.clearPairingCredentialsContainer).visibility = View.GONE
                        if (!isDriver) {
                            findViewById<LinearLayout>(R.id.disconnectFromDs4Container).visibility = View.VISIBLE
                        }
                    }

                    // With showProgress false no dialog was opened here, and the dialog was
                    // already closed at the start of this call.
                    if (showProgress) {
                        dismissProgressDialog()
                    }
                }, { error ->
                    Timber.e(error)
                    if (showProgress) {
                        dismissProgressDialog()
                    }
                })
    }

    private fun disconnectDs4FromViperConnect() {
        showProgressDialog(R.string.please_wait)
        // Cancels a pending load before the chain below replaces the subscription.
        subscription?.unsubscribe()
        // The in-memory vehicle is changed before any remote call, so the later save writes these
        // values; if a step fails, the reload in the error path replaces this object.
        vehicle.viperConnectInstallType = ViperConnectInstallType.STANDALONE
        vehicle.viperConnectPairedTo = ""
        // concatWith runs the steps in order: unbond, then patch the asset with only the install
        // type set, then save locally; any failure skips the remaining steps.
        subscription = apiManager.bleUnbond(deviceId).concatWith(apiManager
                .patchAsset(vehicle.assetId, AssetsPatchRequest(
                        null,
                        null,
                        null,
                        null,
                        null,
                        OptionalNullable(ViperConnectInstallType.STANDALONE.name))
                ))
                .concatWith(Completable.fromAction { vehicle.save() })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    dismissProgressDialog()
                    // Reloads so the menu switches to the standalone layout.
                    loadData()
                }, {
                    // Reloads without a new dialog, because the warning dialog below is shown at
                    // the same time.
                    loadData(showProgress = false)
                    handleViperConnectDisconnectionError(it)
                })
    }

    private fun startViperConnectDs4Pairing() {
        // firstOrDefault takes the first emitted list, or an empty list if the source completes
        // without emitting, so handleUnlinkedDS4 always receives a list of device ids.
        addSubscription(vehicleManager.getUnlinkedBluetoothDevices(vehicle.accountId)
                .firstOrDefault(emptyList())
                .map { devices -> devices.map { device -> device.deviceId } }
                .schedulers()
                .subscribe(::handleUnlinkedDS4, { Timber.e(it) }))
    }

    private fun handleUnlinkedDS4(unlinkedDevices: List<String>) {
        // A non-blank stored DS4 name starts the installation flow at the connect screen; a null
        // or blank name starts it at the usage mode selection.
        val fragmentClass = if (!vehicle.bluetoothName.isNullOrBlank()) {
            ConnectToDs4Fragment::class.java
        } else {
            UsageDs4ModeSelectionFragment::class.java
        }

        // The request code is the enum's ordinal; onResume reloads the vehicle when this activity
        // returns, whatever the result.
        startActivityForResult(Henson.with(this)
                .gotoViperConnectInstallationActivity()
                .firstFragment(fragmentClass.name)
                .viperConnectDeviceId(vehicle.deviceId)
                .ds4UnlinkedDevices(unlinkedDevices.toTypedArray())
                .ds4Name(vehicle.bluetoothName)
                .ds4MacAddress(vehicle.bluetoothAddress)
                .isNewConnectionFromVehicleSettings(true)
                .build(), RequestCode.CONNECT_DS4_VIPER_CONNECT.ordinal)
    }

    private fun handleViperConnectDisconnectionError(error: Throwable) {
        // Called after loadData(showProgress = false) has already closed the dialog, so the
        // dismiss here does nothing.
        Timber.e(error, "Could not disconnect Viper Connect from DS4")
        dismissProgressDialog()
        AlertDialog.Builder(this)
                .setTitle(R.string.warning)
                .setMessage(R.string.disconnect_from_ds4_error_message)
                .setPositiveButton(R.string.error_dismiss_ok) { di, _ -> di.dismiss() }
                .show()
    }
}
