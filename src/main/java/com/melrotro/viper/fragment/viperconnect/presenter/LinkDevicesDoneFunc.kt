package com.melrotro.viper.fragment.viperconnect.presenter

import com.melrotro.viper.fragment.viperconnect.view.ViperConnectPairingView
import rx.functions.Action0

/**
 * The devices are linked: the pairing screen shows the installation as done.
 */
internal class LinkDevicesDoneFunc(private val view: ViperConnectPairingView) : Action0 {
    override fun call() {
        view.viperConnectedInstalled()
    }
}
