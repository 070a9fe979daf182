/*
 * Lets the user pick one PowerSportVehicleType icon from a list of all its values and returns the
 * choice to the calling screen. onCreate wires the close and set-icon buttons to the presenter,
 * builds the list, then asks the presenter to select and scroll to the type the screen opened
 * with. The view methods below act on the adapter, dialogs and window when the presenter calls
 * them. The adapter's selected position is used as the enum ordinal, so list order must match
 * PowerSportVehicleType.values().
 */
package com.melrotro.viper.screen.picker.icon

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView

import butterknife.BindView
import com.melrotro.viper.R
import com.melrotro.viper.activity.InjectableActivity
import com.melrotro.viper.manager.command.VehicleCommand
import com.melrotro.viper.model.PowerSportVehicleType
import com.melrotro.viper.model.`object`.Vehicle
import com.melrotro.viper.mvp.BaseActivity
import com.melrotro.viper.presentation.dialog.ColtErrorDialog
import com.melrotro.viper.repository.preferences.GlobalSettingsChangedPreferenceRepository
import com.melrotro.viper.screen.picker.icon.adapter.PowerSportIconAdapter

import javax.inject.Inject

import org.parceler.Parcels

class PowerSportIconPickerActivity
    : BaseActivity<PowerSportIconPickerView, PowerSportIconPickerPresenter>(), PowerSportIconPickerView, InjectableActivity {

    @Inject
    internal lateinit var iconPickerPresenter: PowerSportIconPickerPresenter
    @Inject
    internal lateinit var coltErrorDialog: ColtErrorDialog
    @Inject
    internal lateinit var globalSettingsChangedPreferenceRepository: GlobalSettingsChangedPreferenceRepository

    @BindView(R.id.power_sport_icon_picker_recyclerview)
    internal lateinit var recyclerView: RecyclerView
    @BindView(R.id.power_sport_icon_picker_title_textview)
    internal lateinit var titleTextView: TextView

    // title and powerSportVehicleType are read in onCreate, so they must be assigned before it
    // runs, or Kotlin throws on the uninitialized lateinit.
    internal lateinit var powerSportVehicleType: PowerSportVehicleType
    internal lateinit var title: String
    internal lateinit var deviceId: String

    private lateinit var adapter: PowerSportIconAdapter
    private var alertDialog: AlertDialog? = null

    private lateinit var loadingDialog: ProgressDialog

    override fun getContentView(): Int = R.layout.activity_icon_picker

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        onClick(R.id.power_sport_icon_picker_close_button, { iconPickerPresenter.onCloseClicked() })
        // The selected row position is passed as the type id; if fromId returns null, the !!
        // throws a NullPointerException.
        onClick(R.id.power_sport_icon_picker_set_icon_button, { iconPickerPresenter.onSetIconClicked(PowerSportVehicleType.fromId(adapter.selectedIconAdapterPosition)!!) })
        titleTextView.text = title
        setupRecyclerView()

        presenter.selectItem(powerSportVehicleType)
        presenter.scrollToItem(powerSportVehicleType)

        loadingDialog = ProgressDialog(this)
        loadingDialog.setCancelable(true)
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager

        // Rows follow values() order, so row i shows the constant with ordinal i; both click hooks
        // route the row position to the presenter.
        adapter = PowerSportIconAdapter(R.layout.item_icon_picker, PowerSportVehicleType.values().asList(), { i -> presenter.onItemClicked(i) })
        adapter.setOnItemClickListener { _, _, i -> presenter.onItemClicked(i) }
        recyclerView.adapter = adapter
    }

    override fun createPresenter(): PowerSportIconPickerPresenter {
        return iconPickerPresenter
    }

    override fun selectIcon(type: PowerSportVehicleType) {
        // For example, the enum's second constant selects row 1.
        adapter.selectedIconAdapterPosition = type.ordinal
    }

    override fun scrollToIcon(type: PowerSportVehicleType) {
        // Scrolls to the stored selection rather than to the argument, so selectIcon must run
        // first, as onCreate's call order gives.
        recyclerView.scrollToPosition(adapter.selectedIconAdapterPosition)
    }

    override fun closeWithResult(powerSportVehicleType: PowerSportVehicleType) {
        // The settings-changed flag is set only when the returned type differs from the one the
        // screen opened with.
        if (this.powerSportVehicleType != powerSportVehicleType) {
            globalSettingsChangedPreferenceRepository.editSettingsChanged(true)
        }
        val intent = Intent()
        // The caller reads the result under EXTRA_TYPE and must unwrap it with Parcels.unwrap.
        intent.putExtra(EXTRA_TYPE, Parcels.wrap(powerSportVehicleType))
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun showError(throwable: Throwable, vehicle: Vehicle, vehicleCommand: VehicleCommand) {
        // Vehicles on a one-way plan get no error dialog.
        if (!vehicle.isOneWayPlan) {
            alertDialog = coltErrorDialog.create(this, throwable, vehicle, vehicleCommand)
            alertDialog?.show()
        }
    }

    override fun close() {
        // Dismissing first keeps an open error dialog from staying attached to the finishing
        // activity.
        alertDialog?.dismiss()
        finish()
    }

    // loadingDialog is created at the end of onCreate, so these must not be called before onCreate
    // finishes.
    override fun showLoading() = loadingDialog.show()
    override fun hideLoading() = loadingDialog.dismiss()

    companion object {

        const val EXTRA_TYPE = "EXTRA_ICON"
    }
}
