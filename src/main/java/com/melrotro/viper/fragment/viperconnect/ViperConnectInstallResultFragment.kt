/*
 * Shows the outcome of the installation flow and finishes it. A success flag arrives through the
 * EXTRA_SUCCESS argument written by newInstance and is read in onCreate. That flag drives
 * initializeText, which sets the icon, message and retry link, and the one-time check animation in
 * onResume. Pressing next shows a blocking loader and asks the presenter to save the install type.
 * Both goToNextScreen and showErrorNotAbleToSaveInstallType hide that loader. goToNextScreen
 * either returns a result to the activity that started from vehicle settings or opens vehicle
 * settings for the connected device.
 */
package com.melrotro.viper.fragment.viperconnect

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.AppCompatImageView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.melrotro.viper.R
import com.melrotro.viper.dependencies.component.ViperConnectInstallationComponent
import com.melrotro.viper.fragment.viperconnect.presenter.ViperConnectInstallResultPresenter
import com.melrotro.viper.fragment.viperconnect.view.ViperConnectInstallResultView
import com.melrotro.viper.model.ViperConnectInstallationModel
import com.melrotro.viper.model.ViperConnectUsage
import com.melrotro.viper.navigation.Henson

import javax.inject.Inject

import timber.log.Timber

class ViperConnectInstallResultFragment : ViperConnectInstallationFragment<ViperConnectInstallResultView, ViperConnectInstallResultPresenter>(), ViperConnectInstallResultView {

    @Inject lateinit var installation: ViperConnectInstallationModel
    @Inject lateinit var viperConnectInstallResultPresenter: ViperConnectInstallResultPresenter

    /**
     * This stays false only when the fragment has no arguments bundle at all. If a bundle exists
     * but lacks EXTRA_SUCCESS, onCreate falls back to true.
     */
    private var success: Boolean = false
    /**
     * The handler is created in onResume and cleared in onStop, so a pending animation callback is
     * dropped whenever the fragment stops.
     */
    private var animationHandler: Handler? = null
    /**
     * Limits the check animation to one play per fragment instance, however many times onResume
     * runs.
     */
    private var checkAnimationPlayed = false

    override fun allowBack(): Boolean = false

    override fun getToolbarTitle(): String {
        return getString(R.string.setup_title)
    }

    override fun inject(viperConnectInstallationComponent: ViperConnectInstallationComponent) {
        viperConnectInstallationComponent.inject(this)
    }

    override fun createPresenter(): ViperConnectInstallResultPresenter {
        return viperConnectInstallResultPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            success = it.getBoolean(EXTRA_SUCCESS, true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_viper_connect_install_result, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeText()
    }

    override fun onResume() {
        super.onResume()

        // Only the success state animates. Pending callbacks on any earlier handler are removed
        // before a new Handler replaces it.
        if (success && !checkAnimationPlayed) {
            checkAnimationPlayed = true

            animationHandler?.removeCallbacksAndMessages(null)
            animationHandler = Handler()

            // After a 200 ms delay, a 500 ms Tada animation plays on the result image. If the
            // fragment stops within those 200 ms, onStop removes the callback first.
            animationHandler?.postDelayed(object : Runnable {
                override fun run() {
                    YoYo.with(Techniques.Tada).duration(500).playOn(view!!.findViewById<AppCompatImageView>(R.id.installResultImageView))
                }
            }, 200)
        }
    }

    override fun onStop() {
        animationHandler?.removeCallbacksAndMessages(null)
        super.onStop()
    }

    private fun initializeText() {
        context?.let { context ->
            if (success) {
                // Standalone usage gets its own success text, and every other usage value gets the
                // paired text. For example, PAIRED_NEW_DS4 shows the paired message.
                val bottomMessageId = if (installation.usage == ViperConnectUsage.STAND_ALONE)
                    R.string.viper_connect_pairing_success_standalone_bottom_message
                else
                    R.string.viper_connect_pairing_success_paired_bottom_message

                view!!.findViewById<AppCompatImageView>(R.id.installResultImageView).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check))
                // The check icon is tinted with the accent color. The failure branch clears the
                // filter, so the warning icon is not left with that tint.
                view!!.findViewById<AppCompatImageView>(R.id.installResultImageView).setColorFilter(ContextCompat.getColor(requireActivity(), R.color.accent_color))
                view!!.findViewById<TextView>(R.id.topMessageTextView).text = getString(bottomMessageId)
                view!!.findViewById<TextView>(R.id.orTextView).visibility = View.GONE
                view!!.findViewById<TextView>(R.id.retryTextView).visibility = View.GONE
            } else {
                view!!.findViewById<AppCompatImageView>(R.id.installResultImageView).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_warning))
                view!!.findViewById<AppCompatImageView>(R.id.installResultImageView).colorFilter = null
                view!!.findViewById<TextView>(R.id.topMessageTextView).text = getString(R.string.viper_connect_pairing_success_standalone_pairing_failed_bottom_message)
                view!!.findViewById<TextView>(R.id.orTextView).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.retryTextView).visibility = View.VISIBLE

                // Retry calls popTo with UsageDs4ModeSelectionFragment's class name as the target,
                // which leads back to the device-mode choice.
                view!!.findViewById<TextView>(R.id.retryTextView).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        popTo(UsageDs4ModeSelectionFragment::class.java.name)
                    }
                })

                view!!.findViewById<TextView>(R.id.retryTextView).visibility = View.VISIBLE
            }
        }
    }

    override fun goToNextScreen() {
        Timber.d("CNC :: Going to next screen")
        // Hides the loader that nextButtonClick showed before any navigation happens.
        hideBlockingLoading()

        activity?.let { activity ->
            if (installation.isNewConnectionFromVehicleSettings) {
                activity.setResult(if (success) AppCompatActivity.RESULT_OK else AppCompatActivity.RESULT_CANCELED)
                activity.finish()
            } else {
                startActivity(Henson.with(activity)
                        .gotoVehicleSettingsActivity()
                        .deviceId(installation.viperConnectDeviceId)
                        .action(2)
                        .build())
            }
        }
    }

    override fun showErrorNotAbleToSaveInstallType() {
        // The loader is hidden first. The dialog only dismisses itself, so the user stays on this
        // screen and can press next again.
        hideBlockingLoading()

        context?.let {context ->
            val dialogBuilder = AlertDialog.Builder(context)
                    .setTitle(R.string.warning)
                    .setMessage(R.string.vc_error_unable_to_save_install_type)
                    .setPositiveButton(R.string.error_dismiss_ok, DialogInterface.OnClickListener { dialogInterface, _ -> dialogInterface.dismiss() })
                    .create()

            dialogBuilder.show()
        }
    }

    fun nextButtonClick() {
        showBlockingLoading()
        // Sends the presenter both the vehicle-settings origin flag and the outcome. The loader
        // stays up until goToNextScreen or showErrorNotAbleToSaveInstallType hides it.
        viperConnectInstallResultPresenter.saveInstallTypeAndGoToNextScreen(installation.isNewConnectionFromVehicleSettings, success)
    }

    companion object {
        const val EXTRA_SUCCESS = "extra_success"

        /**
         * The outcome is carried in the arguments bundle, which Android restores when it recreates
         * the fragment, and onCreate reads it back from there.
         */
        fun newInstance(success: Boolean): ViperConnectInstallResultFragment {
            val fragment = ViperConnectInstallResultFragment()
            val bundle = Bundle().apply {
                putBoolean(EXTRA_SUCCESS, success)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
