/*
 * Shows the DS4 vehicle picked for installation and confirms it before connecting. onViewCreated
 * asks the presenter to load the vehicle for installation.ds4DeviceId. Through the
 * Ds4ConfirmationView callback showDs4Info, the fragment stores that vehicle and fills the name,
 * VIN, year, make, model and picture views. On Next, the stored vehicle and connectToDs4 are
 * handed to checkBluetoothAndGoToDestination. connectToDs4 copies the vehicle's device ID and
 * Bluetooth details into the installation model and opens ConnectToDs4Fragment.
 */
package com.melrotro.viper.fragment.viperconnect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.melrotro.viper.R
import com.melrotro.viper.dependencies.component.ViperConnectInstallationComponent
import com.melrotro.viper.fragment.viperconnect.presenter.Ds4ConfirmationPresenter
import com.melrotro.viper.fragment.viperconnect.view.Ds4ConfirmationView
import com.melrotro.viper.model.`object`.Vehicle
import com.pkmmte.view.CircularImageView
import javax.inject.Inject

class Ds4ConfirmationFragment : BaseBluetoothCheckFragment<Ds4ConfirmationView, Ds4ConfirmationPresenter>(),
    Ds4ConfirmationView {

    @Inject
    lateinit var ds4ConfirmationPresenter: Ds4ConfirmationPresenter

    /**
     * Stays null until showDs4Info runs. While it is null, handleNextClick does nothing.
     */
    private var ds4Vehicle: Vehicle? = null

    override fun inject(viperConnectInstallationComponent: ViperConnectInstallationComponent) {
        viperConnectInstallationComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_ds4_confirmation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ds4DeviceId = installation.ds4DeviceId
        // With no stored ds4DeviceId, nothing is loaded. The views keep their layout content and
        // Next has no effect.
        if (ds4DeviceId != null) {
            ds4ConfirmationPresenter.loadSelectedDs4(ds4DeviceId)
        }
    }

    override fun createPresenter(): Ds4ConfirmationPresenter {
        // Returns the injected presenter rather than a new one. This is the same instance
        // onViewCreated uses to load the vehicle.
        return ds4ConfirmationPresenter
    }

    override fun getToolbarTitle(): String
        = getString(R.string.viper_connect_confirm_vehicle_title)

    override fun showDs4Info(ds4Vehicle: Vehicle) {
        this.ds4Vehicle = ds4Vehicle

        val contentVehicleName = this.view!!.findViewById<TextView>(R.id.contentVehicleName)
        // A null or blank value is shown as an empty string. For example, a name of "  " displays
        // as "". The same rule applies to the four fields below.
        contentVehicleName.text = if (!ds4Vehicle.name.isNullOrBlank()) ds4Vehicle.name else ""

        val contentVehicleVin = this.view!!.findViewById<TextView>(R.id.contentVehicleVin)
        contentVehicleVin.text = if (!ds4Vehicle.vin.isNullOrBlank()) ds4Vehicle.vin else ""

        val contentVehicleYear = this.view!!.findViewById<TextView>(R.id.contentVehicleYear)
        contentVehicleYear.text = if (!ds4Vehicle.year.isNullOrBlank()) ds4Vehicle.year else ""

        val contentVehicleMake = this.view!!.findViewById<TextView>(R.id.contentVehicleMake)
        contentVehicleMake.text = if (!ds4Vehicle.make.isNullOrBlank()) ds4Vehicle.make else ""

        val contentVehicleModel = this.view!!.findViewById<TextView>(R.id.contentVehicleModel)
        contentVehicleModel.text = if (!ds4Vehicle.model.isNullOrBlank()) ds4Vehicle.model else ""

        // With no thumbnail, carPicture keeps whatever image the layout gives it.
        ds4Vehicle.thumbnail?.also {
            val carImageView = this.view!!.findViewById<CircularImageView>(R.id.carPicture)
            carImageView.setImageURI(it)
        }
    }

    fun handleNextClick() {
        // Whether and when connectToDs4 runs is decided by checkBluetoothAndGoToDestination.
        ds4Vehicle?.also { ds4Vehicle ->
            checkBluetoothAndGoToDestination(ds4Vehicle, this::connectToDs4)
        }
    }

    private fun connectToDs4(ds4Vehicle: Vehicle) {
        // The device ID, MAC address and Bluetooth name are all written to the installation model
        // before navigateTo is called.
        installation.ds4DeviceId = ds4Vehicle.deviceId
        installation.ds4MacAddress = ds4Vehicle.bluetoothAddress
        installation.ds4Name = ds4Vehicle.bluetoothName
        navigateTo(ConnectToDs4Fragment())
    }
}
