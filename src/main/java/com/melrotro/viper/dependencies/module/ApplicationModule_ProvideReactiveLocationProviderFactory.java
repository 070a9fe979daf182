/*
 * Lets Dagger obtain a ReactiveLocationProvider through a Factory: get() reads the Application
 * from its provider and calls the application module with it, and the static method checks that
 * the result is not null before returning it.
 */
package com.melrotro.viper.dependencies.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

/**
 * Supplies ReactiveLocationProvider from ApplicationModule.provideReactiveLocationProvider. No
 * caching here: each get() calls the module again.
 */
public final class ApplicationModule_ProvideReactiveLocationProviderFactory implements Factory<ReactiveLocationProvider> {
  private final ApplicationModule module;

  /**
   * Source of the Application passed into the module on each get(); stored as given, without a
   * null check, so a null provider only fails once get() runs.
   */
  private final Provider<Application> applicationProvider;

  public ApplicationModule_ProvideReactiveLocationProviderFactory(ApplicationModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ReactiveLocationProvider get() {
    return provideReactiveLocationProvider(module, applicationProvider.get());
  }

  public static ApplicationModule_ProvideReactiveLocationProviderFactory create(ApplicationModule module,
      Provider<Application> applicationProvider) {
    return new ApplicationModule_ProvideReactiveLocationProviderFactory(module, applicationProvider);
  }

  /**
   * Static, so code already holding a module and an Application can get the checked value without
   * a factory instance.
   */
  public static ReactiveLocationProvider provideReactiveLocationProvider(ApplicationModule instance, Application application) {
    return Preconditions.checkNotNull(instance.provideReactiveLocationProvider(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
