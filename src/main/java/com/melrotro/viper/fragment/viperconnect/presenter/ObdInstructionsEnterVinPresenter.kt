/*
 * Holds the VIN typed on the OBD instructions screen. Every assignment revalidates it and pushes
 * the resulting status to the view.
 */
package com.melrotro.viper.fragment.viperconnect.presenter

import com.melrotro.viper.dependencies.ViperConnectInstallation
import com.melrotro.viper.fragment.viperconnect.view.ObdInstructionsEnterVinView
import com.melrotro.viper.model.FieldValidationResult

class ObdInstructionsEnterVinPresenter : BaseObdInstructionsVinPresenter<ObdInstructionsEnterVinView>() {
    private var _vin: String = ""
    private var _vinValidation = FieldValidationResult.HIDDEN

    var vin: String
        get() {
            return _vin
        }
        set(value) {
            _vin = value
            // Each set calls the view through validateVin, so a view must be attached before vin
            // is assigned.
            validateVin()
        }

    var vinValidation: FieldValidationResult
        get() = _vinValidation
        private set(value) {
            _vinValidation = value
        }

    private fun validateVin() {
        // An empty VIN hides the status instead of marking it invalid. For example, "" gives
        // HIDDEN, while non-empty text that validateVIN rejects gives INVALID.
        if (_vin.isEmpty()) {
            _vinValidation = FieldValidationResult.HIDDEN
        } else {
            _vinValidation = if (ViperConnectInstallation.validateVIN(_vin)) FieldValidationResult.VALID else FieldValidationResult.INVALID
        }

        view.updateVinValidationStatus(_vinValidation)
    }
}
