/*
 * Shows the installation-complete screen and plays a short "Tada" animation on the check image 200
 * ms after the first resume. Back navigation is refused, and the next button leads on to
 * UsageFragment.
 */
package com.melrotro.viper.fragment.viperconnect

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.melrotro.viper.R
import com.melrotro.viper.fragment.viperconnect.presenter.EmptyPresenter
import com.melrotro.viper.fragment.viperconnect.view.EmptyView
import kotlinx.android.synthetic.main.fragment_viper_connect_install_confirmation.view.*

class InstallConfirmationFragment : ViperConnectInstallationFragment<EmptyView, EmptyPresenter>() {

    override fun createPresenter(): EmptyPresenter = EmptyPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_viper_connect_install_confirmation, container, false)

    private var animationHandler: Handler? = null
    // The flag is set before the animation is posted, so the animation is requested only once per
    // instance. If onStop cancels it within the 200 ms, it is not retried.
    private var animationPlayed = false

    override fun onResume() {
        super.onResume()

        if (!animationPlayed) {
            animationPlayed = true

            animationHandler?.removeCallbacksAndMessages(null)
            animationHandler = Handler().apply {
                postDelayed({
                    YoYo.with(Techniques.Tada)
                            .duration(500)
                            .playOn(view!!.checkImageView)
                }, 200)
            }
        }
    }

    // Dropping pending posts here keeps the delayed runnable from reaching view!! after the
    // fragment has stopped.
    override fun onStop() {
        animationHandler?.removeCallbacksAndMessages(null)
        super.onStop()
    }

    override fun getToolbarTitle(): String = getString(R.string.viper_connect_installation_complete_title)

    override fun allowBack(): Boolean = false

    fun nextButtonClick() {
        navigateTo(UsageFragment())
    }
}
