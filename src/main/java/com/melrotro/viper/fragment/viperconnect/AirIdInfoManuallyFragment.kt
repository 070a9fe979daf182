/*
 * Runs the screen where the user enters or confirms a module's AirID, IMEI and ICCID. On each
 * resume it fills the three fields from the installation model's deviceInfo and sends their text
 * into the presenter's subjects. The presenter answers through the view callbacks with a result
 * for each field and with whether Next may be enabled. Next copies the presenter's current values
 * into a new ViperConnectInfoModel stored on the installation, drops the presenter's subscriptions
 * and starts server validation. Error dialogs and navigation after validation come from
 * BaseAirIdInfoFragment.
 */
package com.melrotro.viper.fragment.viperconnect

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.melrotro.viper.R
import com.melrotro.viper.api.ApiManager
import com.melrotro.viper.dependencies.component.ViperConnectInstallationComponent
import com.melrotro.viper.fragment.viperconnect.presenter.AirIdInfoManuallyPresenter
import com.melrotro.viper.fragment.viperconnect.view.AirIdInfoManuallyView
import com.melrotro.viper.model.FieldValidationResult
import com.melrotro.viper.model.ViperConnectInfoModel
import com.melrotro.viper.model.ViperConnectInstallationModel

import javax.inject.Inject

class AirIdInfoManuallyFragment : BaseAirIdInfoFragment<AirIdInfoManuallyView, AirIdInfoManuallyPresenter>(), AirIdInfoManuallyView {

    /**
     * Passed to the presenter on Next. It is lateinit, so reading it before inject has run throws.
     */
    @Inject lateinit var apiManager: ApiManager
    /**
     * Shared installation state: this screen reads deviceInfo to prefill the fields and replaces
     * it on Next.
     */
    @Inject lateinit var installation: ViperConnectInstallationModel

    override fun inject(viperConnectInstallationComponent: ViperConnectInstallationComponent) {
        viperConnectInstallationComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_air_id_info_manually, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val nextButton = view.findViewById(R.id.nextButton) as Button
        // Next starts disabled and only becomes usable once the presenter calls
        // setNextButtonStatus(true).
        nextButton.setEnabled(false)
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, so any text typed but never submitted is replaced by the
        // values last stored in installation.deviceInfo.
        val airIdEditText = view!!.findViewById(R.id.airIdEditText) as EditText
        airIdEditText.setText(installation.deviceInfo.airId)

        val imeiEditText = view!!.findViewById(R.id.imeiEditText) as EditText
        imeiEditText.setText(installation.deviceInfo.imei)

        val iccidEditText = view!!.findViewById(R.id.iccidEditText) as EditText
        iccidEditText.setText(installation.deviceInfo.iccid)

        // The prefilled values are emitted explicitly so the presenter validates them and sets
        // Next without waiting for the user to type.
        presenter.airIdSubject.onNext((view!!.findViewById(R.id.airIdEditText) as EditText).text.toString())
        presenter.imeiSubject.onNext((view!!.findViewById(R.id.imeiEditText) as EditText).text.toString())
        presenter.iccidSubject.onNext((view!!.findViewById(R.id.iccidEditText) as EditText).text.toString())
    }

    override fun createPresenter(): AirIdInfoManuallyPresenter {
        return AirIdInfoManuallyPresenter()
    }

    /**
     * Sends the whole current text, not just the change, so the presenter always holds the latest
     * full value. The view!! call throws if the view has already been destroyed.
     */
    fun airIdTextChanged() {
        presenter.airIdSubject.onNext((view!!.findViewById(R.id.airIdEditText) as EditText).text.toString())
    }

    fun imeiEditTextChanged() {
        presenter.imeiSubject.onNext((view!!.findViewById(R.id.imeiEditText) as EditText).text.toString())
    }

