/*
 * Shows the vehicles that can still be linked to the installation's module and moves on once the
 * user has picked one. Once the view exists, the list is set up and the presenter is asked for
 * unlinked vehicles for the installation's device id. The presenter answers through
 * showUnlinkedVehicles, which either fills the list or shows a dialog. validateSelection then
 * reads the pick from the adapter, runs the Bluetooth check, and copies the vehicle into the
 * shared installation before navigating.
 */
package com.melrotro.viper.fragment.viperconnect

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.melrotro.viper.R
import com.melrotro.viper.adapter.UnlinkedVehicleAdapter
import com.melrotro.viper.dependencies.component.ViperConnectInstallationComponent
import com.melrotro.viper.fragment.viperconnect.presenter.ExistingDs4SelectorPresenter
import com.melrotro.viper.fragment.viperconnect.view.ExistingDs4SelectorView
import com.melrotro.viper.model.`object`.Vehicle
import kotlinx.android.synthetic.main.fragment_existing_ds4_selector.view.*

import javax.inject.Inject

class ExistingDs4SelectorFragment : BaseBluetoothCheckFragment<ExistingDs4SelectorView, ExistingDs4SelectorPresenter>(), ExistingDs4SelectorView {

    /**
     * createPresenter hands back this same injected instance, so inject must have filled it in
     * before the presenter is first requested.
     */
    @Inject
    lateinit var existingDs4SelectorPresenter: ExistingDs4SelectorPresenter

    lateinit var nextButton: Button

    override fun inject(viperConnectInstallationComponent: ViperConnectInstallationComponent) {
        viperConnectInstallationComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_existing_ds4_selector, container, false)

    override fun getToolbarTitle(): String = getString(R.string.viper_connect_link_title)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupBluetoothVehicleList()

        // Loading only starts when the installation already holds a device id; with null nothing
        // is requested and the list stays without an adapter.
        installation.viperConnectDeviceId?.let {
            existingDs4SelectorPresenter.loadListOfUnlinkedVehicles(it)
        }
    }

    override fun createPresenter(): ExistingDs4SelectorPresenter = existingDs4SelectorPresenter

    private fun setupBluetoothVehicleList() {
        context?.let {
            val linearLayoutManager = LinearLayoutManager(it)

            val divider = DividerItemDecoration(it, linearLayoutManager.orientation)
            val dividerDrawable = ContextCompat.getDrawable(it, R.drawable.bg_list_divider)
            divider.setDrawable(dividerDrawable!!)

            // setHasFixedSize tells the RecyclerView that adapter changes do not resize it, so it
            // can skip re-measuring itself.
            with (view!!) {
                list.layoutManager = linearLayoutManager
                list.addItemDecoration(divider)
                list.setHasFixedSize(true)
            }
        }
    }

    override fun showUnlinkedVehicles(vehicles: List<Vehicle>) {
        // An empty result shows a dialog and never sets an adapter, so a later validateSelection
        // call has no adapter to read and does nothing.
        if (vehicles.isEmpty()) {
            showNoUnlinkedVehicles()
        } else {
            context?.let {
                view!!.list.adapter = UnlinkedVehicleAdapter(it, vehicles)
            }
        }
    }

    private fun showNoUnlinkedVehicles() {
        context?.let {
            AlertDialog.Builder(it)
                    .setMessage(R.string.no_unlinked_bt_device)
                    .create()
                    .show()
        }
    }

    /**
     * If the adapter is missing or of another type, no branch matches and nothing happens. With no
     * selection an error dialog is shown. Otherwise the Bluetooth check runs first and gets
     * goToDestination as the callback for the chosen vehicle.
     */
    fun validateSelection() =
            with (view!!.list.adapter) {
                when (this) {
                    is UnlinkedVehicleAdapter -> {
                        val selectedVehicle = this.getSelectedVehicle()
                        when (selectedVehicle) {
                            null -> showEmptyVehicleSelectionError()
                            else -> checkBluetoothAndGoToDestination(
                                    vehicle = selectedVehicle,
                                    destination = this@ExistingDs4SelectorFragment::goToDestination)
                        }
                    }
                }
            }

    /**
     * The vehicle's device id, Bluetooth address and name are written to the shared installation
     * before navigating, so the next screen can read them from there.
     */
    private fun goToDestination(ds4Vehicle: Vehicle) {
        installation.apply {
            ds4DeviceId = ds4Vehicle.deviceId
            ds4MacAddress = ds4Vehicle.bluetoothAddress
            ds4Name = ds4Vehicle.bluetoothName
        }

        navigateTo(ConnectToDs4Fragment())
    }

    private fun showEmptyVehicleSelectionError() {
        context?.let {
            AlertDialog.Builder(it)
                    .setMessage(R.string.select_a_vehicle_first_error)
                    .setPositiveButton(android.R.string.ok) { _, _ -> /* The dialog dismisses itself */ }
                    .create()
                    .show()
        }
    }
}
