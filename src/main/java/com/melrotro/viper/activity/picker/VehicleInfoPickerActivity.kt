/*
 * Shows a pick-one list of vehicle years, makes or models from ApiManager, chosen by the
 * vehicleInfo extra, and hands the picked item back to the caller. onCreate binds views and then
 * calls loadList, which checks the network and dispatches on vehicleInfo. Each load method sets
 * the title and button text, then subscribes with work on the io scheduler and results on the main
 * thread. Its show callback stores the raw items and passes their display strings to
 * showListItems. The set button reads items at the adapter's selected position, while close and
 * the no-network dialog end with RESULT_CANCELED.
 */
package com.melrotro.viper.activity.picker

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.support.annotation.Nullable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.Button
import android.widget.TextView

import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.f2prateek.dart.InjectExtra
import com.melrotro.viper.R
import com.melrotro.viper.activity.AbstractSmartstartActivity
import com.melrotro.viper.activity.InjectableActivity
import com.melrotro.viper.adapter.RecyclerViewAdapter
import com.melrotro.viper.api.ApiManager
import com.melrotro.viper.api.json.response.dccs.item.VehicleMakeItem
import com.melrotro.viper.api.json.response.dccs.item.VehicleModelItem
import com.melrotro.viper.api.json.response.dccs.item.VehicleYearItem
import com.melrotro.viper.model.VehicleInfoItem
import com.melrotro.viper.utils.ConnectivityUtils

import javax.inject.Inject

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import timber.log.Timber

class VehicleInfoPickerActivity: AbstractSmartstartActivity(), InjectableActivity {

    /**
     * Required; decides which list loads and which title and button text appear.
     */
    @InjectExtra
    lateinit var vehicleInfo: VehicleInfo
    /**
     * When present, it is passed to the adapter so an earlier choice starts selected.
     */
    @JvmField @InjectExtra @Nullable
    var previousSelection: String? = null
    /**
     * Used by the MAKER and MODEL lists and converted to Int before the API call.
     */
    @JvmField @InjectExtra @Nullable
    var year: Long? = null
    /**
     * Used only by the MODEL list, together with year.
     */
    @JvmField @InjectExtra @Nullable
    var makerId: Long? = null

    @Inject
    lateinit var apiManager: ApiManager
    var adapter: RecyclerViewAdapter? = null
    /**
     * Raw API items in the same order as the displayed strings, so an adapter position also
     * indexes this list when building the result.
     */
    var items: List<VehicleInfoItem>? = null

    lateinit var screenTitle: TextView
    lateinit var pickerButton: Button
    lateinit var selectionRecyclerView: RecyclerView
    var unbinder : Unbinder? = null

    override fun getContentView() = R.layout.activity_vehicle_info_picker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The unbinder is kept so onDestroy can release the bindings.
        unbinder = ButterKnife.bind(this)

        selectionRecyclerView.layoutManager = LinearLayoutManager(this)

        // Loading comes after binding, because every load method writes text into the bound views.
        loadList()
    }

    override fun onDestroy() {
        unbinder?.unbind()
        super.onDestroy()
    }

    private fun loadList() {
        // Without a network no request starts, and the dialog's OK button closes the picker as
        // cancelled.
        if(ConnectivityUtils.isNetworkAvailable(this)) {
            when(vehicleInfo) {
                VehicleInfo.YEAR -> loadYears()
                VehicleInfo.MAKER -> loadMakers()
                VehicleInfo.MODEL -> loadModels()
            }
        } else {
            showDataConnectionNeededError()
        }
    }

    private fun showDataConnectionNeededError() {
        AlertDialog.Builder(this)
            .setTitle(R.string.error_title)
            .setMessage(R.string.please_check_network)
            .setPositiveButton(R.string.error_dismiss_ok, { dialogInterface, i ->
                dialogInterface.dismiss()
                handleCloseButtonClick()
            })
            .show()
    }

    private fun loadYears() {
        screenTitle.setText(R.string.years_title)
        pickerButton.setText(R.string.set_year)

        // Results come back on the main thread because the callback updates the RecyclerView;
        // addSubscription receives the subscription.
        val observable = apiManager.getVehicleYears().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        addSubscription(observable.subscribe(this::showYearsList, this::handleGetYearError))
    }

    private fun showListItems(itemList: List<String>) {
        // Each arriving list replaces any earlier adapter.
        adapter = RecyclerViewAdapter(itemList, 0, null)
        if (previousSelection != null) {
            adapter!!.setSelectedPosition(previousSelection!!)
        }
        selectionRecyclerView.adapter = adapter
    }

    private fun showYearsList(years: List<VehicleYearItem>) {
        items = years
        // Strings line up with years index for index, so the third row shown is years[2].
        showListItems(years.map { it.getValue() })
    }

    private fun handleGetYearError(throwable: Throwable) {
        // Errors are only logged, so adapter stays null and pressing the set button shows the
        // selection-needed alert.
        Timber.e(throwable)
    }

    private fun loadMakers() {
        screenTitle.setText(R.string.makes_title)
        pickerButton.setText(R.string.set_make)

        // With no year extra nothing is requested, and the screen keeps its title over an empty
        // list.
        year?.let {
            val observable = apiManager.getVehicleMakesByYear(it.toInt()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            addSubscription(observable.subscribe(this::showMakersList, this::handleGetMakerError))
        }
    }

    private fun showMakersList(makers: List<VehicleMakeItem>) {
        items = makers
        showListItems(makers.map { it.makeName })
    }

    private fun handleGetMakerError(throwable: Throwable) {
        Timber.e(throwable)
    }

    private fun loadModels() {
        screenTitle.setText(R.string.models_title)
        pickerButton.setText(R.string.set_model)

        // Both extras must be present, otherwise no models load.
        if(year != null && makerId != null) {
            val observable = apiManager.getVehicleModelsByYearAndMake(year!!.toInt(),makerId!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            addSubscription(observable.subscribe(this::showModelsList, this::handleGetModelError))
        }
    }

    private fun showModelsList(models: List<VehicleModelItem>) {
        items = models
        showListItems(models.map { it.vehicleModel })
    }

    private fun handleGetModelError(throwable: Throwable) {
        Timber.e(throwable)
    }

    @OnClick(R.id.closeButton)
    fun handleCloseButtonClick() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    @OnClick(R.id.pickerButton)
    fun handleSetButtonClick() {
        // A result exists only after a list has loaded, because adapter and items are both set by
        // the show callbacks.
        adapter?.let {
            val selectedPosition = it.selectedPosition
            items?.let { listItems ->
                val i = Intent()
                // The extra is the raw item (for example a VehicleMakeItem), not its display
                // string.
                i.putExtra(Intent.EXTRA_RETURN_RESULT, listItems.get(selectedPosition))
                setResult(Activity.RESULT_OK, i)
                finish()
                // Returning here skips the selection-needed alert below.
                return
            }
        }

        // Reached when no list has loaded yet.
        showSelectionNeededError()
    }

    private fun showSelectionNeededError() {
        AlertDialog.Builder(this)
            .setTitle(R.string.alert)
            .setMessage(R.string.selection_is_needed_error)
            .setPositiveButton(R.string.error_dismiss_ok, { dialogInterface, i ->
                dialogInterface.dismiss()
            })
            .show()
    }

    enum class VehicleInfo {
        YEAR,
        MAKER,
        MODEL
    }
}
