/*
 * Runs the pairing step between the Viper Connect device and the DS4, keeping the screen awake
 * while it works. onViewCreated fills in the processing texts, works out whether an existing DS4
 * is in use, resets the success flag and calls pairViperConnect. That method either starts the
 * presenter or sends the user to the connect step. The presenter reports back through the view
 * callbacks: success clears the screen-on flag and opens the result screen. Each error callback
 * goes through showError, which swaps the processing panel for an error panel with cancel and
 * retry. The flag viperConnectPairedToDs4Succeeded is shared between showError and
 * pairViperConnect, so a later call repeats only the linking step.
 */
package com.melrotro.viper.fragment.viperconnect

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.melrotro.viper.R
import com.melrotro.viper.dependencies.component.ViperConnectInstallationComponent
import com.melrotro.viper.fragment.ds4pairinginstructions.Ds4PairingInstructionsViperConnectFragment
import com.melrotro.viper.fragment.viperconnect.presenter.ViperConnectPairingPresenter
import com.melrotro.viper.fragment.viperconnect.view.ViperConnectPairingView
import com.melrotro.viper.model.InstallationError
import com.melrotro.viper.model.ViperConnectInstallationModel
import com.melrotro.viper.model.ViperConnectUsage

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_viper_connect_pairing.view.*

import timber.log.Timber

