/*
 * Handles a tap on a power sport alert row by sending the enable or disable alert command and
 * saving the outcome. The drawer's progressToggleButton field works as a busy flag: it is set when
 * a request starts and cleared on unsubscribe, so taps are ignored while one is running. The work
 * runs on the io scheduler, and results reach the drawer's handlers on the main thread.
 */
package com.melrotro.viper.view

import android.view.View
import com.melrotro.viper.manager.command.AlertCommand
import com.melrotro.viper.utils.ConnectivityUtils
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

// TODO: remove !!
private class PowerSportAlertClickListener(
        private val drawer: AlertsSlidingDrawer,
        private val alertRowView: AlertRowView,
        private val disableCommand: AlertCommand,
        private val enableCommand: AlertCommand,
        private val saveToLocalDB: () -> Long?) : View.OnClickListener {

    override fun onClick(view: View?) {
        when {
            // Without a network the user is told a data connection is needed, and nothing is sent.
            !ConnectivityUtils.isNetworkAvailable(drawer.context) -> drawer.showDataConnectionIsNeeded()
            drawer.progressToggleButton != null -> { // Don't allow a second click if a command is in progress
            }
            else -> {
                drawer.progressToggleButton = alertRowView.getProgressToggleButton()

                drawer.progressToggleButton?.run {
                    startAnimation()

                    // A checked toggle selects the disable command, and an unchecked one selects
                    // the enable command.
                    val command = if (isChecked) disableCommand else enableCommand
                    drawer.subscriptions.add(drawer.alertsSlidingAdapter.fetchPartialPowerSportStatusUseCase
                            .prepare(drawer.vehicle)
                            .observable()
                            .flatMap { status -> drawer.sendAlert(status, command, drawer.vehicle!!) }
                            .map { drawer.saveToAlertSettingsDB(it, saveToLocalDB) }
                            .doOnUnsubscribe { drawer.progressToggleButton = null }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ status -> drawer.handleStatus(status) }, { drawer.handleErrorGettingStatus(it) }))
                }
            }
        }
    }
}
