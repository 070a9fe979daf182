package com.melrotro.viper.interactor.usecase;

import com.melrotro.viper.interactor.scheduler.observer.ObserverScheduler;
import com.melrotro.viper.interactor.scheduler.subscriber.SubscriberScheduler;

import rx.Completable;
import rx.Subscriber;
import rx.observers.AsyncCompletableSubscriber;

/**
 * Easily implement use cases that have a {@link Completable}
 * result.
 */
public abstract class CompletableUseCase extends AbstractUseCase<Void> {

  /**
   * Creates a new use case.
   *
   * @param subscriberScheduler The subscriber scheduler.
   * @param observerScheduler   The observer scheduler.
   */
  protected CompletableUseCase(SubscriberScheduler subscriberScheduler, ObserverScheduler observerScheduler) {
    super(subscriberScheduler, observerScheduler);
  }

  /**
   * Executes this use case.
   *
   * @param subscriber The subscriber.
   */
  public void execute(final AsyncCompletableSubscriber subscriber) {
    // The subscriber is itself a Subscription. Returning it lets unsubscribe() on this use case
    // cancel this run.
    execute((subscriberScheduler, observerScheduler) -> {
      innerCompletable(subscriberScheduler, observerScheduler).subscribe(subscriber);

      return subscriber;
    });
  }

  /**
   * Generates a completable that is ready to be subscribed to, given schedulers which will be used to subscribe and
   * observe.
   *
   * @param subscriberScheduler The subscriber scheduler.
   * @param observerScheduler   The observer scheduler.
   * @return The completable that will be subscribed to.
   */
  private Completable innerCompletable(final SubscriberScheduler subscriberScheduler,
      final ObserverScheduler observerScheduler) {
    // The completable's work starts on the subscriber scheduler. Completion or error is delivered
    // on the observer scheduler.
    return completable().subscribeOn(subscriberScheduler)
        .observeOn(observerScheduler);
  }

  /**
   * Executes this use case.
   *
   * @param subscriber The subscriber.
   */
  @Override
  public void execute(final Subscriber<Void> subscriber) {
    // A Void subscriber only ever receives onCompleted or onError. It doubles as the subscription
    // kept for unsubscribe().
    execute((subscriberScheduler, observerScheduler) -> {
      innerCompletable(subscriberScheduler, observerScheduler).subscribe(subscriber);

      return subscriber;
    });
  }

  /**
   * This completable will be subscribed to by {@link Subscriber}, given the appropriate schedulers. This use case is
   * only used to obtain a completable; {@link #execute(Subscriber)} should be used as the entry-point to the use
   * case.
   *
   * @return The completable.
   */
  protected abstract Completable completable();
}
