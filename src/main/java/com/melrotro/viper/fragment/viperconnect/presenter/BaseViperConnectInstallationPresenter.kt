/*
 * Adds uiSubscription, a second subscription set for streams tied to the view, and clears it
 * whenever the view detaches.
 */
package com.melrotro.viper.fragment.viperconnect.presenter

import com.melrotro.viper.fragment.viperconnect.view.BaseViperConnectInstallationView
import com.melrotro.viper.mvp.RxBasePresenter

import rx.subscriptions.CompositeSubscription

abstract class BaseViperConnectInstallationPresenter<V: BaseViperConnectInstallationView>: RxBasePresenter<V>() {
    @Volatile
    var uiSubscription = CompositeSubscription()

    open fun onViewCreated(view: V) {
        attachView(view)
    }

    override fun detachView(retainInstance: Boolean) {
        // Calling clear instead of unsubscribe leaves the set usable, and it runs before the
        // parent detaches the view.
        uiSubscription.clear()

        super.detachView(retainInstance)
    }
}
