/*
 * Connects to the DS4 stored in the installation model and sends the user to the next pairing
 * step, or shows an error. After the view is created, connectToDS4 either reads the white list,
 * when a connection already exists, or searches for the device by its MAC address. The presenter
 * reports back through the ConnectToDs4View callbacks: error callbacks switch to an error group
 * whose texts and buttons depend on whether a known DS4 is involved, and the success callbacks
 * navigate onward or start the white-list activity. That activity's result picks the next screen,
 * or clears the DS4 info and returns to the UsageFragment entry. Shared state lives in the
 * injected ViperConnectInstallationModel.
 */
package com.melrotro.viper.fragment.viperconnect

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.melrotro.viper.R
import com.melrotro.viper.activity.WhiteListType
import com.melrotro.viper.dependencies.component.ViperConnectInstallationComponent
import com.melrotro.viper.fragment.ds4pairinginstructions.Ds4PairingInstructionsViperConnectFragment
import com.melrotro.viper.fragment.viperconnect.presenter.ConnectToDs4Presenter
import com.melrotro.viper.fragment.viperconnect.view.ConnectToDs4View
import com.melrotro.viper.model.ConnectionState
import com.melrotro.viper.model.ViperConnectInstallationModel
import com.melrotro.viper.navigation.Henson

import javax.inject.Inject

class ConnectToDs4Fragment : ViperConnectInstallationFragment<ConnectToDs4View, ConnectToDs4Presenter>(), ConnectToDs4View {
    companion object {
        /**
         * Request code that onActivityResult matches to recognise a result coming back from the
         * white-list activity.
         */
        private const val CODE_DELETE_WHITE_LIST = 3393
    }

    /**
     * createPresenter returns this injected instance, so injection in onAttach must happen before
     * onCreate runs.
     */
    @Inject
    lateinit var connectToDs4Presenter: ConnectToDs4Presenter
    @Inject
    lateinit var installation: ViperConnectInstallationModel

    /**
     * Chooses which error texts and button actions showErrorViewGroup sets up.
     */
    private enum class StatusType {
        ERROR_CONNECTING,
        ERROR_CONNECTING_EXISTING_DS4,
        ERROR_READING_WHITE_LIST,
        DS4_NOT_FOUND
    }

    override fun inject(viperConnectInstallationComponent: ViperConnectInstallationComponent) {
        viperConnectInstallationComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_connect_to_ds4, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.processingTitleTextView).setText(R.string.ds4_pairing_title)
        view.findViewById<TextView>(R.id.processingTopMessageTextView).setText(R.string.connecting)
        view.findViewById<TextView>(R.id.processingBottomMessageTextView).setText(R.string.viper_connect_ds4_connection_bottom_message)

