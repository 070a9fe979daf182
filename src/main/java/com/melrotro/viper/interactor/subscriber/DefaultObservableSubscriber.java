package com.melrotro.viper.interactor.subscriber;

import rx.Subscriber;
import timber.log.Timber;

/**
 * A subscriber that does nothing with its items and logs its error, so subclasses override only
 * the callbacks they need. {@link #onFinish()} runs once the stream has ended, completed or failed,
 * unless a subclass overrides onCompleted or onError without calling super.
 *
 * @param <T> The type of the items received.
 */
public class DefaultObservableSubscriber<T> extends Subscriber<T> {

  @Override
  public void onCompleted() {
    onFinish();
  }

  @Override
  public void onError(Throwable e) {
    Timber.e(e, "Use case ended with an error.");
    onFinish();
  }

  /**
   * Called last, after the stream has ended.
   */
  public void onFinish() {
  }

  @Override
  public void onNext(T t) {
  }
}
