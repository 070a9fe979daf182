package com.melrotro.viper.interactor.usecase;

import com.melrotro.viper.interactor.scheduler.observer.ObserverScheduler;
import com.melrotro.viper.interactor.scheduler.subscriber.SubscriberScheduler;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;

/**
 * Easily implement use cases that have a {@link Single} result.
 */
public abstract class SingleUseCase<T> extends AbstractUseCase<T> {

  /**
   * Creates a new use case.
   *
   * @param subscriberScheduler The subscriber scheduler.
   * @param observerScheduler   The observer scheduler.
   */
  protected SingleUseCase(SubscriberScheduler subscriberScheduler, ObserverScheduler observerScheduler) {
    super(subscriberScheduler, observerScheduler);
  }

  /**
   * Executes this use case. The subscriber gets the value through onNext followed by onCompleted.
   *
   * @param subscriber The subscriber.
   */
  @Override
  public void execute(final Subscriber<T> subscriber) {
    execute((subscriberScheduler, observerScheduler) ->
        innerSingle(subscriberScheduler, observerScheduler).subscribe(subscriber));
  }

  /**
   * Executes this use case. The subscriber gets the value through onSuccess.
   *
   * @param subscriber The subscriber.
   */
  public void execute(final SingleSubscriber<? super T> subscriber) {
    execute((subscriberScheduler, observerScheduler) ->
        innerSingle(subscriberScheduler, observerScheduler).subscribe(subscriber));
  }

  private Single<T> innerSingle(final SubscriberScheduler subscriberScheduler,
      final ObserverScheduler observerScheduler) {
    return single().subscribeOn(subscriberScheduler)
        .observeOn(observerScheduler);
  }

  /**
   * The single of this use case, without schedulers; {@link #execute(Subscriber)} runs it with the
   * use case's schedulers.
   *
   * @return The single.
   */
  public abstract Single<T> single();
}
