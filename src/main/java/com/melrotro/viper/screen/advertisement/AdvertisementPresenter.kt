/*
 * Connects the advertisement screen to AdvertisementManager. It loads one advertisement, passes it
 * to the attached view, and sends dismissal and click-or-close results. Each call runs its manager
 * work through schedulers(), so the work is subscribed on IO and observed on the main thread.
 * Failures are only logged.
 */
package com.melrotro.viper.screen.advertisement

import com.melrotro.viper.manager.AdvertisementManager
import com.melrotro.viper.model.AdvertisementResult
import com.melrotro.viper.model.`object`.Advertisement
import com.melrotro.viper.mvp.RxBasePresenter
import com.melrotro.viper.rx.schedulers

import javax.inject.Inject

import rx.functions.Action1

import timber.log.Timber

class AdvertisementPresenter @Inject constructor() : RxBasePresenter<AdvertisementView>() {

    @Inject
    lateinit var advertisementManager: AdvertisementManager

    fun loadAdvertisement() {
        // Only this load subscription is registered through addSubscription; the dismissal and
        // result subscriptions are not.
        addSubscription(advertisementManager.loadAdvertisement()
            .schedulers()
            .subscribe({ showAdvertisement(it) }, { handleError(it) })
        )
    }

    private fun showAdvertisement(advertisement: Advertisement) {
        withView(Action1 { it.showAdvertisement(advertisement) })
    }

    private fun handleError(error: Throwable) {
        Timber.e(error)
    }

    fun dismissAdvertisement(campaignTargetId: Long) {
        advertisementManager.dismissAdvertisement(campaignTargetId)
            .schedulers()
            .subscribe({ Timber.d("Advertisement dismissed") }, Timber::e)
    }

    fun openAdvertisement(campaignTargetId: Long) {
        sendResult(campaignTargetId, true)
    }

    fun closeAdvertisement(campaignTargetId: Long) {
        sendResult(campaignTargetId, false)
    }

    /**
     * Sends clicked as true from openAdvertisement and false from closeAdvertisement.
     */
    private fun sendResult(campaignTargetId: Long, clicked: Boolean) {
        advertisementManager.advertisementResult(AdvertisementResult(campaignTargetId, clicked))
            .schedulers()
            .subscribe({ Timber.d("Advertisement result sent, clicked: $clicked") }, Timber::e)
    }

}
