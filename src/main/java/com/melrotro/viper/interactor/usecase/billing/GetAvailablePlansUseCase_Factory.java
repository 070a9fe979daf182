/*
 * Builds GetAvailablePlansUseCase from two scheduler providers. create wraps the providers in a
 * factory, and get calls each provider once per call. newInstance then passes the two results
 * straight to the use case's constructor. No instance is kept, so every get returns a new use
 * case.
 */
package com.melrotro.viper.interactor.usecase.billing;

import com.melrotro.viper.interactor.scheduler.observer.ObserverScheduler;
import com.melrotro.viper.interactor.scheduler.subscriber.SubscriberScheduler;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new GetAvailablePlansUseCase from what the providers return
 * at that moment.
 */
public final class GetAvailablePlansUseCase_Factory implements Factory<GetAvailablePlansUseCase> {
  /**
   * Asked on each get, never cached here.
   */
  private final Provider<SubscriberScheduler> subscriberSchedulerProvider;

  private final Provider<ObserverScheduler> observerSchedulerProvider;

  public GetAvailablePlansUseCase_Factory(
      Provider<SubscriberScheduler> subscriberSchedulerProvider,
      Provider<ObserverScheduler> observerSchedulerProvider) {
    this.subscriberSchedulerProvider = subscriberSchedulerProvider;
    this.observerSchedulerProvider = observerSchedulerProvider;
  }

  @Override
  public GetAvailablePlansUseCase get() {
    // The providers are called in argument order: subscriber, then observer.
    return newInstance(subscriberSchedulerProvider.get(), observerSchedulerProvider.get());
  }

  /**
   * Same as the constructor; gives a static entry point that takes the two providers.
   */
  public static GetAvailablePlansUseCase_Factory create(
      Provider<SubscriberScheduler> subscriberSchedulerProvider,
      Provider<ObserverScheduler> observerSchedulerProvider) {
    return new GetAvailablePlansUseCase_Factory(subscriberSchedulerProvider, observerSchedulerProvider);
  }

  /**
   * Builds the use case directly from ready values, without providers.
   */
  public static GetAvailablePlansUseCase newInstance(SubscriberScheduler subscriberScheduler, ObserverScheduler observerScheduler) {
    return new GetAvailablePlansUseCase(subscriberScheduler, observerScheduler);
  }
}
