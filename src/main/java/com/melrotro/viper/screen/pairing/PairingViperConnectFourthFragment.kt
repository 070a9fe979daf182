/*
 * Shows the phone's trusted Bluetooth devices during pairing, driven by callbacks from the hosting
 * activity. onViewCreated subscribes this fragment as a TrustedDevicesListener and configures the
 * RecyclerView, but leaves it without an adapter. The callbacks then switch the screen between
 * states: a sent request hides the list and shows the loading text and spinner. A loaded result
 * hides loading and, when the activity supplies a pairing name, attaches a fresh adapter and shows
 * the list. An error only hides loading.
 */
package com.melrotro.viper.screen.pairing

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import co.renrorio.directardware.ngmm.whitelist.TrustedDevices

import com.melrotro.viper.R
import com.melrotro.viper.manager.NgmmCommandManager
import com.melrotro.viper.screen.bluetooth.ConfiguredDevicesAdapter

class PairingViperConnectFourthFragment : Fragment(), TrustedDevicesListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_pairing_viper_connect_step_list_bt_devices, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Callbacks may still arrive after this fragment's view is destroyed, so each one
        // returns early while view is null.
        registerTrustedDevicesListener()
        setBluetoothDevicesList()
    }

    private fun setBluetoothDevicesList() {
        val context = context ?: return

        val layoutManager = LinearLayoutManager(context)
        // The divider follows the layout manager's orientation, vertical by default for
        // LinearLayoutManager.
        val dividerItemDecoration = DividerItemDecoration(context, layoutManager.orientation)
        // getDrawable may return null; the !! turns that into a NullPointerException here.
        val dividerDrawable = ContextCompat.getDrawable(context, R.drawable.bg_list_divider)!!
        dividerItemDecoration.setDrawable(dividerDrawable)

        view!!.findViewById<RecyclerView>(R.id.configuredDeviceList).layoutManager = layoutManager
        view!!.findViewById<RecyclerView>(R.id.configuredDeviceList).addItemDecoration(dividerItemDecoration)
        // Tells RecyclerView that adapter changes never resize the list itself, so it can skip a
        // full relayout.
        view!!.findViewById<RecyclerView>(R.id.configuredDeviceList).setHasFixedSize(true)
    }

    private fun registerTrustedDevicesListener() {
        val activity = activity
        // An activity that is not a TrustedDevicesProvider never calls back, so the list never
        // gets an adapter.
        if (activity is TrustedDevicesProvider) activity.registerTrustedDevicesListener(this)
    }

    override fun onTrustedDevicesRequestSent() {
        val view = view ?: return
        // INVISIBLE rather than GONE keeps the list's space reserved while the loading views show.
        view!!.findViewById<RecyclerView>(R.id.configuredDeviceList).visibility = View.INVISIBLE
        setLoadingVisibility(true)
    }

    override fun onTrustedDevicesLoaded(devices: TrustedDevices) {
        val view = view ?: return
        setLoadingVisibility(false)

        // Without a provider activity, or with a null name, the list stays invisible after loading
        // and nothing explains why.
        val viperConnectPairingName =
                if (activity is ViperConnectPairingProvider) (activity as ViperConnectPairingProvider).getViperConnectPairingName()
                else null

        if (viperConnectPairingName != null) {
            val context = context ?: return

            view!!.findViewById<RecyclerView>(R.id.configuredDeviceList).visibility = View.VISIBLE
            // Each load builds a new adapter that replaces any earlier one, built from this
            // phone's id and the pairing name.
            view!!.findViewById<RecyclerView>(R.id.configuredDeviceList).adapter =
                    ConfiguredDevicesAdapter(context, devices, NgmmCommandManager.getPhoneId(context),
                            viperConnectPairingName, null)
        }
    }

    override fun onTrustedDevicesLoadingError(error: Throwable) {
        // The list stays hidden after the request-sent state, and the error itself is not
        // displayed; setLoadingVisibility does its own null-view check.
        setLoadingVisibility(false)
    }

    private fun setLoadingVisibility(visible: Boolean) {
        // The local copy shadows the view property, so the later !! calls act on this
        // already-checked value.
        val view = view ?: return
        if (visible) {
            view!!.findViewById<TextView>(R.id.loading).visibility = View.VISIBLE
            view!!.findViewById<ProgressBar>(R.id.loadingProgress).visibility = View.VISIBLE
        } else {
            view!!.findViewById<TextView>(R.id.loading).visibility = View.INVISIBLE
            view!!.findViewById<ProgressBar>(R.id.loadingProgress).visibility = View.INVISIBLE
        }
    }

}
