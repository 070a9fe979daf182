/*
 * Dagger factory for the app-wide Context. get() takes the Application from its provider and hands
 * it to the module, which returns that same object typed as Context.
 */
package com.melrotro.viper.dependencies.module;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies Context from ApplicationModule.provideApplicationContext. No caching here: each get()
 * calls the module again.
 */
public final class ApplicationModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  /**
   * Read on each get(); the module adds no wrapping, so the result is whatever Application this
   * provider gives.
   */
  private final Provider<Application> applicationProvider;

  public ApplicationModule_ProvideApplicationContextFactory(ApplicationModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return provideApplicationContext(module, applicationProvider.get());
  }

  public static ApplicationModule_ProvideApplicationContextFactory create(ApplicationModule module,
      Provider<Application> applicationProvider) {
    return new ApplicationModule_ProvideApplicationContextFactory(module, applicationProvider);
  }

  public static Context provideApplicationContext(ApplicationModule instance, Application application) {
    // Fails with NullPointerException and this message if the module returns null; the module
    // returns its argument unchanged.
    return Preconditions.checkNotNull(instance.provideApplicationContext(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
