/*
 * Entry point of the installation choice, offering standalone use or pairing with a DS4. The
 * standalone path writes usage and jumps straight to a success result screen. The paired path
 * first checks that phone Bluetooth is on, then calls UsagePresenter.validateAndContinue. The
 * UsageView overrides navigateToDs4Selection and showError are this view's side of that exchange.
 * Each time the screen resumes, DS4 data from an earlier attempt is cleared from the shared
 * installation model, so returning here starts a fresh choice.
 */
package com.melrotro.viper.fragment.viperconnect

import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.melrotro.viper.R
import com.melrotro.viper.activity.RequestCode
import com.melrotro.viper.activity.vehicle.settings.bluetooth.BluetoothDialogHelper
import com.melrotro.viper.dependencies.component.ViperConnectInstallationComponent
import com.melrotro.viper.fragment.viperconnect.presenter.UsagePresenter
import com.melrotro.viper.fragment.viperconnect.view.UsageView
import com.melrotro.viper.model.ViperConnectInstallationModel
import com.melrotro.viper.model.ViperConnectUsage
import com.melrotro.viper.utils.bluetooth.isPhoneBluetoothOn

import javax.inject.Inject

class UsageFragment : ViperConnectInstallationFragment<UsageView, UsagePresenter>(), UsageView {

    @Inject
    lateinit var installation: ViperConnectInstallationModel
    /**
     * This presenter is injected and then handed out by createPresenter, so it comes from the
     * dependency graph instead of being built here.
     */
    @Inject
    lateinit var usagePresenter: UsagePresenter

    /**
     * Back is blocked on this screen.
     */
    override fun allowBack(): Boolean = false

    override fun getToolbarTitle(): String {
        return getString(R.string.setup_title)
    }

    override fun inject(viperConnectInstallationComponent: ViperConnectInstallationComponent) {
        viperConnectInstallationComponent.inject(this)
    }

    override fun createPresenter(): UsagePresenter {
        return usagePresenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_usage, container, false)
    }


    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the return from later screens. A DS4 list or
        // selection from an abandoned attempt therefore does not carry into the next choice.
        installation.clearDs4Info()
    }

    fun standAloneButtonClick() {
        installation.usage = ViperConnectUsage.STAND_ALONE
        // newInstance(true) makes the result screen open directly in its success state, because
        // standalone use has no pairing step.
        navigateTo(ViperConnectInstallResultFragment.newInstance(true))
    }

    fun pairedButtonClick() {
        // The presenter is only called when phone Bluetooth is on. Otherwise a dialog offers to
        // turn Bluetooth on instead.
        if (isPhoneBluetoothOn()) {
            presenter.validateAndContinue()
        } else {
            showInvalidBluetoothState()
        }
    }

    /**
     * The unlinked device identifiers are stored in the shared model, where
     * UsageDs4ModeSelectionFragment reads them through its own injected reference.
     */
    override fun navigateToDs4Selection(unlinkedDevices: Array<String>) {
        installation.usage = ViperConnectUsage.STAND_ALONE
        installation.ds4UnlinkedDevices = unlinkedDevices
        navigateTo(UsageDs4ModeSelectionFragment())
    }

    override fun showError() {
        // If the fragment has no context, for example after it is detached, no dialog appears.
        context?.let {
            val dialogBuilder = AlertDialog.Builder(it)
                    .setTitle(R.string.error)
                    .setCancelable(false)
                    .setMessage(R.string.unexpected_error_try_again)
                    .setPositiveButton(R.string.ok, DialogInterface.OnClickListener { dialogInterface, _ -> dialogInterface.dismiss() })
                    .create()

            dialogBuilder.show()
        }
    }

    /**
     * The dialog button starts the system request to enable Bluetooth. It passes
     * TURN_BLUETOOTH_ON's ordinal as the request code, so the result is identified by that enum
     * position.
     */
    private fun showInvalidBluetoothState() {
        context?.let { context ->
            val listener = DialogInterface.OnClickListener { dialogInterface, _ ->
                startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), RequestCode.TURN_BLUETOOTH_ON.ordinal)
                dialogInterface.dismiss()
            }

            BluetoothDialogHelper.showBluetoothNotAvailableDialog(context,
                    R.string.bluetooth_not_available_message,
                    listener
            )
        }
    }
}
