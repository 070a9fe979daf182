/*
 * Builds LogoutUseCase from five providers: two schedulers and the session, vehicle and Bluetooth
 * managers. create wraps them in a factory. Each get calls every provider once and hands the five
 * results to newInstance, which calls the use case's constructor. Nothing is cached in the
 * factory, so each get yields a new use case. Whether the managers it receives are shared depends
 * on the providers.
 */
package com.melrotro.viper.interactor.usecase.user;

import com.melrotro.viper.interactor.scheduler.observer.ObserverScheduler;
import com.melrotro.viper.interactor.scheduler.subscriber.SubscriberScheduler;
import com.melrotro.viper.manager.BluetoothManager;
import com.melrotro.viper.manager.SessionManager;
import com.melrotro.viper.manager.VehicleManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new LogoutUseCase from what the providers return at that
 * moment.
 */
public final class LogoutUseCase_Factory implements Factory<LogoutUseCase> {
  private final Provider<SubscriberScheduler> subscriberSchedulerProvider;

  private final Provider<ObserverScheduler> observerSchedulerProvider;

  /**
   * Supplies the session manager given to each new use case.
   */
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<VehicleManager> vehicleManagerProvider;

  /**
   * Supplies the Bluetooth manager, the last constructor argument.
   */
  private final Provider<BluetoothManager> bluetoothManagerProvider;

  /**
   * The order of these parameters matches newInstance and the use case's constructor; changing one
   * means changing all three.
   */
  public LogoutUseCase_Factory(
      Provider<SubscriberScheduler> subscriberSchedulerProvider,
      Provider<ObserverScheduler> observerSchedulerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<VehicleManager> vehicleManagerProvider,
      Provider<BluetoothManager> bluetoothManagerProvider) {
    this.subscriberSchedulerProvider = subscriberSchedulerProvider;
    this.observerSchedulerProvider = observerSchedulerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.vehicleManagerProvider = vehicleManagerProvider;
    this.bluetoothManagerProvider = bluetoothManagerProvider;
  }

  @Override
  public LogoutUseCase get() {
    // Java evaluates arguments left to right, so the providers are asked in the order subscriber,
    // observer, session, vehicle, Bluetooth on every call.
    return newInstance(subscriberSchedulerProvider.get(), observerSchedulerProvider.get(), sessionManagerProvider.get(), vehicleManagerProvider.get(), bluetoothManagerProvider.get());
  }

  /**
   * Static entry point equal to the constructor, taking the same five providers.
   */
  public static LogoutUseCase_Factory create(
      Provider<SubscriberScheduler> subscriberSchedulerProvider,
      Provider<ObserverScheduler> observerSchedulerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<VehicleManager> vehicleManagerProvider,
      Provider<BluetoothManager> bluetoothManagerProvider) {
    return new LogoutUseCase_Factory(subscriberSchedulerProvider, observerSchedulerProvider, sessionManagerProvider, vehicleManagerProvider, bluetoothManagerProvider);
  }

  /**
   * Builds the use case from ready values without going through providers, e.g. when a caller
   * already holds the managers.
   */
  public static LogoutUseCase newInstance(SubscriberScheduler subscriberScheduler, ObserverScheduler observerScheduler, SessionManager sessionManager, VehicleManager vehicleManager, BluetoothManager bluetoothManager) {
    return new LogoutUseCase(subscriberScheduler, observerScheduler, sessionManager, vehicleManager, bluetoothManager);
  }
}
