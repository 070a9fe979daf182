/*
 * Lists the DTC history of one vehicle. The vehicle is looked up from the device id argument, and
 * onCreate starts a fetch at once; the button repeats it. getDtcHistory checks the network and
 * shows a progress dialog. It runs the ApiManager call on an io thread and delivers to
 * handleResponse or handleError on the main thread, and both close the dialog first. Each response
 * is wrapped into DiagnosticItemContent rows behind a fresh DiagnosticsAdapter. Tapping a row
 * opens DiagnosticsCodeDescriptionFragment with that item's uri, added over the container and on
 * the back stack.
 */
package com.melrotro.viper.fragment.diagnostics

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.ListView

import com.melrotro.viper.R
import com.melrotro.viper.adapter.DiagnosticsAdapter
import com.melrotro.viper.api.ApiManager
import com.melrotro.viper.api.json.response.dccs.item.DtcItem
import com.melrotro.viper.fragment.BaseFragment
import com.melrotro.viper.fragment.FragmentInjectable
import com.melrotro.viper.model.DiagnosticItemContent
import com.melrotro.viper.model.DiagnosticsItem
import com.melrotro.viper.model.`object`.Vehicle
import com.melrotro.viper.model.store.VehicleStore
import com.melrotro.viper.utils.ConnectivityUtils

import javax.inject.Inject

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import timber.log.Timber

class DiagnosticsHistoryFragment : BaseFragment(), FragmentInjectable {

    /**
     * Must be injected before onCreate runs, because onCreate calls getDtcHistory, which uses it.
     */
    @Inject lateinit var apiManager : ApiManager

    private lateinit var diagnosticsListView: ListView

    private lateinit var vehicle: Vehicle
    /**
     * Holds the dialog currently shown so dismissProgress can close it; null while none is shown.
     */
    private var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DEVICE_ID is the key newInstance writes.
        vehicle = VehicleStore.getDeviceById(arguments?.getString(DEVICE_ID))
        // The request starts before onCreateView, so the result is handled later on the main
        // thread.
        getDtcHistory()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_diagnostic_history, container, false)

        diagnosticsListView = view.findViewById<View>(R.id.diagnosticsListView) as ListView
        val emptyListView = view.findViewById<View>(R.id.emptyList)
        val diagnosticsButton = view.findViewById<Button>(R.id.diagnosticsButton)

        // The ListView shows this view whenever the adapter has no rows, for example after an
        // empty response.
        diagnosticsListView.emptyView = emptyListView
        diagnosticsListView.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                // Relies on the adapter returning entries of the list built in showDtcAlerts,
                // which holds only DiagnosticItemContent.
                val item = diagnosticsListView.adapter.getItem(position) as DiagnosticItemContent
                // Added rather than replaced, so the list stays underneath and back removes the
                // description. The safe calls skip the transaction when the fragment has no
                // activity.
                activity?.supportFragmentManager?.beginTransaction()
                        ?.add(
                                R.id.container,
                                DiagnosticsCodeDescriptionFragment.newInstance(item.getUri())
                        )
                        ?.addToBackStack(null)
                        ?.commit()
            }
        }
        // Each press starts another request and shows another progress dialog.
        diagnosticsButton.setOnClickListener {
            getDtcHistory()
        }

        return view
    }

    // region Rest
    private fun getDtcHistory() {
        // When offline, only the no-network dialog appears: no progress dialog and no request.
        if (ConnectivityUtils.isNetworkAvailable(activity)) {
            showProgress()
            // subscribeOn keeps the network call off the main thread, and observeOn brings the
            // results back to it because the handlers touch views.
            addSubscription(
                    apiManager.getDtcHistory(vehicle.getAssetId())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ dtcItems ->
                                handleResponse(dtcItems)
                            }, { error ->
                                handleError(error)
                            })
            )

        } else {
            ConnectivityUtils.showNoNetWorkConnectionDialog(activity)
        }
    }
    // endregion Rest

    // region UI
    private fun showDtcAlerts(dtcItems: List<DtcItem>) {
        // Builds a new list each time; for example, three DtcItems give three rows. The new
        // adapter replaces the previous results entirely.
        val diagnosticItems = ArrayList<DiagnosticsItem>()
        for (item in dtcItems) {
            diagnosticItems.add(DiagnosticItemContent(item))
        }

        diagnosticsListView.adapter = DiagnosticsAdapter(activity, diagnosticItems)
    }
    // endregion UI

    // region Handle Response
    private fun handleResponse(dtcItems: List<DtcItem>) {
        // Closed on success and on error, so the dialog never outlives the request's result.
        dismissProgress()
        showDtcAlerts(dtcItems)
    }

    private fun handleError(error: Throwable) {
        dismissProgress()
        // Errors are only logged, so the list keeps whatever it showed before.
        Timber.e(error)
    }
    // endregion Handle Response

    // region Progress
    private fun showProgress() {
        progressDialog = ProgressDialog(activity).apply {
            setMessage(getString(R.string.status_loading))
            // Touching outside closes the dialog but leaves the request running.
            setCanceledOnTouchOutside(true)
            show()
        }
    }

    private fun dismissProgress() {
        progressDialog?.dismiss()
        // Cleared so a later dismissProgress call does nothing.
        progressDialog = null
    }
    // endregion Progress

    companion object {

        const val DEVICE_ID = "device_id"

        fun newInstance(deviceId: String): DiagnosticsHistoryFragment {
            val fragment = DiagnosticsHistoryFragment()
            val args = Bundle()
            args.putString(DEVICE_ID, deviceId)
            fragment.arguments = args
            return fragment
        }
    }
}
