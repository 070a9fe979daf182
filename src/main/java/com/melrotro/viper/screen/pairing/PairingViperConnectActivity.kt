/*
 * Acts as the view of PairingViperConnectPresenter. onCreate wires the pager and asks the
 * presenter for both vehicles by their ids, and the presenter answers through the view callbacks
 * here. The action button moves forward one page at a time and asks for the link on the last page,
 * while back steps backward one page. The vehicles kept from vehiclesLoaded feed the
 * trusted-device request and the pairing name, and the single registered TrustedDevicesListener
 * receives the events this activity relays from the presenter.
 */
package com.melrotro.viper.screen.pairing

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.app.AlertDialog
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.Button
import android.widget.ProgressBar

import co.renrorio.directardware.ngmm.whitelist.TrustedDevices

import com.melrotro.viper.R
import com.melrotro.viper.activity.InjectableActivity
import com.melrotro.viper.model.`object`.Vehicle
import com.melrotro.viper.mvp.BaseActivity
import com.melrotro.viper.navigation.Henson

import javax.inject.Inject

import timber.log.Timber

/**
 * Walks the user through pairing a ViperConnect with the Bluetooth module of a vehicle in four
 * steps. The last step lists the module's trusted devices, so the ViperConnect can be seen in it,
 * and then links the two vehicles.
 */
