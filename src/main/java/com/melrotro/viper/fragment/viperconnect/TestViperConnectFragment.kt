/*
 * Fragment screen that runs a device test, then lets the user install the device or back out.
 * onViewCreated fills the static texts, hides the pairing rows unless isExtended() is true, and
 * calls startTest, which hands shouldUnbond to the presenter's startTest. The TestViperConnectView
 * overrides switch the screen among testing, error and success layouts, and goToConfirmationScreen
 * moves on once installation is done. backIsAllowed is shared state: each state method sets it and
 * then calls setupToolbar, which reads it through allowBack() to show or remove the back arrow.
 * The install button checks location permission first and parks a callback in permissionCallback,
 * which onRequestPermissionsResult forwards to.
 */
package com.melrotro.viper.fragment.viperconnect

import android.Manifest
import android.content.DialogInterface
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.melrotro.viper.R
import com.melrotro.viper.api.json.response.dccs.result.BleInfoResult
import com.melrotro.viper.components.SignalStrengthView
import com.melrotro.viper.dependencies.component.ViperConnectInstallationComponent
import com.melrotro.viper.fragment.viperconnect.presenter.TestViperConnectPresenter
import com.melrotro.viper.fragment.viperconnect.view.TestViperConnectView
import com.melrotro.viper.manager.RssiManager

import javax.inject.Inject

import pub.devrel.easypermissions.EasyPermissions

/**
 * Open, with open hooks (isExtended, shouldUnbond, startTest, retryTest, cancel,
 * showCancelConfirmation, nextButtonClick) that subclasses can override to reuse this flow.
 */
open class TestViperConnectFragment : ViperConnectInstallationFragment<TestViperConnectView, TestViperConnectPresenter>(), TestViperConnectView {
    /**
     * Filled by inject(); createPresenter returns this instance, so inject must run before the
     * presenter is created, or reading the lateinit throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var testPresenter : TestViperConnectPresenter
    /**
     * Assigned only in nextButtonClick when the permission is missing, and replaced on each such
     * click; until then it is uninitialized, which onRequestPermissionsResult checks.
     */
    lateinit var permissionCallback : EasyPermissions.PermissionCallbacks
    /**
     * Never set to true in this class, so the extended pairing rows appear only when a subclass
     * overrides isExtended().
     */
    private var isExtended = false
    /**
     * Set to false only in setTestingState and back to true by the error and success states, so
     * the toolbar back arrow is hidden only while a test runs.
     */
    private var backIsAllowed = true
    /**
     * Passed unchanged to the presenter on both the first run and every retry.
     */
    protected open val shouldUnbond = true

    override fun getToolbarTitle() : String {
        return getString(R.string.viper_connect_test_title)
    }

    /**
     * Read by setupToolbar to decide whether the navigation icon and its listener are installed.
     */
    override fun allowBack() : Boolean {
        return backIsAllowed
    }

    protected open fun isExtended() : Boolean {
        return isExtended
    }

    override fun inject(component: ViperConnectInstallationComponent) {
        component.inject(this)
    }

    override fun createPresenter() : TestViperConnectPresenter {
        return testPresenter
    }

    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View? {
        return inflater.inflate(R.layout.fragment_test_viper_connect, container, false)
    }

    /**
     * The order matters: the views must be inflated and set before startTest, because the state
     * callbacks look up views through view!!.
     */
    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup toolbar
        setupToolbar()

        // Get extended view state
        val visibility = if (isExtended()) View.VISIBLE else View.GONE
        view.findViewById<TextView>(R.id.pairedToTitleTextView).visibility = visibility
        view.findViewById<TextView>(R.id.pairedToValueTextView).visibility = visibility
        view.findViewById<TextView>(R.id.pairingStatusTitleTextView).visibility = visibility
        view.findViewById<TextView>(R.id.pairingStatusValueTextView).visibility = visibility

