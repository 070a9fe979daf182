/*
 * Scans for DS4 controllers in pairing mode, lists them and lets the user pick one to connect to.
 * onViewCreated attaches the adapter to a vertical RecyclerView and starts a scan. The scan's
 * progress and outcome come back through setSearchingState, showDs4List,
 * showNoDs4InPairingModeFound or showErrorScanningDs4Devices. Next reads the adapter's selection
 * and either warns or stores the chosen device's name and MAC address in the shared installation
 * model before moving to ConnectToDs4Fragment. currentAlertDialog is dismissed before each warning
 * or confirmation replaces it, so those two dialogs never stack.
 */
package com.melrotro.viper.fragment.viperconnect

import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.melrotro.viper.R
import com.melrotro.viper.adapter.viperConnect.Ds4RecyclerViewAdapter
import com.melrotro.viper.dependencies.component.ViperConnectInstallationComponent
import com.melrotro.viper.fragment.viperconnect.presenter.Ds4SearchPresenter
import com.melrotro.viper.fragment.viperconnect.view.Ds4SearchView
import com.melrotro.viper.model.ConnectionState
import com.melrotro.viper.model.ViperConnectInstallationModel
import com.melrotro.viper.ngmm.NgmmDeviceDescriptor

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_ds4_search.*

class Ds4SearchFragment : ViperConnectInstallationFragment<Ds4SearchView, Ds4SearchPresenter>(), Ds4SearchView {

    // createPresenter returns this instance, so injection must happen before the presenter is
    // requested.
    @Inject
    lateinit var injectedPresenter: Ds4SearchPresenter

    @Inject
    lateinit var installation: ViperConnectInstallationModel

    // Made once per fragment instance and reattached to the RecyclerView on each view creation, so
    // it holds both the listed devices and the user's selection.
    internal var adapter = Ds4RecyclerViewAdapter()

    override fun inject(viperConnectInstallationComponent: ViperConnectInstallationComponent) {
        viperConnectInstallationComponent.inject(this)
    }

    /* region Overrides */

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_ds4_search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = LinearLayoutManager.VERTICAL

        ds4ListRecyclerView.layoutManager = layoutManager
        ds4ListRecyclerView.adapter = adapter

        // A new scan starts every time the view is created, including on return from the back
        // stack.
        presenter.startScan()
    }

    override fun createPresenter(): Ds4SearchPresenter {
        return injectedPresenter
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.ds4_search_title)
    }

    /* endregion  */

    /* region Listeners */

    fun scanButtonClick() {
        presenter.startScan()
    }

    fun nextButtonClick() {
        val selectedDs4 = adapter.selectedDs4

        // Null means the user has not picked a row, which also covers an empty or cleared list.
        if (selectedDs4 == null) {
            currentAlertDialog?.dismiss()
            currentAlertDialog = AlertDialog.Builder(requireContext())
                .setTitle(R.string.warning)
                .setMessage(R.string.to_proceed_you_need_to_select_a_ds4)
                .setCancelable(false)
                .setPositiveButton(R.string.ok) { dialogInterface, _ -> dialogInterface.dismiss() }
                .show()
        } else {
            navigateToDeviceConnection(selectedDs4)
        }
    }

    fun cancelTextViewClick() {
        currentAlertDialog?.dismiss()
        currentAlertDialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.confirmation)
            .setMessage(R.string.are_you_sure_you_want_to_cancel_pairing_process)
            .setCancelable(false)
            .setPositiveButton(R.string.yes) { dialogInterface, _ ->
                dialogInterface.dismiss()

                // When the state is PAIRING_END, confirming only closes the dialog and the user
                // stays on this screen.
                if (installation.connectionState != ConnectionState.PAIRING_END) {
                    popTo(UsageFragment::class.java.name)
                }
            }
            .setNegativeButton(R.string.no) { dialogInterface, _ -> dialogInterface.dismiss() }
            .show()
    }

    /* endregion */

    /* region Presenter Methods*/

    override fun showNoDs4InPairingModeFound() {
        searchingLayout.visibility = View.GONE
        noDeviceFoundTextView.visibility = View.VISIBLE
        // Disabled together with the empty data so Next cannot act on a device from an earlier
        // scan.
        nextButton.isEnabled = false
        // Clears any devices shown by an earlier scan.
        adapter.setData(arrayOf())
    }

    override fun showErrorScanningDs4Devices() {
        searchingLayout.visibility = View.GONE
        // This error dialog is not kept in currentAlertDialog, so the dismiss calls in the click
        // handlers do not close it.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.error)
            .setMessage(R.string.unexpected_error_try_again)
            .setPositiveButton(R.string.ok) { dialogInterface, _ -> dialogInterface.dismiss() }
            .show()
    }

    override fun showDs4List(ds4Devices: List<NgmmDeviceDescriptor>) {
        searchingLayout.visibility = View.GONE
        ds4ListLayout.visibility = View.VISIBLE
        noDeviceFoundTextView.visibility = View.GONE
        cancelTextView.visibility = View.VISIBLE
        // Enabled even when the list is empty, and nextButtonClick then warns because no row is
        // selected.
        nextButton.isEnabled = true
        adapter.setData(ds4Devices.toTypedArray())
    }

    override fun setSearchingState() {
        searchingLayout.visibility = View.VISIBLE
    }

    override fun navigateToDeviceConnection(selectedDevice: NgmmDeviceDescriptor) {
        // Name and MAC address go into the shared installation model so the screens that follow
        // can read the chosen controller.
        installation.ds4Name = selectedDevice.broadcastName
        installation.ds4MacAddress = selectedDevice.macAddress

        navigateTo(ConnectToDs4Fragment())
    }

    override fun backPressed() {
        // Back is ignored while the searching layout is visible, which runs from setSearchingState
        // until one of the result callbacks hides it.
        if (searchingLayout.visibility != View.VISIBLE) {
            super.backPressed()
        }
    }

    /* endregion */

    override fun allowBack(): Boolean {
        // Back is allowed in principle, but backPressed still blocks it during a scan.
        return true
    }
}
