/*
 * Adapts the application module's post-execution-thread method to Dagger's Factory interface:
 * get() fetches a UiThread from its provider and passes it to the module, which turns it into the
 * PostExecutionThread that callers receive.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.presentation.UiThread;
import com.melrotro.viper.rx.executor.PostExecutionThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies PostExecutionThread from ApplicationModule.providePostExecutionThread. No caching here:
 * each get() calls the module again.
 */
public final class ApplicationModule_ProvidePostExecutionThreadFactory implements Factory<PostExecutionThread> {
  private final ApplicationModule module;

  /**
   * Queried on every get(); whether the UiThread is new or shared depends on that provider's own
   * binding.
   */
  private final Provider<UiThread> uiThreadProvider;

  public ApplicationModule_ProvidePostExecutionThreadFactory(ApplicationModule module,
      Provider<UiThread> uiThreadProvider) {
    this.module = module;
    this.uiThreadProvider = uiThreadProvider;
  }

  @Override
  public PostExecutionThread get() {
    return providePostExecutionThread(module, uiThreadProvider.get());
  }

  public static ApplicationModule_ProvidePostExecutionThreadFactory create(ApplicationModule module,
      Provider<UiThread> uiThreadProvider) {
    return new ApplicationModule_ProvidePostExecutionThreadFactory(module, uiThreadProvider);
  }

  public static PostExecutionThread providePostExecutionThread(ApplicationModule instance, UiThread uiThread) {
    // A null from the module ends in NullPointerException here, never in a null
    // PostExecutionThread.
    return Preconditions.checkNotNull(instance.providePostExecutionThread(uiThread), "Cannot return null from a non-@Nullable @Provides method");
  }
}
