/*
 * Lets the user choose between linking an already known unlinked DS4 and pairing a new one, and
 * records the choice in the shared ViperConnectInstallationModel before moving on. onViewCreated
 * reads the model to decide which of two layouts to show. Each click handler writes usage, and
 * where needed the device id, to the model before calling navigateTo. The ds4UnlinkedDevices array
 * read here is the one UsageFragment.navigateToDs4Selection stores before opening this screen.
 */
package com.melrotro.viper.fragment.viperconnect

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.melrotro.viper.R
import com.melrotro.viper.dependencies.component.ViperConnectInstallationComponent
import com.melrotro.viper.fragment.ds4pairinginstructions.Ds4PairingInstructionsViperConnectFragment
import com.melrotro.viper.fragment.viperconnect.presenter.EmptyPresenter
import com.melrotro.viper.fragment.viperconnect.view.EmptyView
import com.melrotro.viper.model.ConnectionState
import com.melrotro.viper.model.ViperConnectInstallationModel
import com.melrotro.viper.model.ViperConnectUsage

import javax.inject.Inject

import timber.log.Timber

class UsageDs4ModeSelectionFragment : ViperConnectInstallationFragment<EmptyView, EmptyPresenter>() {

    /**
     * This lateinit property must be filled through inject() before onViewCreated or a click
     * handler reads it, because reading it unset throws.
     */
    @Inject
    lateinit var installation: ViperConnectInstallationModel

    /**
     * Back navigation is allowed here, while UsageFragment and the result screen both return
     * false.
     */
    override fun allowBack(): Boolean = true

    override fun getToolbarTitle(): String {
        return getString(R.string.viper_connect_ds4_selection_title)
    }

    override fun inject(viperConnectInstallationComponent: ViperConnectInstallationComponent) {
        viperConnectInstallationComponent.inject(this)
    }

    /**
     * This screen has no presenter logic, so it builds a plain EmptyPresenter instead of injecting
     * one.
     */
    override fun createPresenter(): EmptyPresenter {
        return EmptyPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_usage_ds4_mode_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Exactly one of the two layouts ends up visible. Each branch sets both layouts
        // explicitly, so neither keeps its XML default.
        if (installation.hasUnlinkedDs4s()) {
            this.view!!.findViewById<ConstraintLayout>(R.id.hasUnlinkedBluetoothDevicesLayout).visibility = View.VISIBLE
            this.view!!.findViewById<ConstraintLayout>(R.id.noUnlinkedVehiclesLayout).visibility = View.GONE
        } else {
            this.view!!.findViewById<ConstraintLayout>(R.id.hasUnlinkedBluetoothDevicesLayout).visibility = View.GONE
            this.view!!.findViewById<ConstraintLayout>(R.id.noUnlinkedVehiclesLayout).visibility = View.VISIBLE
        }
    }

    /**
     * Routing depends on how many unlinked devices the model holds. ["a","b"] leads to the
     * selector, where the user picks one. ["a"] sets ds4DeviceId to "a" and goes straight to
     * confirmation. If hasUnlinkedDs4s() is false or the array is null, the click does nothing.
     */
    fun pairToExistingDeviceButtonClick() {
        if (installation.hasUnlinkedDs4s()) {
            val devices = installation.ds4UnlinkedDevices
            if (devices != null) {
                if (devices.size > 1) {
                    // This requires user selection
                    installation.usage = ViperConnectUsage.PAIRED_EXISTING_DS4
                    navigateTo(ExistingDs4SelectorFragment())
                } else if (devices.size == 1) {
                    // Selection is automatic
                    installation.usage = ViperConnectUsage.PAIRED_EXISTING_DS4
                    installation.ds4DeviceId = devices[0]
                    navigateTo(Ds4ConfirmationFragment())
                } else {
                    // An empty array is only logged. No navigation happens and usage is left
                    // unchanged.
                    Timber.e("The list of available DS4 devices is empty, this should not happen")
                }
            }
        }
    }

    /**
     * No device list is needed for a new pairing. Usage and connectionState are written to the
     * model before the pairing-instructions screen opens.
     */
    fun pairToNewDeviceButtonClick() {
        installation.usage = ViperConnectUsage.PAIRED_NEW_DS4
        installation.connectionState = ConnectionState.REGULAR
        navigateTo(Ds4PairingInstructionsViperConnectFragment())
    }
}
