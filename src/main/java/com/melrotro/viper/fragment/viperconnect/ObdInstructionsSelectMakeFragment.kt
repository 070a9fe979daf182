/*
 * Shows the list of makes and records the tapped one. onViewCreated sets the click handler and
 * attaches the adapter to the RecyclerView, and only then asks the presenter for data. The
 * presenter answers through showResults, showError or navigateToImageNotFound.
 */
package com.melrotro.viper.fragment.viperconnect

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.melrotro.viper.R
import com.melrotro.viper.adapter.viperConnect.MakeRecyclerViewAdapter
import com.melrotro.viper.dependencies.component.ViperConnectInstallationComponent
import com.melrotro.viper.fragment.viperconnect.presenter.ObdInstructionsSelectMakePresenter
import com.melrotro.viper.fragment.viperconnect.view.ObdInstructionsSelectMakeView
import com.melrotro.viper.model.VehicleMake
import com.melrotro.viper.model.ViperConnectInstallationModel

import javax.inject.Inject

/**
 * Middle step of finding the OBD port: the chosen make is added to the vehicle the year step
 * started.
 */
class ObdInstructionsSelectMakeFragment : ViperConnectInstallationFragment<ObdInstructionsSelectMakeView, ObdInstructionsSelectMakePresenter>(), ObdInstructionsSelectMakeView {

    @Inject
    lateinit var installation: ViperConnectInstallationModel

    /**
     * Created with the fragment, not the view, so it outlives a view; onViewCreated attaches it to
     * each new RecyclerView.
     */
    private val adapter = MakeRecyclerViewAdapter()

    override fun inject(viperConnectInstallationComponent: ViperConnectInstallationComponent) {
        viperConnectInstallationComponent.inject(this)
    }

    override fun createPresenter(): ObdInstructionsSelectMakePresenter = ObdInstructionsSelectMakePresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_obd_instructions_select, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When vehicleInfo is null the make is dropped, but navigateToModel still runs.
        adapter.itemClick = { make ->
            installation.vehicleInfo?.make = make.makeName
            navigateToModel()
        }
        with(view.findViewById<RecyclerView>(R.id.recyclerView)) {
            layoutManager = LinearLayoutManager(context)
            // The qualified this is needed because inside with, a plain adapter would mean the
            // RecyclerView's own adapter property.
            adapter = this@ObdInstructionsSelectMakeFragment.adapter
        }
        // Called after the adapter is attached, so results that arrive at once go into a list that
        // is already on screen.
        presenter.loadData()
    }

    override fun getToolbarTitle(): String = getString(R.string.set_make)

    override fun showResults(results: Array<VehicleMake>) {
        adapter.setData(results)
        // notifyDataSetChanged makes the list rebind its rows with the new makes.
        adapter.notifyDataSetChanged()
    }

    /**
     * The Throwable is not shown; code 0 picks the generic try-again message.
     */
    override fun showError(error: Throwable) = showObdLookupError(this, 0)

    /**
     * Returns to the OBD instructions screen, found by its class name, instead of going one step
     * back.
     */
    override fun navigateToImageNotFound() = popTo(ObdInstructionsMainFragment::class.java.name)

    override fun navigateToModel() = navigateTo(ObdInstructionsSelectModelFragment())
}
