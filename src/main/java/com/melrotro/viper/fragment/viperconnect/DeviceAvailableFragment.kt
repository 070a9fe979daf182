/*
 * Shows the screen that reports a device is available. onViewCreated fills the air ID label from
 * the injected installation model. onResume schedules a one-time check mark animation through a
 * Handler, and onStop cancels it if it has not run yet. nextButtonClick moves on to the OBD
 * instructions screen.
 */
package com.melrotro.viper.fragment.viperconnect

import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.AppCompatImageView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.melrotro.viper.R
import com.melrotro.viper.dependencies.component.ViperConnectInstallationComponent
import com.melrotro.viper.fragment.viperconnect.presenter.EmptyPresenter
import com.melrotro.viper.fragment.viperconnect.view.EmptyView
import com.melrotro.viper.model.ViperConnectInstallationModel
import javax.inject.Inject

class DeviceAvailableFragment : ViperConnectInstallationFragment<EmptyView, EmptyPresenter>() {

    override fun inject(viperConnectInstallationComponent: ViperConnectInstallationComponent) {
        viperConnectInstallationComponent.inject(this)
    }

    override fun createPresenter() = EmptyPresenter()

    override fun getToolbarTitle(): String
        = getString(R.string.device_available)

    /**
     * Set to true when the animation is scheduled. A later onResume on the same instance, such as
     * returning from another screen, does not schedule it again. A new fragment instance starts at
     * false.
     */
    private var animationPlayed = false

    @Inject
    lateinit var installation: ViperConnectInstallationModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_viper_connect_device_available, container, false)
    }

    private var animationHandler: Handler? = null

    override fun onResume() {
        super.onResume()
        // The check mark animation is played only once per fragment instance
        if (!animationPlayed) {
            animationPlayed = true
            animationHandler?.removeCallbacksAndMessages(null)
            animationHandler = Handler()
            // The animation starts 200 ms after resume and plays Tada for 500 ms on
            // checkImageView. view!! throws if the fragment has no view when the runnable runs.
            animationHandler?.postDelayed(object : Runnable {
                override fun run() {
                    YoYo.with(Techniques.Tada).duration(500).playOn(view!!.findViewById<AppCompatImageView>(R.id.checkImageView))
                }
            }, 200)
        }
    }

    override fun onStop() {
        // Removes a pending animation so it cannot run after the fragment stops. If the fragment
        // stops within the 200 ms delay, the animation is lost for this instance, because
        // animationPlayed is already true.
        animationHandler?.removeCallbacksAndMessages(null)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val airIdTextView = view!!.findViewById<TextView>(R.id.airIdTextView)
        // The air ID from installation.deviceInfo is inserted into the
        // viper_connect_available_air_id format string.
        airIdTextView.text = getString(R.string.viper_connect_available_air_id, installation.deviceInfo.airId)
    }

    fun nextButtonClick() {
        navigateTo(ObdInstructionsMainFragment())
    }
}