class ViperConnectPairingFragment :
    ViperConnectInstallationFragment<ViperConnectPairingView, ViperConnectPairingPresenter>(), ViperConnectPairingView {

    @Inject
    lateinit var viperConnectPairingPresenter: ViperConnectPairingPresenter

    @Inject
    lateinit var installation: ViperConnectInstallationModel
    /**
     * When true, the error panel uses the "_existing_ds4" message variants and leaves out the
     * pairing-instructions link.
     */
    var isExistingDs4: Boolean = false
    /**
     * This is set to true only by showError for ERROR_UPDATING_PAIRING_STATUS, and reset to false
     * in onViewCreated.
     */
    private var viperConnectPairedToDs4Succeeded: Boolean = false

    /**
     * Returns the injected field, so inject must already have run or the lateinit access throws.
     */
    override fun createPresenter(): ViperConnectPairingPresenter = viperConnectPairingPresenter

    override fun inject(viperConnectInstallationComponent: ViperConnectInstallationComponent) {
        viperConnectInstallationComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_viper_connect_pairing, container, false)

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // this.view is the view returned by onCreateView; the !! throws if the view has already
        // been destroyed.
        with(this.view!!) {
            processingTitleTextView.setText(R.string.viper_connect_pairing_title)
            processingTopMessageTextView.setText(R.string.viper_connect_pairing_top_message)
            processingBottomMessageTextView.setText(R.string.viper_connect_pairing_bottom_message)
        }

        // This is recomputed each time the view is created, from the usage stored on the shared
        // installation model.
        isExistingDs4 = installation.usage == ViperConnectUsage.PAIRED_EXISTING_DS4
        // Reset so that a freshly created view starts the full pairing again instead of only
        // relinking.
        viperConnectPairedToDs4Succeeded = false

        pairViperConnect()

        // The keep-screen-on flag is cleared only by viperConnectedInstalled and handleCancel; the
        // error paths leave it set.
        setScreenOn(true)
    }

    /**
     * Resets the layout to the processing state, with the error panel, cancel and retry hidden,
     * before each attempt. This means it can be called again after an error.
     */
    fun pairViperConnect() {
        view!!.pairingContainerLayout.visibility = View.VISIBLE
        hideError()

        // After an ERROR_UPDATING_PAIRING_STATUS failure, the devices are already paired, so only
        // the link and install-type update are repeated.
        if (viperConnectPairedToDs4Succeeded) {
            presenter.linkViperConnectWithDs4AndUpdateInstallType()
            return
        }

        when {
            // A blank device id or DS4 name is only logged: nothing is started, and the processing
            // panel stays visible.
            installation.viperConnectDeviceId.isNullOrBlank() -> {
                Timber.e("Invalid Viper Connect deviceId")
            }
            installation.ds4Name.isNullOrBlank() -> Timber.e("Invalid DS4 Name")
            else -> {
                // Pairing needs an established DS4 connection. Without one, the user is sent to
                // ConnectToDs4Fragment first.
                if (installation.isDs4ConnectionEstablished) {
                    presenter.startViperConnectPairingProcess()
                } else {
                    navigateTo(ConnectToDs4Fragment())
                }
            }
        }
    }

    override fun viperConnectedInstalled() {
        setScreenOn(false)
        navigateTo(ViperConnectInstallResultFragment.newInstance(true))
    }

    /**
     * This shows only a dismissable dialog and leaves the panels as they are. It does nothing when
     * the fragment has no context.
     */
    override fun errorUnableToLinkDevices() {
        context?.let {
            val dialog = AlertDialog.Builder(it)
                .setTitle(R.string.warning)
                .setMessage(R.string.could_not_link_vc_with_ds4)
                .setPositiveButton(R.string.error_dismiss_ok) { dialogInterface, _ -> dialogInterface.dismiss() }
                .create()

            dialog.show()
        }
    }

    /**
     * Works through the host activity's window flag, so it does nothing when the fragment is
     * detached.
     */
    private fun setScreenOn(keepOn: Boolean) {
        activity?.window?.let {
            if (keepOn) {
                it.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                it.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }

    override fun errorViperConnectNotInPairingMode(errorCode: Int) {
        showError(InstallationError.ERROR_PREPARING_VIPER_CONNECT, errorCode)
    }

    override fun errorDs4NotInPairingMode() {
        // The ERROR_PREPARING_DS4 messages take no format argument, so the fixed code 801 never
        // appears in the text.
        showError(InstallationError.ERROR_PREPARING_DS4, 801)
    }

    override fun errorPairedToTheWrongDs4() {
        // A -1 code is passed where no code is available; the PAIRED_TO_WRONG_DS4 and NOT_PAIRED
        // messages do not format it.
        showError(InstallationError.PAIRED_TO_WRONG_DS4, -1)
    }

    override fun errorCouldNotVerifyInstallation(errorCode: Int) {
        showError(InstallationError.UNABLE_TO_VALIDATE, errorCode)
    }

    override fun errorUpdatingDevice(errorCode: Int) {
        showError(InstallationError.ERROR_UPDATING_PAIRING_STATUS, errorCode)
    }

    //We did not get any error yet we're being told that the installation failed...
    override fun errorNotPaired() {
        showError(InstallationError.NOT_PAIRED, -1)
    }

    /**
     * Undoes the visibility changes that showError makes, except for the processing panel, which
     * pairViperConnect shows itself.
     */
    private fun hideError() {
        view!!.errorContainerLayout.visibility = View.GONE
        view!!.cancelButton.visibility = View.GONE
        view!!.retryButton.visibility = View.GONE
    }

    /**
     * Calls setupToolbar again to reapply the error title, then hides the processing panel and
     * shows the error panel.
     */
    private fun showError(errorType: InstallationError, errorCode: Int) {
        setupToolbar()

        view!!.pairingContainerLayout.visibility = View.GONE
        view!!.errorContainerLayout.visibility = View.VISIBLE

        // Show cancel and retry
        view!!.cancelButton.visibility = View.VISIBLE
        view!!.retryButton.visibility = View.VISIBLE

        // Only display the link for a new DS4
        var bottomLinkText = when (isExistingDs4) {
            false -> getString(R.string.view_pairing_mode_instructions)
            true -> ""
        }

        // If there is no context, the when below is skipped and both message views end up empty.
        var topMessageText = ""
        var bottomMessageText = ""

        context?.let {
            when (errorType) {
                InstallationError.UNABLE_TO_VALIDATE -> {
                    topMessageText = getString(R.string.viper_connect_pairing_failed_to_validate_top_message)
                    bottomMessageText =
                            getString(R.string.viper_connect_pairing_failed_to_validate_bottom_message, errorCode)

                    bottomLinkText = ""
                }
                InstallationError.ERROR_PREPARING_VIPER_CONNECT -> {
                    topMessageText =
                            getString(R.string.viper_connect_pairing_unable_to_communicate_to_viper_connect_top_message)
                    bottomMessageText = when (isExistingDs4) {
                        false -> getString(
                            R.string.viper_connect_pairing_unable_to_communicate_to_viper_connect_bottom_message,
                            errorCode
                        )
                        true -> getString(
                            R.string.viper_connect_pairing_unable_to_communicate_to_viper_connect_bottom_message_existing_ds4,
                            errorCode
                        )
                    }
                }
                InstallationError.ERROR_PREPARING_DS4 -> {
                    topMessageText =
                            getString(R.string.viper_connect_pairing_unable_to_prepare_ds4_top_message)
                    bottomMessageText = when (isExistingDs4) {
                        false -> getString(R.string.viper_connect_pairing_unable_to_prepare_ds4_bottom_message)
                        true -> getString(R.string.viper_connect_pairing_unable_to_prepare_ds4_bottom_message_existing_ds4)
                    }
                }
                InstallationError.PAIRED_TO_WRONG_DS4 -> {
                    topMessageText = getString(R.string.viper_connect_pairing_paired_wrong_ds4_top_message)
                    bottomMessageText = when (isExistingDs4) {
                        false -> getString(R.string.viper_connect_pairing_paired_wrong_ds4_bottom_message)
                        true -> getString(R.string.viper_connect_pairing_paired_wrong_ds4_bottom_message_existing_ds4)
                    }
                }
                InstallationError.ERROR_UPDATING_PAIRING_STATUS -> {
                    // Records that pairing itself worked, so the next pairViperConnect call takes
                    // the relink-only path.
                    viperConnectPairedToDs4Succeeded = true

                    topMessageText =
                            getString(R.string.viper_connect_pairing_unable_to_update_vehicle_top_message)
                    bottomMessageText =
                            getString(R.string.viper_connect_pairing_unable_to_update_vehicle_bottom_message, errorCode)

                    bottomLinkText = ""
                }
                InstallationError.NOT_PAIRED -> {
                    topMessageText = getString(R.string.viper_connect_pairing_not_paired_top_message)
                    bottomMessageText = when (isExistingDs4) {
                        false -> getString(R.string.viper_connect_pairing_not_paired_bottom_message)
                        true -> getString(R.string.viper_connect_pairing_not_paired_bottom_message_existing_ds4)
                    }
                }
                InstallationError.UNKNOWN -> {
                    topMessageText = getString(R.string.unexpected_error)
                    when (isExistingDs4) {
                        false ->
                            bottomMessageText = getString(R.string.viper_connect_pairing_unexpected_error_bottom_message)
                        true ->
                            bottomMessageText = getString(R.string.viper_connect_pairing_unexpected_error_bottom_message_existing_ds4)
                    }
                }
            }
        }

        view!!.errorTopMessageTextView.text = topMessageText
        view!!.errorDetailMessageTextView.text = bottomMessageText

        // Example: UNABLE_TO_VALIDATE with a new DS4 starts with the instructions text, then
        // clears it to "", so the link is hidden.
        if (bottomLinkText.isBlank()) {
            view!!.bottomLinkTextView.visibility = View.GONE
        } else {
            view!!.bottomLinkTextView.text = bottomLinkText
            view!!.bottomLinkTextView.visibility = View.VISIBLE

            view!!.bottomLinkTextView.setOnClickListener {
                // Flags the instructions to restart, then pops the back stack to the instructions
                // fragment, named by its class.
                installation.resetPairingInstructions = true
                popTo(Ds4PairingInstructionsViperConnectFragment::class.java.name)
            }
        }
    }

    /**
     * Asks for confirmation first. Yes runs handleCancel, and No only closes the dialog.
     */
    fun cancelPairing() {
        context?.let {
            val dialog = AlertDialog.Builder(it)
                .setTitle(R.string.confirmation)
                .setMessage(R.string.cancel_pairing_confirmation)
                .setPositiveButton(R.string.yes) { di, i ->
                    handleCancel()
                }
                .setNegativeButton(R.string.no) { dialogInterface, _ -> dialogInterface.dismiss() }
                .create()

            dialog.show()
        }
    }

    /**
     * Clears the screen-on flag and opens the result screen with false, the same path that success
     * takes with true.
     */
    private fun handleCancel() {
        setScreenOn(false)

        navigateTo(ViperConnectInstallResultFragment.newInstance(false))
    }

    override fun getToolbarTitle(): String = getString(R.string.viper_connect_pairing_error_title)
    /**
     * Returning false stops setupToolbar from adding a back icon, so leaving goes through the
     * confirmation in cancelPairing or through a result.
     */
    override fun allowBack(): Boolean = false
}
