package com.melrotro.viper.fragment.ds4pairinginstructions

import android.view.ViewGroup
import com.melrotro.viper.fragment.FragmentInjectable
import com.melrotro.viper.fragment.PairingSearchFragment

/**
 * The DS4 pairing steps shown when a Bluetooth vehicle is added from the app, outside the
 * ViperConnect installation: after the last step the search for modules in pairing mode takes
 * this fragment's place.
 */
class Ds4PairingInstructionsBluetoothFragment : Ds4PairingInstructionsBaseFragment(), FragmentInjectable {

    override fun navigateNextStep() {
        val container = view!!.parent as ViewGroup
        requireFragmentManager().beginTransaction()
                .replace(container.id, PairingSearchFragment())
                .addToBackStack(null)
                .commit()
    }

    /**
     * Back on the first step leaves the instructions; the host is not an installation activity.
     */
    override fun backPressedInternal() {
        if (!isFirstStep) {
            previousStep()
        } else if (requireFragmentManager().backStackEntryCount > 0) {
            requireFragmentManager().popBackStack()
        } else {
            requireActivity().finish()
        }
    }
}