    fun iccidEditTextChanged() {
        presenter.iccidSubject.onNext((view!!.findViewById(R.id.iccidEditText) as EditText).text.toString())
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.viper_connect_info)
    }

    /**
     * Reads the values from the presenter, not from the EditTexts. It stores them on the
     * installation before validation, so a later resume shows them again even if validation fails.
     */
    public fun nextButtonClick() {
        val info = ViperConnectInfoModel()
        info.airId = presenter.getAirId()
        info.iccid = presenter.getIccid()
        info.imei = presenter.getImei()
        installation.deviceInfo = info

        // Called before validation starts, so the presenter's existing subscriptions are dropped
        // before the validation call begins.
        presenter.clearAllSubscriptions()
        presenter.validateViperConnectInformation(apiManager, info, installation)
    }

    /**
     * Callback from the presenter that enables or disables Next according to the combined field
     * validity.
     */
    public override fun setNextButtonStatus(valid: Boolean) {
        val nextButton = view!!.findViewById(R.id.nextButton) as Button
        nextButton.setEnabled(valid)
    }

    /**
     * VALID and INVALID each get their own text and colour. Every other value falls into else and
     * shows the "required" text and colour.
     */
    public override fun showAirIdValidationResult(validationResult: FieldValidationResult) {
        when (validationResult) {
            FieldValidationResult.VALID -> {
                (view!!.findViewById(R.id.airIdValidationTextView) as TextView).setText(R.string.valid)
                (view!!.findViewById(R.id.airIdValidationTextView) as TextView).setTextColor(ContextCompat.getColor(requireContext(), R.color.valid_field))
            }
            FieldValidationResult.INVALID -> {
                (view!!.findViewById(R.id.airIdValidationTextView) as TextView).setText(R.string.invalid)
                (view!!.findViewById(R.id.airIdValidationTextView) as TextView).setTextColor(ContextCompat.getColor(requireContext(), R.color.invalid_field))
            }
            else -> {
                (view!!.findViewById(R.id.airIdValidationTextView) as TextView).setText(R.string.required)
                (view!!.findViewById(R.id.airIdValidationTextView) as TextView).setTextColor(ContextCompat.getColor(requireContext(), R.color.required_field))
            }
        }
    }

    /**
     * Same mapping as the AirID result, applied to the IMEI status TextView.
     */
    public override fun showImeiValidationResult(validationResult: FieldValidationResult) {
        when (validationResult) {
            FieldValidationResult.VALID -> {
                (view!!.findViewById(R.id.imeiValidationTextView) as TextView).setText(R.string.valid)
                (view!!.findViewById(R.id.imeiValidationTextView) as TextView).setTextColor(ContextCompat.getColor(requireContext(), R.color.valid_field))
            }
            FieldValidationResult.INVALID -> {
                (view!!.findViewById(R.id.imeiValidationTextView) as TextView).setText(R.string.invalid)
                (view!!.findViewById(R.id.imeiValidationTextView) as TextView).setTextColor(ContextCompat.getColor(requireContext(), R.color.invalid_field))
            }
            else -> {
                (view!!.findViewById(R.id.imeiValidationTextView) as TextView).setText(R.string.required)
                (view!!.findViewById(R.id.imeiValidationTextView) as TextView).setTextColor(ContextCompat.getColor(requireContext(), R.color.required_field))
            }
        }
    }

    /**
     * Same mapping as the AirID result, applied to the ICCID status TextView.
     */
    public override fun showIccidValidationResult(validationResult: FieldValidationResult) {
        when (validationResult) {
            FieldValidationResult.VALID -> {
                (view!!.findViewById(R.id.iccidValidationTextView) as TextView).setText(R.string.valid)
                (view!!.findViewById(R.id.iccidValidationTextView) as TextView).setTextColor(ContextCompat.getColor(requireContext(), R.color.valid_field))
            }
            FieldValidationResult.INVALID -> {
                (view!!.findViewById(R.id.iccidValidationTextView) as TextView).setText(R.string.invalid)
                (view!!.findViewById(R.id.iccidValidationTextView) as TextView).setTextColor(ContextCompat.getColor(requireContext(), R.color.invalid_field))
            }
            else -> {
                (view!!.findViewById(R.id.iccidValidationTextView) as TextView).setText(R.string.required)
                (view!!.findViewById(R.id.iccidValidationTextView) as TextView).setTextColor(ContextCompat.getColor(requireContext(), R.color.required_field))
            }
        }
    }
}
