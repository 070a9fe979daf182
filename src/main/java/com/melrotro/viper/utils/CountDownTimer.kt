/*
 * Counts down once a second on the main thread, reporting the minutes and seconds left, then calls
 * the done callback. start returns the Subscription, and unsubscribing it stops the countdown
 * early.
 */
package com.melrotro.viper.utils

import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import timber.log.Timber

class CountDownTimer(private val initialTimer: Long,
                     private val tickCallback: (Int, Int) -> Unit,
                     private val timerDoneCallback: () -> Unit) {

    fun start(): Subscription {
        return Observable
                .interval(0, 1, TimeUnit.SECONDS)
                .map { tick -> initialTimer - tick * 1000 }
                .takeWhile { it > 0 }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleTimerTick, this::handleError, this::handleDone)
    }

    private fun handleTimerTick(tick: Long) {
        tickCallback(TimerUtils.convertToMinutes(tick), TimerUtils.convertToSeconds(tick))
    }

    private fun handleError(throwable: Throwable) {
        Timber.e(throwable, "CountDownTimer error")
    }

    private fun handleDone() {
        timerDoneCallback()
    }
}