class PairingViperConnectActivity : BaseActivity<PairingViperConnectView, PairingViperConnectPresenter>(),
        PairingViperConnectView, TrustedDevicesProvider, ViperConnectPairingProvider, InjectableActivity {

    /**
     * createPresenter returns this property, so it must be injected before the base class first
     * asks for the presenter. Reading the lateinit property earlier throws.
     */
    @Inject
    lateinit var pairingViperConnectPresenter: PairingViperConnectPresenter

    lateinit var toolbar: Toolbar

    /**
     * Both are set from the intent extras by PairingViperConnectActivity$$ExtraInjector. Because
     * they are lateinit, reading them before that injection throws.
     */
    lateinit var bluetoothDeviceId: String
    lateinit var viperConnectDeviceId: String

    /**
     * These stay null until vehiclesLoaded runs.
     */
    private var viperConnectVehicle: Vehicle? = null
    private var bluetoothVehicle: Vehicle? = null
    /**
     * Only one listener is held, so a later registration replaces the earlier one. Events that
     * arrive while none is registered are dropped.
     */
    private var trustedDevicesListener: TrustedDevicesListener? = null

    private val viewPager: ViewPager
        get() = findViewById<ViewPager>(R.id.pairingViewPager)

    private val actionButton: Button
        get() = findViewById<Button>(R.id.actionButton)

    override fun getContentView(): Int = R.layout.activity_pairing_viper_connect

    override fun createPresenter(): PairingViperConnectPresenter = pairingViperConnectPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        toolbar.setNavigationIcon(R.drawable.ic_action_back_branded)
        toolbar.setNavigationOnClickListener { onBackPressed() }

        viewPager.adapter = StepsPagerAdapter()
        viewPager.setPageTransformer(true, ZoomOutPageTransformer())
        // The trusted devices are requested each time the last page becomes selected, so leaving
        // that page and returning asks again.
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                if (position == LAST_STEP) {
                    loadTrustedDevices()
                }
            }
        })

        actionButton.setOnClickListener { onActionClick() }
        // The steps can only move on once both vehicles are known.
        actionButton.isEnabled = false

        // vehiclesLoaded is the only place here that enables the button. After a load error the
        // button stays disabled.
        pairingViperConnectPresenter.loadVehicles(viperConnectDeviceId, bluetoothDeviceId)
    }

    /**
     * On pages 0 to 2 a tap shows the next page. On page 3 the tap shows the progress bar and
     * disables the button, so a second tap cannot start another link while one is running.
     */
    private fun onActionClick() {
        if (viewPager.currentItem < LAST_STEP) {
            viewPager.currentItem = viewPager.currentItem + 1
        } else {
            setProgressVisibility(true)
            actionButton.isEnabled = false
            pairingViperConnectPresenter.linkVehicles(this, viperConnectDeviceId, bluetoothDeviceId)
        }
    }

    override fun onBackPressed() {
        // Back goes through the steps before it leaves the screen.
        if (viewPager.currentItem > 0) {
            viewPager.currentItem = viewPager.currentItem - 1
        } else {
            super.onBackPressed()
        }
    }

    override fun vehiclesLoaded(viperConnectVehicle: Vehicle, bluetoothVehicle: Vehicle) {
        this.viperConnectVehicle = viperConnectVehicle
        this.bluetoothVehicle = bluetoothVehicle
        actionButton.isEnabled = true
    }

    override fun handleLoadVehicleError(error: Throwable) {
        Timber.e(error, "Error loading the vehicles to pair")
        showError(R.string.unexpected_error_try_again)
    }

    override fun registerTrustedDevicesListener(listener: TrustedDevicesListener) {
        trustedDevicesListener = listener
    }

    /**
     * If the last page is selected before the Bluetooth vehicle or its address is known, nothing
     * is sent and nothing retries until the page is selected again. Otherwise the listener is told
     * first and the presenter is then asked for the list at that address.
     */
    override fun loadTrustedDevices() {
        val macAddress = bluetoothVehicle?.bluetoothAddress ?: return
        trustedDevicesListener?.onTrustedDevicesRequestSent()
        pairingViperConnectPresenter.loadTrustedDevices(macAddress)
    }

    override fun showConfiguredDevices(devices: TrustedDevices) {
        trustedDevicesListener?.onTrustedDevicesLoaded(devices)
    }

    override fun showErrorGettingConfiguredBluetoothDevices(error: Throwable) {
        Timber.e(error, "Error reading the trusted devices")
        trustedDevicesListener?.onTrustedDevicesLoadingError(error)
    }

    /**
     * The name the module lists the ViperConnect under: the prefix and characters 5 to 8 of its
     * AirID. Null while the vehicle is not loaded or its AirID is too short.
     */
    override fun getViperConnectPairingName(): String? {
        val airId = viperConnectVehicle?.airId ?: return null
        // For the AirID "ABCDE1234", substring(5, 9) gives "1234", which the string resource
        // formats into the name. An AirID of length 8 yields null instead of an exception from
        // substring.
        return if (airId.length >= 9) getString(R.string.viper_connect_prefix_applier, airId.substring(5, 9)) else null
    }

    override fun vehiclesLinked() {
        setProgressVisibility(false)
        goToConfirmPage()
    }

    override fun showLinkingError(error: Throwable) {
        setProgressVisibility(false)
        actionButton.isEnabled = true
        showError(R.string.could_not_link_vehicles)
    }

    /**
     * Once linked, the dashboard opens afresh for the linked vehicle.
     */
    override fun goToConfirmPage() {
        // NEW_TASK with CLEAR_TASK discards the task's existing activities, so back from the
        // dashboard does not return to pairing.
        startActivity(Henson.with(this).gotoDashboardActivity().build()
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }

    private fun setProgressVisibility(visible: Boolean) {
        findViewById<ProgressBar>(R.id.pairingProgress).visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun showError(messageId: Int) {
        AlertDialog.Builder(this)
                .setMessage(messageId)
                .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
                .create()
                .show()
    }

    private inner class StepsPagerAdapter : FragmentStatePagerAdapter(supportFragmentManager) {

        override fun getItem(position: Int): Fragment = when (position) {
            0 -> PairingViperConnectFirstFragment()
            1 -> PairingViperConnectSecondFragment()
            2 -> PairingViperConnectThirdFragment()
            else -> PairingViperConnectFourthFragment()
        }

        /**
         * There are four pages, at indexes 0 to LAST_STEP. Changing LAST_STEP moves the page that
         * links and the page that loads trusted devices, but getItem also needs a matching branch.
         */
        override fun getCount(): Int = LAST_STEP + 1
    }

    companion object {
        private const val LAST_STEP = 3
    }
}
