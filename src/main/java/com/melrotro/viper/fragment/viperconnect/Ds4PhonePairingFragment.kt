/*
 * Runs one pairing attempt between the phone and a DS4 controller each time its view is created,
 * then shows either a progress layout or a result layout. pairWithDs4 shows the progress container
 * and asks the presenter to pair, and the outcome arrives through the view callback showResult. On
 * success the continue button routes by the shared installation model's connectionState and
 * isDs4ConnectionEstablished. On failure the same widgets become retry, instructions and cancel
 * controls, and cancel pops back to a screen chosen by connectionState. Back navigation is refused
 * throughout.
 */
package com.melrotro.viper.fragment.viperconnect

import android.app.AlertDialog
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.melrotro.viper.R
import com.melrotro.viper.dependencies.component.ViperConnectInstallationComponent
import com.melrotro.viper.fragment.ds4pairinginstructions.Ds4PairingInstructionsViperConnectFragment
import com.melrotro.viper.fragment.viperconnect.presenter.Ds4PhonePairingPresenter
import com.melrotro.viper.fragment.viperconnect.view.Ds4PhonePairingView
import com.melrotro.viper.model.ConnectionState
import com.melrotro.viper.model.ViperConnectInstallationModel

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_ds4_phone_pairing.*

import timber.log.Timber

class Ds4PhonePairingFragment : BaseViperConnectInstallationFragment<Ds4PhonePairingView, Ds4PhonePairingPresenter>(),
    Ds4PhonePairingView {

    /**
     * createPresenter hands back this instance, so inject must have run before the base class asks
     * for a presenter, or the lateinit access throws.
     */
    @Inject
    lateinit var ds4PhonePairingPresenter: Ds4PhonePairingPresenter

    /**
     * Shared installation state whose connectionState and isDs4ConnectionEstablished decide the
     * result text, the next screen and the cancel target.
     */
    @Inject
    lateinit var installation: ViperConnectInstallationModel

    override fun inject(viperConnectInstallationComponent: ViperConnectInstallationComponent) {
        viperConnectInstallationComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_ds4_phone_pairing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is recreated when the fragment comes back from the back stack, so the pairing
        // attempt runs again then too.
        pairWithDs4()
    }

    override fun createPresenter(): Ds4PhonePairingPresenter {
        return ds4PhonePairingPresenter
    }

    /**
     * Also the retry handler, so it must put the progress layout back before the new attempt
     * starts.
     */
    private fun pairWithDs4() {
        pairingContainerLayout.visibility = View.VISIBLE
        pairingResultContainerLayout.visibility = View.GONE

        ds4PhonePairingPresenter.pairWithDs4()
    }

    override fun showResult(success: Boolean) {
        pairingContainerLayout.visibility = View.GONE
        pairingResultContainerLayout.visibility = View.VISIBLE

        // If the fragment has no context, the layouts are already swapped but the result widgets
        // keep whatever they showed before.
        context?.let {
            if (success) {
                cancelButton.visibility = View.GONE
                resultImageView.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.ic_pairing_done))
                firstLineTextView.text = getString(R.string.ds4_pairing_success)

                if (installation.connectionState == ConnectionState.PAIRING_AGAIN) {
                    secondLineTextView.text = getString(R.string.continue_instruction_install_viper_connect)
                } else {
                    secondLineTextView.text = getString(R.string.continue_instruction_finish_setup)
                }

                // The same widgets are reused after a failed attempt, so the failure text on the
                // third line is cleared here.
                thirdLineTextView.text = ""

                // Replaces the instructions-link listener a previous failure may have set, which
                // would otherwise stay clickable on the success screen.
                thirdLineTextView.setOnClickListener { }

                actionButton.text = getString(R.string.continue_title)
                // Only the success branch wires this, so navigateToNextScreen is only ever reached
                // with success true.
                actionButton.setOnClickListener(View.OnClickListener { _ -> navigateToNextScreen(success) })
            } else {
                cancelButton.visibility = View.VISIBLE
                // The cancel button appears only after a failure, and leaving is confirmed first.
                cancelButton.setOnClickListener(View.OnClickListener { _ -> showCancelConfirmationDialog() })
                resultImageView.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.ic_error))
                firstLineTextView.text = getString(R.string.error_pairing_to_device)
                secondLineTextView.text = getString(R.string.check_device_in_paring_mode)
                thirdLineTextView.text = getString(R.string.tap_here_to_see_instructions)

                thirdLineTextView.setOnClickListener {
                    navigateTo(Ds4PairingInstructionsViperConnectFragment())
                }

                actionButton.text = getString(R.string.retry)
                actionButton.setOnClickListener(View.OnClickListener { _ -> pairWithDs4() })
            }
        }
    }

    private fun showCancelConfirmationDialog() {
        context?.let {
            AlertDialog.Builder(it)
                .setTitle(R.string.confirmation)
                .setMessage(R.string.cancel_pairing_confirmation)
                .setPositiveButton(R.string.yes) { _, _ ->
                    handleCancelPairing()
                }
                .setNegativeButton(R.string.no) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }
                .create()
                .show()
        }
    }

    /**
     * PAIRING_AGAIN returns to the usage mode selection screen, and every other state returns to
     * the install result screen.
     */
    private fun handleCancelPairing() {
        if (installation.connectionState == ConnectionState.PAIRING_AGAIN) {
            popTo(UsageDs4ModeSelectionFragment::class.java.name)
        } else {
            popTo(ViperConnectInstallResultFragment::class.java.name)
        }
    }

    private fun navigateToNextScreen(success: Boolean) {
        // In any state other than PAIRING_END or PAIRING_AGAIN, the tap only logs an error and the
        // fragment stays where it is.
        when (installation.connectionState) {
            ConnectionState.PAIRING_END -> navigateTo(ViperConnectInstallResultFragment.newInstance(success))
            ConnectionState.PAIRING_AGAIN -> goToPairingAgainNextScreen()
            else -> Timber.e("This scenario isn't cover, figure out what should happen here")
        }
    }

    private fun goToPairingAgainNextScreen() {
        if (installation.isDs4ConnectionEstablished) {
            navigateTo(ViperConnectPairingFragment())
        } else {
            navigateTo(ConnectToDs4Fragment())
        }
    }

    /**
     * Back is refused here, so the user can leave only by continuing or by confirming cancel.
     */
    override fun allowBack(): Boolean {
        return false
    }
}
