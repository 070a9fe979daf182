package com.melrotro.viper.interactor.subscriber;

import rx.Subscriber;
import timber.log.Timber;

/**
 * A subscriber that does nothing with its items and logs its error, so subclasses override only
 * the callbacks they need.
 *
 * @param <T> The type of the items received.
 */
public class DefaultObservableSubscriber<T> extends Subscriber<T> {

  @Override
  public void onCompleted() {
  }

  @Override
  public void onError(Throwable e) {
    Timber.e(e, "Use case ended with an error.");
  }

  @Override
  public void onNext(T t) {
  }
}
