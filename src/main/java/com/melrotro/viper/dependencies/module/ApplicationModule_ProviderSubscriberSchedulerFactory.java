/*
 * Builds the SubscriberScheduler by fetching a ThreadExecutor from its provider and handing it to
 * the application module's method, through the Factory interface Dagger calls. The result is
 * checked for null before it is returned.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.interactor.scheduler.subscriber.SubscriberScheduler;
import com.melrotro.viper.rx.executor.ThreadExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SubscriberScheduler from ApplicationModule.providerSubscriberScheduler. No caching here:
 * each get() calls the module again.
 */
public final class ApplicationModule_ProviderSubscriberSchedulerFactory implements Factory<SubscriberScheduler> {
  private final ApplicationModule module;

  /**
   * Asked on each get(); its ThreadExecutor is the scheduler's only input besides the module.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  public ApplicationModule_ProviderSubscriberSchedulerFactory(ApplicationModule module,
      Provider<ThreadExecutor> threadExecutorProvider) {
    this.module = module;
    this.threadExecutorProvider = threadExecutorProvider;
  }

  @Override
  public SubscriberScheduler get() {
    // The ThreadExecutor is resolved first, so an exception from its provider stops the call
    // before the module runs.
    return providerSubscriberScheduler(module, threadExecutorProvider.get());
  }

  public static ApplicationModule_ProviderSubscriberSchedulerFactory create(ApplicationModule module,
      Provider<ThreadExecutor> threadExecutorProvider) {
    return new ApplicationModule_ProviderSubscriberSchedulerFactory(module, threadExecutorProvider);
  }

  public static SubscriberScheduler providerSubscriberScheduler(ApplicationModule instance, ThreadExecutor threadExecutor) {
    // Throws NullPointerException with the message if the module returns null, so callers never
    // see a null scheduler.
    return Preconditions.checkNotNull(instance.providerSubscriberScheduler(threadExecutor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
