/*
 * Wires the year list. onViewCreated sets the tap handler, attaches the adapter, then calls
 * presenter.loadData, which answers through showResults with a plain array of years. A tap moves
 * on to the make screen.
 */
package com.melrotro.viper.fragment.viperconnect

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.melrotro.viper.R
import com.melrotro.viper.adapter.viperConnect.YearRecyclerViewAdapter
import com.melrotro.viper.dependencies.component.ViperConnectInstallationComponent
import com.melrotro.viper.fragment.viperconnect.presenter.ObdInstructionsSelectYearPresenter
import com.melrotro.viper.fragment.viperconnect.view.ObdInstructionsSelectYearView
import com.melrotro.viper.model.VehicleInfoModel
import com.melrotro.viper.model.ViperConnectInstallationModel

import javax.inject.Inject

/**
 * First step of finding the OBD port by year, make and model: the chosen year starts a new
 * vehicle on the installation.
 */
class ObdInstructionsSelectYearFragment : ViperConnectInstallationFragment<ObdInstructionsSelectYearView, ObdInstructionsSelectYearPresenter>(), ObdInstructionsSelectYearView {

    @Inject
    lateinit var installation: ViperConnectInstallationModel

    /**
     * Lives as long as the fragment; each new view gets it attached again in onViewCreated.
     */
    private val adapter = YearRecyclerViewAdapter()

    override fun inject(viperConnectInstallationComponent: ViperConnectInstallationComponent) {
        viperConnectInstallationComponent.inject(this)
    }

    override fun createPresenter(): ObdInstructionsSelectYearPresenter = ObdInstructionsSelectYearPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_obd_instructions_select, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.itemYearClick = { year ->
            installation.vehicleInfo = VehicleInfoModel().apply { this.year = year }
            navigateToMake()
        }
        with(view.findViewById<RecyclerView>(R.id.recyclerView)) {
            layoutManager = LinearLayoutManager(context)
            // The qualified this points at this fragment's adapter, not the RecyclerView's own
            // property.
            adapter = this@ObdInstructionsSelectYearFragment.adapter
        }
        // Runs after the adapter is attached, so results have a list to go into.
        presenter.loadData()
    }

    override fun getToolbarTitle(): String = getString(R.string.set_year)

    override fun showResults(results: Array<Int>) {
        // This adapter takes years through setYears, and notifyDataSetChanged then redraws the
        // rows.
        adapter.setYears(results)
        adapter.notifyDataSetChanged()
    }

    /**
     * The Throwable is dropped, and code 0 shows the generic message.
     */
    override fun showError(error: Throwable) = showObdLookupError(this, 0)

    override fun navigateToImageNotFound() = popTo(ObdInstructionsMainFragment::class.java.name)

    /**
     * Pushes a new make fragment each time; the year is already stored on the installation.
     */
    override fun navigateToMake() = navigateTo(ObdInstructionsSelectMakeFragment())
}
