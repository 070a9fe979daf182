/*
 * Gives Dagger an ObserverScheduler by calling the application module's method, which takes no
 * arguments, so the module instance is the factory's only state.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.interactor.scheduler.observer.ObserverScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ObserverScheduler from ApplicationModule.providerObserverScheduler. No caching here:
 * each get() calls the module again.
 */
public final class ApplicationModule_ProviderObserverSchedulerFactory implements Factory<ObserverScheduler> {
  private final ApplicationModule module;

  public ApplicationModule_ProviderObserverSchedulerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ObserverScheduler get() {
    return providerObserverScheduler(module);
  }

  /**
   * Builds the same object as the constructor; offered as a static entry point for wiring.
   */
  public static ApplicationModule_ProviderObserverSchedulerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProviderObserverSchedulerFactory(module);
  }

  public static ObserverScheduler providerObserverScheduler(ApplicationModule instance) {
    // The module method is called once per get(); a null return becomes a NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(instance.providerObserverScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
