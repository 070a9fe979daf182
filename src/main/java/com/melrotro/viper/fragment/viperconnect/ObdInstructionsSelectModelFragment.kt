/*
 * Lists models, and on a tap writes the model name into the installation's vehicle and asks the
 * presenter to look the vehicle up by year, make and model. Unlike the year and make steps, this
 * presenter is injected, and the installation is reached through it instead of through a field of
 * this fragment. The navigation and error callbacks either pop to the OBD instructions screen or
 * open the shared error dialog.
 */
package com.melrotro.viper.fragment.viperconnect

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.melrotro.viper.R
import com.melrotro.viper.adapter.viperConnect.ModelRecyclerViewAdapter
import com.melrotro.viper.dependencies.component.ViperConnectInstallationComponent
import com.melrotro.viper.fragment.viperconnect.presenter.ObdInstructionsSelectModelPresenter
import com.melrotro.viper.fragment.viperconnect.view.ObdInstructionsSelectModelView
import com.melrotro.viper.model.VehicleModel

import javax.inject.Inject

/**
 * Last step of finding the OBD port: the chosen model completes the vehicle, which the presenter
 * then looks up.
 */
class ObdInstructionsSelectModelFragment : ViperConnectInstallationFragment<ObdInstructionsSelectModelView, ObdInstructionsSelectModelPresenter>(), ObdInstructionsSelectModelView {

    @Inject
    lateinit var selectModelPresenter: ObdInstructionsSelectModelPresenter

    private val adapter = ModelRecyclerViewAdapter()

    override fun inject(viperConnectInstallationComponent: ViperConnectInstallationComponent) {
        viperConnectInstallationComponent.inject(this)
    }

    /**
     * Returns the injected instance, so inject must have run before createPresenter is called, or
     * reading the lateinit field throws.
     */
    override fun createPresenter(): ObdInstructionsSelectModelPresenter = selectModelPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_obd_instructions_select, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.itemClick = { model ->
            presenter.installation.vehicleInfo?.model = model.modelName
            presenter.loadVehicleInformationFromYearMakeModel()
        }
        with(view.findViewById<RecyclerView>(R.id.recyclerView)) {
            layoutManager = LinearLayoutManager(context)
            // The qualified this points at this fragment's adapter, not the RecyclerView's adapter
            // property.
            adapter = this@ObdInstructionsSelectModelFragment.adapter
        }
        presenter.loadData()
    }

    override fun getToolbarTitle(): String = getString(R.string.set_model)

    override fun showResults(results: Array<VehicleModel>) {
        adapter.setData(results)
        adapter.notifyDataSetChanged()
    }

    /**
     * Code 0 gives the generic try-again text; the Throwable itself is not shown.
     */
    override fun showError(error: Throwable) = showObdLookupError(this, 0)

    /**
     * Pops to the same screen as navigateToPortImage.
     */
    override fun navigateToImageNotFound() = popTo(ObdInstructionsMainFragment::class.java.name)

    /**
     * Back to the OBD instructions, whose next button goes on to the device test.
     */
    override fun navigateToPortImage() = popTo(ObdInstructionsMainFragment::class.java.name)

    /**
     * A nonzero code is written into the message; 0 gives the generic text.
     */
    override fun showErrorValidatingVin(errorCode: Int) = showObdLookupError(this, errorCode)
}
