/*
 * Builds RefreshVehiclesListUseCase from providers for the two schedulers and the vehicle manager.
 * create wraps the providers in a factory. Each get asks every provider once and passes the three
 * results to newInstance, which calls the use case's constructor. The factory stores no built
 * instance, so every get returns a new use case.
 */
package com.melrotro.viper.interactor.usecase.vehicle;

import com.melrotro.viper.interactor.scheduler.observer.ObserverScheduler;
import com.melrotro.viper.interactor.scheduler.subscriber.SubscriberScheduler;
import com.melrotro.viper.manager.VehicleManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new RefreshVehiclesListUseCase from what the providers return
 * at that moment.
 */
public final class RefreshVehiclesListUseCase_Factory implements Factory<RefreshVehiclesListUseCase> {
  private final Provider<SubscriberScheduler> subscriberSchedulerProvider;

  private final Provider<ObserverScheduler> observerSchedulerProvider;

  /**
   * Supplies the vehicle manager, the third constructor argument.
   */
  private final Provider<VehicleManager> vehicleManagerProvider;

  /**
   * Parameter order matches newInstance and the use case's constructor.
   */
  public RefreshVehiclesListUseCase_Factory(
      Provider<SubscriberScheduler> subscriberSchedulerProvider,
      Provider<ObserverScheduler> observerSchedulerProvider,
      Provider<VehicleManager> vehicleManagerProvider) {
    this.subscriberSchedulerProvider = subscriberSchedulerProvider;
    this.observerSchedulerProvider = observerSchedulerProvider;
    this.vehicleManagerProvider = vehicleManagerProvider;
  }

  @Override
  public RefreshVehiclesListUseCase get() {
    // Arguments evaluate left to right, so the providers are asked in the order subscriber,
    // observer, vehicle manager.
    return newInstance(subscriberSchedulerProvider.get(), observerSchedulerProvider.get(), vehicleManagerProvider.get());
  }

  public static RefreshVehiclesListUseCase_Factory create(
      Provider<SubscriberScheduler> subscriberSchedulerProvider,
      Provider<ObserverScheduler> observerSchedulerProvider,
      Provider<VehicleManager> vehicleManagerProvider) {
    // Static entry point equal to the constructor.
    return new RefreshVehiclesListUseCase_Factory(subscriberSchedulerProvider, observerSchedulerProvider, vehicleManagerProvider);
  }

  /**
   * Builds the use case from ready values without providers.
   */
  public static RefreshVehiclesListUseCase newInstance(SubscriberScheduler subscriberScheduler, ObserverScheduler observerScheduler, VehicleManager vehicleManager) {
    return new RefreshVehiclesListUseCase(subscriberScheduler, observerScheduler, vehicleManager);
  }
}
