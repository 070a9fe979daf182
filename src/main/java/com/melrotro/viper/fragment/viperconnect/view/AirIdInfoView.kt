package com.melrotro.viper.fragment.viperconnect.view

/**
 * Screen that reads the AirId from the device's label.
 */
interface AirIdInfoView : BaseAirIdInfoView
