/*
 * Supplies the year-selection step of the OBD instructions flow. loadData builds the years 2019
 * down to 1980, which is 40 entries with the newest first, and emits them after a one-second delay
 * on the io scheduler. The view receives them on the main thread. Any pending load is cleared
 * first, so repeated calls do not stack, and blocking loading is hidden on both success and error.
 */
package com.melrotro.viper.fragment.viperconnect.presenter

import com.melrotro.viper.fragment.viperconnect.view.ObdInstructionsSelectYearView
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

class ObdInstructionsSelectYearPresenter : BaseViperConnectInstallationPresenter<ObdInstructionsSelectYearView>() {

    fun loadData() {

        val years = arrayListOf<Int>()
        for (i in 2019 downTo 1980) {
            years.add(i)
        }

        this.uiSubscription.clear()
        this.view.showBlockingLoading()
        this.uiSubscription.add(
                Observable.just(years)
                        .delay(1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ results ->
                            this.uiSubscription.clear()
                            this.view.hideBlockingLoading()
                            // The order is kept as built, so the list shows 2019 first.
                            this.view.showResults(results.toTypedArray())
                        }, { error ->
                            this.uiSubscription.clear()
                            this.view.hideBlockingLoading()
                            Timber.e(error)
                            this.view.showError(error)
                        })
        )
    }
}