        // Runs on every view creation, so a recreated view starts the connection attempt again.
        connectToDS4()
    }

    private fun connectToDS4() {
        // With no MAC address in the model nothing is started, and the screen keeps showing the
        // connecting texts.
        installation.ds4MacAddress?.let { ds4MacAddress ->
            if (installation.isDs4ConnectionEstablished) {
                // When a connection already exists, no search is run and the flow goes straight to
                // the white-list check.
                presenter.readWhiteListAndDeletePreviousViperConnectModules()
            } else {
                presenter.searchDs4(ds4MacAddress)
            }

        }
    }

    override fun createPresenter(): ConnectToDs4Presenter {
        return connectToDs4Presenter
    }

    override fun getToolbarTitle(): String
        {
            return getString(R.string.viper_connect_ds4_connection_title)
        }

    public override fun allowBack(): Boolean {
        // Back is allowed only when the connection was started from vehicle settings, so the
        // normal installation flow cannot leave this step with the back button.
        return installation.isNewConnectionFromVehicleSettings
    }

    override fun ds4ConnectionError() {
        // A null or blank device id gives ERROR_CONNECTING, which always gets the new-DS4 texts;
        // any other id gives ERROR_CONNECTING_EXISTING_DS4, which always gets the pairing-again
        // offer.
        showErrorViewGroup(if (installation.ds4DeviceId.isNullOrBlank()) StatusType.ERROR_CONNECTING else StatusType.ERROR_CONNECTING_EXISTING_DS4)
    }

    override fun ds4NotFound() {
        showErrorViewGroup(StatusType.DS4_NOT_FOUND)
    }

    override fun showConnectingStatus() {
        // The non-null assertions require that presenter callbacks arrive only while the fragment
        // has a view, or they throw.
        view!!.findViewById<ConstraintLayout>(R.id.connectToDs4Container).setVisibility(View.VISIBLE)
        view!!.findViewById<ConstraintLayout>(R.id.errorContainer).setVisibility(View.GONE)
        view!!.findViewById<Button>(R.id.cancelButton).setVisibility(View.GONE)
        view!!.findViewById<Button>(R.id.retryButton).setVisibility(View.GONE)
    }


    private fun showErrorViewGroup(errorType: StatusType) {
        view!!.findViewById<ConstraintLayout>(R.id.connectToDs4Container).setVisibility(View.GONE)
        view!!.findViewById<ConstraintLayout>(R.id.errorContainer).setVisibility(View.VISIBLE)
        view!!.findViewById<Button>(R.id.cancelButton).setVisibility(View.VISIBLE)
        view!!.findViewById<Button>(R.id.retryButton).setVisibility(View.VISIBLE)

        // Without a context the containers and buttons still switch, but texts and click handlers
        // keep whatever they held before.
        if (context != null) {
            // A known DS4 failed: offer to pair it again instead of showing the instructions
            val existingDs4: Boolean = errorType == StatusType.ERROR_CONNECTING_EXISTING_DS4 || ((errorType == StatusType.DS4_NOT_FOUND || errorType == StatusType.ERROR_READING_WHITE_LIST) && installation.ds4Name != null)

            if (existingDs4) {
                view!!.findViewById<TextView>(R.id.errorTopMessageTextView).setText(R.string.viper_connect_ds4_connection_failed_existing_ds4_top_message)
                view!!.findViewById<TextView>(R.id.errorDetailMessageTextView).setText(R.string.viper_connect_ds4_connection_failed_existing_ds4_bottom_message)
                view!!.findViewById<TextView>(R.id.bottomLinkTextView).visibility = View.GONE
                view!!.findViewById<TextView>(R.id.bottomLinkTextView).text = ""
                // An empty listener replaces any handler left from an earlier new-DS4 error, since
                // the same views are reused for both branches.
                view!!.findViewById<TextView>(R.id.bottomLinkTextView).setOnClickListener { }
                view!!.findViewById<Button>(R.id.retryButton).setText(R.string.viper_connect_ds4_connection_failed_existing_ds4_yes)
                view!!.findViewById<Button>(R.id.retryButton).setOnClickListener {
                    // goToWhiteList later reads this state and asks for two free rows instead of
                    // one.
                    installation.connectionState = ConnectionState.PAIRING_AGAIN
                    navigateTo(Ds4PairingInstructionsViperConnectFragment())
                }
            } else {
                view!!.findViewById<TextView>(R.id.errorTopMessageTextView).setText(R.string.viper_connect_ds4_connection_failed_new_ds4_top_message)
                view!!.findViewById<TextView>(R.id.errorDetailMessageTextView).setText(R.string.viper_connect_ds4_connection_failed_new_ds4_bottom_message)
                view!!.findViewById<TextView>(R.id.bottomLinkTextView).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.bottomLinkTextView).setText(R.string.viper_connect_pairing_tap_to_see_instructions_again)
                view!!.findViewById<TextView>(R.id.bottomLinkTextView).setOnClickListener {
                    navigateTo(Ds4PairingInstructionsViperConnectFragment())
                }
                view!!.findViewById<Button>(R.id.retryButton).setText(R.string.retry)
                view!!.findViewById<Button>(R.id.retryButton).setOnClickListener {
                    // Retry runs connectToDS4 again, so it re-reads the model and may pick the
                    // other branch if the connection state has changed.
                    connectToDS4()
                }
            }
        }
    }

    fun handleCancelClick() {
        // Any open dialog is dismissed first, so only one confirmation is shown at a time; Yes
        // pops back to the UsageFragment entry and No only closes the dialog.
        context?.let { context: Context ->
            currentAlertDialog?.dismiss()
            currentAlertDialog = AlertDialog.Builder(context)
                    .setTitle(R.string.confirmation)
                    .setMessage(R.string.viper_connect_cancel_confirmation)
                    .setPositiveButton(R.string.yes) { _, _ -> popTo(UsageFragment::class.java.name) }
                    .setNegativeButton(R.string.no) { _, _ -> }
                    .show()
        }
    }

    override fun errorReadingWhiteList() {
        showErrorViewGroup(StatusType.ERROR_READING_WHITE_LIST)
    }

    override fun goToPhonePairing() {
        navigateTo(Ds4PhonePairingFragment())
    }

    override fun goToWhiteList() {
        // Example: PAIRING_AGAIN asks the white-list screen for 2 free rows; REGULAR or any other
        // state asks for 1.
        val numberOfRowsRequired = if (installation.connectionState == ConnectionState.PAIRING_AGAIN) 2 else 1

        startActivityForResult(Henson.with(requireContext()).gotoWhiteListActivity()
                .whiteListType(WhiteListType.MAX_DEVICES_REACHED)
                .numberOfRowsRequired(numberOfRowsRequired)
                .build(), CODE_DELETE_WHITE_LIST)
    }

    override fun goToViperConnectPairing() {
        navigateTo(ViperConnectPairingFragment())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            CODE_DELETE_WHITE_LIST -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // After the white list is freed, REGULAR goes to viper connect pairing and
                        // every other state goes to phone pairing.
                        if (installation.connectionState == ConnectionState.REGULAR) {
                            goToViperConnectPairing()
                        } else {
                            goToPhonePairing()
                        }
                    }

                    else -> {
                        // Any result other than OK, including a cancel, drops the stored DS4 info
                        // before returning, so the next attempt does not reuse it.
                        installation.clearDs4Info()
                        popTo(UsageFragment::class.java.name)
                    }
                }
            }
        }
    }
}
