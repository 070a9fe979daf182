/*
 * Runs the inherited device test as a standalone check. It reuses the screen from
 * TestViperConnectFragment, relabels the install button to close and swaps the success text. Both
 * the first run and a retry go through the presenter's startTestByDeviceId. Every exit path
 * finishes the host activity instead of moving on in a flow: cancel, next, back and the dialog's
 * yes. createInstance packs the device ID into the arguments that onViewCreated reads.
 */
package com.melrotro.viper.fragment.viperconnectmenu

import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.melrotro.viper.R
import com.melrotro.viper.fragment.viperconnect.TestViperConnectFragment

class ViperConnectDeviceTestExtendedFragment : TestViperConnectFragment() {

    private var deviceId: String = ""
    override fun isExtended() = true
    override val shouldUnbond: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // Reads the ID that createInstance stored under the same key. It stays empty when the
            // key is absent. If the key is present but holds null, the !! throws.
            deviceId = if (it.containsKey("extra_device_id")) it.getString("extra_device_id")!! else ""
        }

        // These lookups run after super.onViewCreated, so the inherited layout is already in
        // place. The button reads close because nextButtonClick only finishes the activity.
        this.view!!.findViewById<Button>(R.id.installButton).setText(R.string.close)
        this.view!!.findViewById<TextView>(R.id.successMessageTextView).text = getString(R.string.viper_connect_test_success_test_only_message)
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.viper_connect_test_title)
    }

    override fun startTest() {
        presenter.startTestByDeviceId()
    }

    override fun retryTest() {
        presenter.startTestByDeviceId()
    }

    override fun showCancelConfirmation() {
        // Dismisses any dialog still held in currentAlertDialog, so repeated requests never stack
        // two confirmations.
        currentAlertDialog?.dismiss()

        currentAlertDialog = AlertDialog.Builder(requireContext())
                .setTitle(R.string.confirmation)
                .setMessage(R.string.are_you_sure_you_want_to_cancel_test)
                .setPositiveButton(R.string.yes) { dialog, _ ->
                    dialog.dismiss()
                    // Yes goes through cancel, so it also ends the host activity.
                    cancel()
                }
                .setNegativeButton(R.string.no) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
    }

    override fun cancel() {
        activity?.finish()
    }

    override fun nextButtonClick() {
        activity?.finish()
    }

    override fun backPressed() {
        activity?.finish()
    }

    override fun allowBack(): Boolean {
        return true
    }

    companion object {
        fun createInstance(deviceId: String): ViperConnectDeviceTestExtendedFragment {
            val bundle = Bundle()
            // Uses the same key that onViewCreated checks. Renaming one without the other leaves
            // deviceId empty.
            bundle.putString("extra_device_id", deviceId)

            val fragment = ViperConnectDeviceTestExtendedFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
