/*
 * Handles the result of a smart fence command. OK ends the subscriber's progress button animation
 * with false. Any other status shows a long command-failed toast when the drawer has an activity,
 * then ends the animation with true.
 */
package com.melrotro.viper.view

import android.widget.Toast
import com.melrotro.viper.R
import com.melrotro.viper.api.json.response.ColtStatus
import com.melrotro.viper.interactor.subscriber.DefaultObservableSubscriber
import com.melrotro.viper.view.AlertsSlidingDrawer.SmartFenceSubscriber

internal class SmartFenceStatusSubscriber(
        private val subscriber: SmartFenceSubscriber
) : DefaultObservableSubscriber<ColtStatus>() {

    override fun onNext(result: ColtStatus) {
        super.onNext(result)

        if (result == ColtStatus.OK) {
            subscriber.endProgressButtonAnimation(false)
        } else {
            subscriber.drawer.activity?.let {
                Toast.makeText(it, R.string.command_failed, Toast.LENGTH_LONG).show()
            }
            subscriber.endProgressButtonAnimation(true)
        }
    }
}
