/*
 * Builds FetchCompletePowerSportStatusUseCase for Dagger. The five providers are stored at
 * construction. Each get() asks every one of them for a value, in constructor-parameter order, and
 * hands the results to newInstance, which calls the use case's constructor. create and newInstance
 * are static entry points, so generated component code can build either the factory or the use
 * case without holding a factory instance.
 */
package com.melrotro.viper.interactor.usecase.backend.colt.alerts.powersport;

import com.melrotro.viper.interactor.scheduler.observer.ObserverScheduler;
import com.melrotro.viper.interactor.scheduler.subscriber.SubscriberScheduler;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.GetSchedulesForAssetsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new FetchCompletePowerSportStatusUseCase from what the
 * providers return at that moment.
 */
public final class FetchCompletePowerSportStatusUseCase_Factory implements Factory<FetchCompletePowerSportStatusUseCase> {
  /**
   * Providers are kept instead of their values, so the objects a built use case receives follow
   * whatever scope each binding has. A new use case gets new or shared dependencies to match.
   */
  private final Provider<SubscriberScheduler> subscriberSchedulerProvider;

  private final Provider<ObserverScheduler> observerSchedulerProvider;

  private final Provider<FetchPartialPowerSportStatusUseCase> fetchPartialPowerSportStatusUseCaseProvider;

  private final Provider<GetSchedulesForAssetsUseCase> getSchedulesForAssetsUseCaseProvider;

  private final Provider<GetDatabasePowerSportStatusUseCase> getDatabasePowerSportStatusUseCaseProvider;

  public FetchCompletePowerSportStatusUseCase_Factory(
      Provider<SubscriberScheduler> subscriberSchedulerProvider,
      Provider<ObserverScheduler> observerSchedulerProvider,
      Provider<FetchPartialPowerSportStatusUseCase> fetchPartialPowerSportStatusUseCaseProvider,
      Provider<GetSchedulesForAssetsUseCase> getSchedulesForAssetsUseCaseProvider,
      Provider<GetDatabasePowerSportStatusUseCase> getDatabasePowerSportStatusUseCaseProvider) {
    this.subscriberSchedulerProvider = subscriberSchedulerProvider;
    this.observerSchedulerProvider = observerSchedulerProvider;
    this.fetchPartialPowerSportStatusUseCaseProvider = fetchPartialPowerSportStatusUseCaseProvider;
    this.getSchedulesForAssetsUseCaseProvider = getSchedulesForAssetsUseCaseProvider;
    this.getDatabasePowerSportStatusUseCaseProvider = getDatabasePowerSportStatusUseCaseProvider;
  }

  @Override
  public FetchCompletePowerSportStatusUseCase get() {
    // Nothing is cached here. Two get() calls yield two distinct use cases, each built from a new
    // round of provider calls, so state held in one use case object is not visible in the other.
    return newInstance(subscriberSchedulerProvider.get(), observerSchedulerProvider.get(), fetchPartialPowerSportStatusUseCaseProvider.get(), getSchedulesForAssetsUseCaseProvider.get(), getDatabasePowerSportStatusUseCaseProvider.get());
  }

  public static FetchCompletePowerSportStatusUseCase_Factory create(
      Provider<SubscriberScheduler> subscriberSchedulerProvider,
      Provider<ObserverScheduler> observerSchedulerProvider,
      Provider<FetchPartialPowerSportStatusUseCase> fetchPartialPowerSportStatusUseCaseProvider,
      Provider<GetSchedulesForAssetsUseCase> getSchedulesForAssetsUseCaseProvider,
      Provider<GetDatabasePowerSportStatusUseCase> getDatabasePowerSportStatusUseCaseProvider) {
    return new FetchCompletePowerSportStatusUseCase_Factory(subscriberSchedulerProvider, observerSchedulerProvider, fetchPartialPowerSportStatusUseCaseProvider, getSchedulesForAssetsUseCaseProvider, getDatabasePowerSportStatusUseCaseProvider);
  }

  /**
   * Takes ready values instead of providers, so it can be called with dependencies that are
   * already resolved. The argument order must match the use case constructor's.
   */
  public static FetchCompletePowerSportStatusUseCase newInstance(SubscriberScheduler subscriberScheduler, ObserverScheduler observerScheduler, FetchPartialPowerSportStatusUseCase fetchPartialPowerSportStatusUseCase, GetSchedulesForAssetsUseCase getSchedulesForAssetsUseCase, GetDatabasePowerSportStatusUseCase getDatabasePowerSportStatusUseCase) {
    return new FetchCompletePowerSportStatusUseCase(subscriberScheduler, observerScheduler, fetchPartialPowerSportStatusUseCase, getSchedulesForAssetsUseCase, getDatabasePowerSportStatusUseCase);
  }
}
