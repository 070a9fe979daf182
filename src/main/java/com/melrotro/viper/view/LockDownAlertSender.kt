/*
 * Fixes a vehicle, drawer and alert command so that a Func1 maps each power sport status to the
 * drawer's alert-sending Observable.
 */
package com.melrotro.viper.view

import com.melrotro.viper.api.json.response.ColtStatus
import com.melrotro.viper.manager.command.AlertCommand
import com.melrotro.viper.model.PowerSportStatus
import com.melrotro.viper.model.`object`.Vehicle
import rx.Observable
import rx.functions.Func1

private class LockDownAlertSender(private val vehicle: Vehicle,
                                  private val drawer: AlertsSlidingDrawer,
                                  private val command: AlertCommand) : Func1<PowerSportStatus, Observable<ColtStatus>> {

    /**
     * Only the status varies between calls, and the result is whatever sendAlert returns.
     */
    override fun call(status: PowerSportStatus) = drawer.sendAlert(status, command, vehicle)
}
