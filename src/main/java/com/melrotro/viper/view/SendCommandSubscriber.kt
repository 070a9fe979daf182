/*
 * Reacts to the result of a sent command. An OK status ends the progress button animation with
 * false. Any other status shows a command-failed toast, but only if the drawer still has an
 * activity, and then ends the animation with true.
 */
package com.melrotro.viper.view

import android.widget.Toast
import com.melrotro.viper.R
import com.melrotro.viper.api.json.response.ColtStatus
import com.melrotro.viper.interactor.subscriber.DefaultObservableSubscriber
import com.melrotro.viper.view.AlertsSlidingDrawer.SendCommandResponse

internal class SendCommandSubscriber(
        private val response: SendCommandResponse
) : DefaultObservableSubscriber<ColtStatus>() {

    override fun onNext(result: ColtStatus) {
        super.onNext(result)

        if (result == ColtStatus.OK) {
            response.endProgressButtonAnimation(false)
        } else {
            response.drawer.activity?.let {
                Toast.makeText(it, R.string.command_failed, Toast.LENGTH_LONG).show()
            }
            response.endProgressButtonAnimation(true)
        }
    }
}
