package com.melrotro.viper.mvp

import rx.Subscription
import rx.subscriptions.CompositeSubscription

abstract class RxBasePresenter<V : BaseView> : BasePresenter<V>() {

  // Create a bucket to store all the rxjava subscriptions
  protected val subscriptions = CompositeSubscription()

  protected fun addSubscription(subscription: Subscription) {
    subscriptions.add(subscription)
  }

  /**
   * Clears on every detach, retained or not.
   */
  override fun detachView(retainInstance: Boolean) {
    super.detachView(retainInstance)
    clearAllSubscriptions() // Release all rxjava subscriptions
  }

  /**
   * clear() rather than unsubscribe() keeps the composite usable for subscriptions added after
   * reattaching.
   */
  fun clearAllSubscriptions() {
    subscriptions.clear()
  }
}
