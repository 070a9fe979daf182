/*
 * Extends the AirID screen contract with a switch for the next button and a validation result for
 * each of the IMEI, ICCID and AirID fields.
 */
package com.melrotro.viper.fragment.viperconnect.view

import com.melrotro.viper.model.FieldValidationResult

interface AirIdInfoManuallyView : BaseAirIdInfoView {
    fun setNextButtonStatus(isEnabled: Boolean)
    fun showImeiValidationResult(validationResult: FieldValidationResult)
    fun showIccidValidationResult(validationResult: FieldValidationResult)
    fun showAirIdValidationResult(validationResult: FieldValidationResult)
}
