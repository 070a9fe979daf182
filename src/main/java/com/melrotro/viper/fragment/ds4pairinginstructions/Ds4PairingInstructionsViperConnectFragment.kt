/*
 * Runs the pairing guide inside the Viper Connect installation flow, sharing the injected
 * installation model. On resume, a reset flag in the model clears itself and the stored ds4Name,
 * then returns the guide to its first page. After the last page, the guide goes to the search
 * screen when no ds4Name is known and to the connect screen otherwise.
 */
package com.melrotro.viper.fragment.ds4pairinginstructions

import com.melrotro.viper.dependencies.component.ViperConnectInstallationComponent
import com.melrotro.viper.fragment.viperconnect.ConnectToDs4Fragment
import com.melrotro.viper.fragment.viperconnect.Ds4SearchFragment
import com.melrotro.viper.model.ViperConnectInstallationModel

import javax.inject.Inject

class Ds4PairingInstructionsViperConnectFragment : Ds4PairingInstructionsBaseFragment() {

    @Inject
    lateinit var installation : ViperConnectInstallationModel

    override fun inject(viperConnectInstallationComponent: ViperConnectInstallationComponent) {
        viperConnectInstallationComponent.inject(this)
    }

    override fun onResume() {
        super.onResume()
        if (installation.resetPairingInstructions) {
            // The flag is cleared first, so each request resets the guide only once.
            installation.resetPairingInstructions = false
            installation.ds4Name = null
            reset()
        }
    }

    override val saveState: Boolean = false

    override fun navigateNextStep() {
        // A null, empty or whitespace-only name all count as unknown, which leads to the search
        // screen.
        if (installation.ds4Name.isNullOrBlank()) {
            navigateTo(Ds4SearchFragment())
        } else {
            navigateTo(ConnectToDs4Fragment())
        }
    }
}
