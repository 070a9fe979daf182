/*
 * Adds to the VIN-based OBD instructions contract a callback for each VIN validation result.
 */
package com.melrotro.viper.fragment.viperconnect.view

import com.melrotro.viper.model.FieldValidationResult

interface ObdInstructionsEnterVinView : BaseObdInstructionsVinView {
    fun updateVinValidationStatus(result: FieldValidationResult)
}
