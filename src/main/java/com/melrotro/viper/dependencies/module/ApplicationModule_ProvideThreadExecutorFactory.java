/*
 * Turns a JobExecutor from its provider into the ThreadExecutor that callers inject, by passing it
 * through the application module's provider method on every get() and rejecting a null result.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.rx.executor.JobExecutor;
import com.melrotro.viper.rx.executor.ThreadExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies ThreadExecutor from ApplicationModule.provideThreadExecutor. No caching here: each get()
 * calls the module again.
 */
public final class ApplicationModule_ProvideThreadExecutorFactory implements Factory<ThreadExecutor> {
  private final ApplicationModule module;

  private final Provider<JobExecutor> jobExecutorProvider;

  public ApplicationModule_ProvideThreadExecutorFactory(ApplicationModule module,
      Provider<JobExecutor> jobExecutorProvider) {
    this.module = module;
    this.jobExecutorProvider = jobExecutorProvider;
  }

  @Override
  public ThreadExecutor get() {
    // The JobExecutor is fetched before the module runs; if this provider throws, the module
    // method is never called.
    return provideThreadExecutor(module, jobExecutorProvider.get());
  }

  public static ApplicationModule_ProvideThreadExecutorFactory create(ApplicationModule module,
      Provider<JobExecutor> jobExecutorProvider) {
    return new ApplicationModule_ProvideThreadExecutorFactory(module, jobExecutorProvider);
  }

  public static ThreadExecutor provideThreadExecutor(ApplicationModule instance, JobExecutor jobExecutor) {
    // Preconditions.checkNotNull returns the module's value as is, or throws NullPointerException
    // with the message when it is null.
    return Preconditions.checkNotNull(instance.provideThreadExecutor(jobExecutor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
