package com.melrotro.viper.interactor;

import rx.Subscriber;

/**
 * A unit of application logic that runs its stream on the scheduler pair it was built with.
 *
 * @param <T> The type of the items delivered to the subscriber.
 */
public interface UseCase<T> {

  /**
   * Runs this use case and delivers its result to the subscriber.
   *
   * @param subscriber The subscriber.
   */
  void execute(Subscriber<T> subscriber);

  /**
   * Cancels the latest execution of this use case, if it is still running.
   */
  void unsubscribe();
}
