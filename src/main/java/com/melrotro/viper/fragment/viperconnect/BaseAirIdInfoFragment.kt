/*
 * Supplies the navigation and error-dialog callbacks shared by the AirID entry screens. Each
 * dialog method first dismisses whatever currentAlertDialog holds, then stores the new dialog
 * there, so only the latest of these alerts stays open. The dialogs cannot be cancelled, so the
 * user must press OK, whose listener does nothing beyond the default dismissal.
 */
package com.melrotro.viper.fragment.viperconnect

import android.content.DialogInterface
import android.support.v7.app.AlertDialog

import com.melrotro.viper.R
import com.melrotro.viper.fragment.viperconnect.presenter.BaseAirIdInfoPresenter
import com.melrotro.viper.fragment.viperconnect.view.BaseAirIdInfoView

abstract class BaseAirIdInfoFragment<V : BaseAirIdInfoView, P : BaseAirIdInfoPresenter<V>> : ViperConnectInstallationFragment<V, P>(), BaseAirIdInfoView {

    /**
     * Called after a successful validation to move on to DeviceAvailableFragment.
     */
    public override fun navigateToDeviceAvailable() {
        navigateTo(DeviceAvailableFragment())
    }

    /**
     * Any code other than -1 goes into the formatted message. For example, code 500 shows
     * error_processing_airid_message filled with 500, while -1 shows the generic retry text.
     */
    public override fun showErrorValidatingAirId(airId: String, code: Int) {
        val message: String
        // -1 means no error code was received
        if (code == -1) {
            message = getString(R.string.unexpected_error_try_again)
        } else {
            message = getString(R.string.error_processing_airid_message, code)
        }

        // The open dialog is closed before it is replaced, so it is not left on screen without a
        // reference.
        currentAlertDialog?.dismiss()
        currentAlertDialog = AlertDialog.Builder(requireContext())
                .setTitle(R.string.error)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, DialogInterface.OnClickListener { _, _ -> })
                .show()
    }

    /**
     * Shown when the entered AirID belongs to a module that is not a Viper Connect. The AirID is
     * placed into the message.
     */
    public override fun showInvalidViperConnectAirId(airId: String) {
        currentAlertDialog?.dismiss()
        currentAlertDialog = AlertDialog.Builder(requireContext())
                .setTitle(R.string.error)
                .setMessage(getString(R.string.error_module_is_not_viper_connect, airId))
                .setCancelable(false)
                .setPositiveButton(R.string.ok, DialogInterface.OnClickListener { _, _ -> })
                .show()
    }

    /**
     * Shown when the AirID is already installed on another account. The AirID is placed into the
     * message.
     */
    public override fun showAirIdAlreadyInstalled(airId: String) {
        currentAlertDialog?.dismiss()
        currentAlertDialog = AlertDialog.Builder(requireContext())
                .setTitle(R.string.error)
                .setMessage(getString(R.string.error_viper_connect_already_installed_another_account, airId))
                .setCancelable(false)
                .setPositiveButton(R.string.ok, DialogInterface.OnClickListener { _, _ -> })
                .show()
    }
}
