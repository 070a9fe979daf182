package com.melrotro.viper.interactor.usecase;

import com.melrotro.viper.interactor.scheduler.observer.ObserverScheduler;
import com.melrotro.viper.interactor.scheduler.subscriber.SubscriberScheduler;

import rx.Observable;
import rx.Subscriber;

/**
 * Easily implement use cases that have an {@link Observable} result.
 */
public abstract class ObservableUseCase<T> extends AbstractUseCase<T> {

  /**
   * Creates a new use case.
   *
   * @param subscriberScheduler The subscriber scheduler.
   * @param observerScheduler   The observer scheduler.
   */
  protected ObservableUseCase(SubscriberScheduler subscriberScheduler, ObserverScheduler observerScheduler) {
    super(subscriberScheduler, observerScheduler);
  }

  /**
   * Executes this use case: the observable runs on the subscriber scheduler and its items reach the
   * subscriber on the observer scheduler.
   *
   * @param subscriber The subscriber.
   */
  @Override
  public void execute(final Subscriber<T> subscriber) {
    execute((subscriberScheduler, observerScheduler) -> observable()
        .subscribeOn(subscriberScheduler)
        .observeOn(observerScheduler)
        .subscribe(subscriber));
  }

  /**
   * The observable of this use case, without schedulers. Callers that compose it with other streams
   * use it directly; {@link #execute(Subscriber)} runs it with the use case's schedulers.
   *
   * @return The observable.
   */
  public abstract Observable<T> observable();
}
