/*
 * Supplies DeleteAlertSchedule instances to Dagger: create wraps the three providers in a factory,
 * and get asks each provider once per call, in the constructor's argument order, then hands the
 * values to newInstance, which calls the public constructor. Code that already holds the
 * schedulers and the ApiManager can call newInstance directly.
 */
package com.melrotro.viper.interactor.usecase.backend.colt.alerts;

import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.interactor.scheduler.observer.ObserverScheduler;
import com.melrotro.viper.interactor.scheduler.subscriber.SubscriberScheduler;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new DeleteAlertSchedule from what the providers return at
 * that moment.
 */
public final class DeleteAlertSchedule_Factory implements Factory<DeleteAlertSchedule> {
  private final Provider<SubscriberScheduler> subscriberSchedulerProvider;

  private final Provider<ObserverScheduler> observerSchedulerProvider;

  private final Provider<ApiManager> apiManagerProvider;

  public DeleteAlertSchedule_Factory(
      Provider<SubscriberScheduler> subscriberSchedulerProvider,
      Provider<ObserverScheduler> observerSchedulerProvider,
      Provider<ApiManager> apiManagerProvider) {
    this.subscriberSchedulerProvider = subscriberSchedulerProvider;
    this.observerSchedulerProvider = observerSchedulerProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public DeleteAlertSchedule get() {
    // Nothing is cached, so each use case returned here has its own prepare state, and the caller
    // must still call prepare on it before observable().
    return newInstance(subscriberSchedulerProvider.get(), observerSchedulerProvider.get(), apiManagerProvider.get());
  }

  public static DeleteAlertSchedule_Factory create(
      Provider<SubscriberScheduler> subscriberSchedulerProvider,
      Provider<ObserverScheduler> observerSchedulerProvider,
      Provider<ApiManager> apiManagerProvider) {
    return new DeleteAlertSchedule_Factory(subscriberSchedulerProvider, observerSchedulerProvider, apiManagerProvider);
  }

  /**
   * Bypasses the providers: the arguments go to the constructor exactly as given.
   */
  public static DeleteAlertSchedule newInstance(SubscriberScheduler subscriberScheduler, ObserverScheduler observerScheduler, ApiManager apiManager) {
    return new DeleteAlertSchedule(subscriberScheduler, observerScheduler, apiManager);
  }
}
