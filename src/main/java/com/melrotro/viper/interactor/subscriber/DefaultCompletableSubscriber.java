package com.melrotro.viper.interactor.subscriber;

import rx.observers.AsyncCompletableSubscriber;
import timber.log.Timber;

/**
 * A completable subscriber that ignores completion and logs its error, so subclasses override only
 * the callbacks they need.
 */
public class DefaultCompletableSubscriber extends AsyncCompletableSubscriber {

  @Override
  public void onCompleted() {
  }

  @Override
  public void onError(Throwable e) {
    Timber.e(e, "Use case ended with an error.");
  }
}
