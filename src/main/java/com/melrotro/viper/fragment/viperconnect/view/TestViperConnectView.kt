/*
 * Declares the device test screen states: testing, success with BLE info, three failure states
 * that carry error codes, and navigation to confirmation.
 */
package com.melrotro.viper.fragment.viperconnect.view

import com.melrotro.viper.api.json.response.dccs.result.BleInfoResult

interface TestViperConnectView : BaseViperConnectInstallationView {
    fun setUnableToTestState(errorCode: Int)
    fun setTestingState()
    fun setSuccessState(bleInfo: BleInfoResult)
    fun setErrorInstallingState(errorCode: Int)
    fun setUnableToCommunicateToViperConnectState(errorCode: Int)
    fun goToConfirmationScreen()
}
