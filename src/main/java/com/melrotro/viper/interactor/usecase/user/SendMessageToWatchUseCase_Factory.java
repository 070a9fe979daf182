/*
 * Builds SendMessageToWatchUseCase from two scheduler providers. create wraps them in a factory;
 * get asks each once and passes both to newInstance, which calls the constructor. The factory
 * keeps no instance, so each get makes a new use case.
 */
package com.melrotro.viper.interactor.usecase.user;

import com.melrotro.viper.interactor.scheduler.observer.ObserverScheduler;
import com.melrotro.viper.interactor.scheduler.subscriber.SubscriberScheduler;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new SendMessageToWatchUseCase from what the providers return
 * at that moment.
 */
public final class SendMessageToWatchUseCase_Factory implements Factory<SendMessageToWatchUseCase> {
  /**
   * Asked again on every get.
   */
  private final Provider<SubscriberScheduler> subscriberSchedulerProvider;

  private final Provider<ObserverScheduler> observerSchedulerProvider;

  public SendMessageToWatchUseCase_Factory(
      Provider<SubscriberScheduler> subscriberSchedulerProvider,
      Provider<ObserverScheduler> observerSchedulerProvider) {
    this.subscriberSchedulerProvider = subscriberSchedulerProvider;
    this.observerSchedulerProvider = observerSchedulerProvider;
  }

  @Override
  public SendMessageToWatchUseCase get() {
    // Provider order follows the arguments: subscriber, then observer.
    return newInstance(subscriberSchedulerProvider.get(), observerSchedulerProvider.get());
  }

  /**
   * Static entry point that is the same as calling the constructor.
   */
  public static SendMessageToWatchUseCase_Factory create(
      Provider<SubscriberScheduler> subscriberSchedulerProvider,
      Provider<ObserverScheduler> observerSchedulerProvider) {
    return new SendMessageToWatchUseCase_Factory(subscriberSchedulerProvider, observerSchedulerProvider);
  }

  /**
   * Skips providers and builds the use case from the given schedulers.
   */
  public static SendMessageToWatchUseCase newInstance(SubscriberScheduler subscriberScheduler, ObserverScheduler observerScheduler) {
    return new SendMessageToWatchUseCase(subscriberScheduler, observerScheduler);
  }
}
