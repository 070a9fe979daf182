/*
 * Runs the typed-VIN step and also holds the error dialog helper shared by the OBD screens.
 * vinTextChanged copies the field's text into presenter.vin. The presenter reports through
 * updateVinValidationStatus, which sets the status label and enables next only for VALID. Next
 * passes the stored VIN and the injected installation to the presenter's lookup.
 * navigateToPortImage and showErrorValidatingVin are the view callbacks for its outcome.
 */
package com.melrotro.viper.fragment.viperconnect

import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.melrotro.viper.R
import com.melrotro.viper.dependencies.component.ViperConnectInstallationComponent
import com.melrotro.viper.fragment.viperconnect.presenter.ObdInstructionsEnterVinPresenter
import com.melrotro.viper.fragment.viperconnect.view.ObdInstructionsEnterVinView
import com.melrotro.viper.model.FieldValidationResult
import com.melrotro.viper.model.ViperConnectInstallationModel

import javax.inject.Inject

/**
 * Screen where the VIN is typed by hand. The vehicle found from it is kept on the installation,
 * and the user goes back to the OBD instructions to plug the module in.
 */
class ObdInstructionsEnterVinFragment : ViperConnectInstallationFragment<ObdInstructionsEnterVinView, ObdInstructionsEnterVinPresenter>(), ObdInstructionsEnterVinView {

    @Inject
    lateinit var installation: ViperConnectInstallationModel

    /**
     * This call fills installation. It must run before nextButtonClick reads that lateinit field,
     * or Kotlin throws UninitializedPropertyAccessException.
     */
    override fun inject(viperConnectInstallationComponent: ViperConnectInstallationComponent) {
        viperConnectInstallationComponent.inject(this)
    }

    /**
     * Builds a new presenter on each call; this screen's presenter is not injected.
     */
    override fun createPresenter(): ObdInstructionsEnterVinPresenter = ObdInstructionsEnterVinPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_obd_instructions_enter_vin, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Next stays off until the presenter reports a valid VIN.
        view.findViewById<Button>(R.id.nextButton).isEnabled = false
    }

    override fun getToolbarTitle(): String = getString(R.string.viper_connect_enter_vin_title)

    fun vinTextChanged() {
        // view!! throws if the fragment has no view at the time of the call; the binding calls
        // this from the VIN field's text watcher.
        presenter.vin = view!!.findViewById<EditText>(R.id.vinEditText).text.toString()
    }

    /**
     * Reads the VIN back from the presenter, not from the field, so it sends whatever
     * vinTextChanged stored last.
     */
    fun nextButtonClick() = presenter.loadVehicleInformationFromVin(presenter.vin, installation)

    override fun updateVinValidationStatus(result: FieldValidationResult) {
        val vinValidationTextView = view!!.findViewById<TextView>(R.id.vinValidationTextView)
        // Any result other than VALID or INVALID falls to else, which clears the label.
        when (result) {
            FieldValidationResult.VALID -> {
                vinValidationTextView.setText(R.string.valid)
                vinValidationTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.valid_field))
            }
            FieldValidationResult.INVALID -> {
                vinValidationTextView.setText(R.string.invalid)
                vinValidationTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.invalid_field))
            }
            else -> vinValidationTextView.text = ""
        }
        // Any result other than VALID disables next, so an INVALID result that arrives after a
        // VALID one turns it off again.
        view!!.findViewById<Button>(R.id.nextButton).isEnabled = result == FieldValidationResult.VALID
    }

    /**
     * Back to the OBD instructions, whose next button goes on to the device test.
     */
    override fun navigateToPortImage() = popTo(ObdInstructionsMainFragment::class.java.name)

    /**
     * Uses the shared dialog; a nonzero code appears in the message.
     */
    override fun showErrorValidatingVin(errorCode: Int) = showObdLookupError(this, errorCode)
}

/**
 * Code 0 means the lookup failed without a DCCS code.
 */
internal fun showObdLookupError(fragment: BaseViperConnectInstallationFragment<*, *>, errorCode: Int) {
    // For example, code 0 shows unexpected_error_try_again, while code 42 is formatted into
    // error_processing_vin_message.
    val message = if (errorCode == 0) fragment.getString(R.string.unexpected_error_try_again)
    else fragment.getString(R.string.error_processing_vin_message, errorCode)

    // Dismisses any dialog still on screen first, so two errors in a row leave one dialog, and the
    // field holds the newest.
    fragment.currentAlertDialog?.dismiss()
    // The dialog cannot be canceled, so only OK closes it; the OK listener adds nothing beyond
    // closing. The dialog is stored on the fragment so the next call can dismiss it.
    fragment.currentAlertDialog = AlertDialog.Builder(fragment.requireContext())
            .setTitle(R.string.error)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.ok, DialogInterface.OnClickListener { _, _ -> })
            .show()
}
