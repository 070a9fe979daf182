package com.melrotro.viper.fragment.viperconnect.presenter

import com.melrotro.viper.fragment.viperconnect.view.AirIdInfoView

/**
 * Checks the AirId read from the device's label (QR code) with the server.
 */
class AirIdInfoPresenter : BaseAirIdInfoPresenter<AirIdInfoView>()
