package com.melrotro.viper.interactor.usecase;

import com.melrotro.viper.interactor.UseCase;
import com.melrotro.viper.interactor.scheduler.observer.ObserverScheduler;
import com.melrotro.viper.interactor.scheduler.subscriber.SubscriberScheduler;

import rx.Subscription;
import rx.subscriptions.Subscriptions;

/**
 * Default parent for all use cases.
 *
 * <p>This use case provides all the necessary functionality for running use cases, but does not provide the
 * interface companions necessary for running use cases.
 */
public abstract class AbstractUseCase<T> implements UseCase<T> {

  /**
   * Subclasses run their stream with this instance's schedulers. They hand back the subscription
   * so that unsubscribe() can cancel it.
   */
  interface UseCaseExecutor {
    Subscription execute(final SubscriberScheduler subscriberScheduler,
        final ObserverScheduler observerScheduler);
  }

  /** The subscription for this use case. */
  private Subscription subscription = Subscriptions.empty();

  /** The subscriber scheduler. */
  private final SubscriberScheduler subscriberScheduler;

  /** The observer scheduler. */
  private final ObserverScheduler observerScheduler;

  /**
   * Creates a new instance.
   *
   * @param subscriberScheduler The subscriber scheduler.
   * @param observerScheduler   The observer scheduler.
   */
  protected AbstractUseCase(final SubscriberScheduler subscriberScheduler,
      final ObserverScheduler observerScheduler) {

    this.subscriberScheduler = subscriberScheduler;
    this.observerScheduler = observerScheduler;
  }

  /**
   * Executes this use case.
   *
   * @param executor The use case runner.
   */
  protected void execute(final UseCaseExecutor executor) {
    // Each call replaces the stored subscription, so only the latest execution can be cancelled
    // through unsubscribe().
    this.subscription = executor.execute(subscriberScheduler, observerScheduler);
  }

  @Override
  public void unsubscribe() {
    // The subscription starts as an empty one, so calling this before any execute does nothing.
    // The guard makes repeated calls harmless.
    if (!subscription.isUnsubscribed()) {
      subscription.unsubscribe();
    }
  }
}
