/*
 * Main screen for connecting the module through the OBD port. Its button handlers each navigate to
 * one next step: testing the connection, entering a VIN, or choosing the vehicle's year.
 */
package com.melrotro.viper.fragment.viperconnect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.melrotro.viper.R
import com.melrotro.viper.fragment.viperconnect.presenter.EmptyPresenter
import com.melrotro.viper.fragment.viperconnect.view.EmptyView

class ObdInstructionsMainFragment : ViperConnectInstallationFragment<EmptyView, EmptyPresenter>() {

    override fun createPresenter(): EmptyPresenter = EmptyPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_obd_instructions, container, false)

    override fun setupToolbar() {
        super.setupToolbar()
    }

    override fun getToolbarTitle(): String = getString(R.string.viper_connect_connect_your_module_title)

    /**
     * Each handler replaces this screen with a new fragment instance through navigateTo and holds
     * no state of its own.
     */
    fun nextButtonClick() =  navigateTo(TestViperConnectFragment())

    /**
     * Finds the vehicle's OBD port from its VIN, or from its year, make and model.
     */
    fun enterVinButtonClick() = navigateTo(ObdInstructionsEnterVinFragment())

    fun selectYearMakeModelButtonClick() = navigateTo(ObdInstructionsSelectYearFragment())
}