        // Set processing texts
        view.findViewById<TextView>(R.id.processingTitleTextView).setText(R.string.viper_connect_test_title)
        view.findViewById<TextView>(R.id.processingTopMessageTextView).setText(R.string.viper_connect_test_testing_message)
        view.findViewById<TextView>(R.id.processingBottomMessageTextView).setText(R.string.please_wait)

        // Start test
        startTest()
    }

    open fun startTest() {
        presenter!!.startTest(shouldUnbond)
    }

    /**
     * Same call as startTest; it is kept separate so a subclass can change retry behavior without
     * changing the first run.
     */
    open fun retryTest() {
        presenter!!.startTest(shouldUnbond)
    }

    override fun onRequestPermissionsResult(requestCode : Int, permissions : Array<out String>, grantResults : IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Skips the forward when no permission request has been made from nextButtonClick, since
        // reading an unset lateinit would throw.
        if (::permissionCallback.isInitialized) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, permissionCallback)
        }
    }

    /**
     * Disables back and rebuilds the toolbar, so the arrow is gone for the whole test; both action
     * buttons and the success and error panels are hidden, leaving only the progress layout.
     */
    override fun setTestingState() {
        backIsAllowed = false
        setupToolbar()

        view!!.findViewById<Button>(R.id.installButton).visibility = View.GONE
        view!!.findViewById<Button>(R.id.retryButton).visibility = View.GONE
        view!!.findViewById<ConstraintLayout>(R.id.testProgressLayout).visibility = View.VISIBLE
        view!!.findViewById<ConstraintLayout>(R.id.successLayout).visibility = View.GONE
        view!!.findViewById<ConstraintLayout>(R.id.errorContainerLayout).visibility = View.GONE
        hideBlockingLoading()
    }

    /**
     * Shared by the three error setters, which fill in their own messages before calling this; it
     * re-enables back and shows only the error panel, the retry button and the cancel link.
     */
    private fun setDefaultErrorState() {
        backIsAllowed = true
        setupToolbar()

        view!!.findViewById<Button>(R.id.installButton).visibility = View.GONE
        view!!.findViewById<Button>(R.id.retryButton).visibility = View.VISIBLE
        view!!.findViewById<ConstraintLayout>(R.id.testProgressLayout).visibility = View.GONE
        view!!.findViewById<ConstraintLayout>(R.id.successLayout).visibility = View.GONE
        view!!.findViewById<ConstraintLayout>(R.id.errorContainerLayout).visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.cancelTextView).visibility = View.VISIBLE
        hideBlockingLoading()
    }

    /**
     * The errorCode is formatted into the detail string, and the bottom link is cleared so no text
     * left from an earlier state remains.
     */
    override fun setUnableToCommunicateToViperConnectState(errorCode : Int) {
        view!!.findViewById<TextView>(R.id.errorTopMessageTextView).text = getString(R.string.viper_connect_test_fail_unable_to_communicate_top_message)
        view!!.findViewById<TextView>(R.id.errorDetailMessageTextView).text = getString(R.string.viper_connect_test_fail_unable_to_communicate_bottom_message, errorCode)
        view!!.findViewById<TextView>(R.id.bottomLinkTextView).text = ""
        setDefaultErrorState()
    }

    override fun setUnableToTestState(errorCode : Int) {
        view!!.findViewById<TextView>(R.id.errorTopMessageTextView).text = getString(R.string.viper_connect_test_fail_unable_to_test_top_message)
        view!!.findViewById<TextView>(R.id.errorDetailMessageTextView).text = getString(R.string.viper_connect_test_fail_unable_to_test_bottom_message, errorCode)
        view!!.findViewById<TextView>(R.id.bottomLinkTextView).text = ""
        setDefaultErrorState()
    }

    override fun setErrorInstallingState(errorCode : Int) {
        view!!.findViewById<TextView>(R.id.errorTopMessageTextView).text = getString(R.string.viper_connect_installation_error_top_message)
        view!!.findViewById<TextView>(R.id.errorDetailMessageTextView).text = getString(R.string.viper_connect_installation_error_bottom_message, errorCode)
        view!!.findViewById<TextView>(R.id.bottomLinkTextView).text = ""
        setDefaultErrorState()
    }

    /**
     * Re-enables back, shows the install button and success panel, and hides cancel, so leaving
     * goes through the toolbar arrow's confirmation.
     */
    override fun setSuccessState(bleInfoResult : BleInfoResult) {
        backIsAllowed = true
        setupToolbar()

        view!!.findViewById<Button>(R.id.installButton).visibility = View.VISIBLE
        view!!.findViewById<Button>(R.id.retryButton).visibility = View.GONE
        view!!.findViewById<ConstraintLayout>(R.id.testProgressLayout).visibility = View.GONE
        view!!.findViewById<ConstraintLayout>(R.id.successLayout).visibility = View.VISIBLE
        view!!.findViewById<ConstraintLayout>(R.id.errorContainerLayout).visibility = View.GONE
        view!!.findViewById<TextView>(R.id.cancelTextView).visibility = View.GONE

        // Setup signal strength
        when (RssiManager.getLevelFromSignalStrength(bleInfoResult.rssi)) {
            1 -> {
                view!!.findViewById<SignalStrengthView>(R.id.signalStrengthView).signalStrength = 1
                view!!.findViewById<TextView>(R.id.signalStrengthResultValueTextView).setTextColor(ContextCompat.getColor(requireContext(), R.color.signal_weak))
                view!!.findViewById<TextView>(R.id.signalStrengthResultValueTextView).text = getString(R.string.viper_connect_signal_poor)
            }
            2 -> {
                view!!.findViewById<SignalStrengthView>(R.id.signalStrengthView).signalStrength = 2
                view!!.findViewById<TextView>(R.id.signalStrengthResultValueTextView).setTextColor(ContextCompat.getColor(requireContext(), R.color.signal_good))
                view!!.findViewById<TextView>(R.id.signalStrengthResultValueTextView).text = getString(R.string.viper_connect_signal_good)
            }
            3 -> {
                view!!.findViewById<SignalStrengthView>(R.id.signalStrengthView).signalStrength = 3
                view!!.findViewById<TextView>(R.id.signalStrengthResultValueTextView).setTextColor(ContextCompat.getColor(requireContext(), R.color.signal_good))
                view!!.findViewById<TextView>(R.id.signalStrengthResultValueTextView).text = getString(R.string.viper_connect_signal_good)
            }
            4 -> {
                view!!.findViewById<SignalStrengthView>(R.id.signalStrengthView).signalStrength = 4
                view!!.findViewById<TextView>(R.id.signalStrengthResultValueTextView).setTextColor(ContextCompat.getColor(requireContext(), R.color.signal_good))
                view!!.findViewById<TextView>(R.id.signalStrengthResultValueTextView).text = getString(R.string.viper_connect_signal_good)
            }
            5 -> {
                view!!.findViewById<SignalStrengthView>(R.id.signalStrengthView).signalStrength = 5
                view!!.findViewById<TextView>(R.id.signalStrengthResultValueTextView).setTextColor(ContextCompat.getColor(requireContext(), R.color.signal_excellent))
                view!!.findViewById<TextView>(R.id.signalStrengthResultValueTextView).text = getString(R.string.viper_connect_signal_excellent)
            }
        }

        // Handle extended view
        if (isExtended()) {
            val visibility = if (bleInfoResult.isPaired) View.VISIBLE else View.GONE
            view!!.findViewById<TextView>(R.id.pairedToTitleTextView).visibility = visibility
            view!!.findViewById<TextView>(R.id.pairedToValueTextView).visibility = visibility
            view!!.findViewById<TextView>(R.id.pairingStatusTitleTextView).visibility = visibility
            view!!.findViewById<TextView>(R.id.pairingStatusValueTextView).visibility = visibility
            view!!.findViewById<TextView>(R.id.pairedToValueTextView).text = bleInfoResult.pairName
            view!!.findViewById<TextView>(R.id.pairingStatusValueTextView).setText(if (bleInfoResult.pingSuccess) R.string.working else R.string.unable_to_connect)
        }
        hideBlockingLoading()
    }

    /**
     * Does nothing while the fragment has no context. If coarse location is already granted, it
     * asks the presenter to install; otherwise it requests the permission, and a grant re-enters
     * this method, which then finds the permission held and installs. A denial leaves the screen
     * as it is.
     */
    open fun nextButtonClick() {
        context?.let {
            if (EasyPermissions.hasPermissions(it, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                presenter!!.installDevice();
            } else {
                permissionCallback = object : EasyPermissions.PermissionCallbacks {
                    override fun onRequestPermissionsResult(requestCode : Int, permissions : Array<out String>, grantResults : IntArray) { }

                    override fun onPermissionsGranted(requestCode : Int, perms : MutableList<String>) {
                        // Go back to next click method
                        nextButtonClick()
                    }

                    override fun onPermissionsDenied(requestCode : Int, perms : MutableList<String>) { }
                }
                // Uses request code 1 with this fragment as host, so the result arrives in
                // onRequestPermissionsResult above and reaches the callback set just before this
                // call.
                EasyPermissions.requestPermissions(this, it.getString(R.string.bluetooth_permission_rationale), 1, Manifest.permission.ACCESS_COARSE_LOCATION)
            }
        }
    }

    fun retryButtonClick() {
        retryTest()
    }

    fun cancelClick() {
        showCancelConfirmation()
    }

    /**
     * The message depends on whether the presenter reports a successful test (cancel the install
     * or cancel the test). Any dialog already showing is dismissed first, so only one is open at a
     * time; only "yes" goes on to cancel().
     */
    open fun showCancelConfirmation() {
        val messageResId = if (presenter!!.testSucceeded) R.string.viper_connect_test_popup_cancel_install_message else R.string.viper_connect_test_popup_cancel_test_message
        currentAlertDialog?.dismiss()
        currentAlertDialog = AlertDialog.Builder(requireContext())
                .setTitle(R.string.confirmation)
                .setMessage(messageResId)
                .setPositiveButton(R.string.yes, object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        dialog.dismiss()
                        cancel()
                    }
                })
                .setNegativeButton(R.string.no, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                .show()
    }

    /**
     * Pops the back stack to the entry registered under AirIdInfoInfoFragment's class name,
     * dropping this screen and any others above that entry.
     */
    open fun cancel() {
        popTo(AirIdInfoInfoFragment::class.java.name)
    }

    /**
     * The fragment stack is cleared before navigating, so back from the confirmation screen cannot
     * return to this test.
     */
    override fun goToConfirmationScreen() {
        getInstallationActivity().clearFragmentStack()
        navigateTo(InstallConfirmationFragment())
    }

    /**
     * Rebuilt on each state change so the back arrow follows backIsAllowed; when allowed, the
     * arrow opens the cancel confirmation instead of going back directly, and when not allowed,
     * both the icon and its listener are removed.
     */
    override fun setupToolbar() {
        toolbarBrandLogoImageView.visibility = View.GONE
        toolbar.title = ""
        toolbarTitle.text = getToolbarTitle()
        toolbarTitle.maxLines = getMaxNumberOfLines()
        toolbarTitle.gravity = Gravity.CENTER_HORIZONTAL // Center text horizontally on it's self
        if (allowBack()) {
            toolbar.setNavigationIcon(R.drawable.ic_action_back_branded)
            toolbar.setNavigationOnClickListener(object : View.OnClickListener {
                override fun onClick(v : View) {
                    showCancelConfirmation()
                }
            })
        } else {
            toolbar.navigationIcon = null
            toolbar.setNavigationOnClickListener(null)
        }
    }

    /**
     * The toolbar title is limited to one line here, unlike any default in the base class.
     */
    override fun getMaxNumberOfLines() = 1
}
