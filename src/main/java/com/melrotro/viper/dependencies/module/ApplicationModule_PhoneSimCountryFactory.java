/*
 * Dagger factory for the SIM country string. get() pulls a Context from its provider and passes it
 * to the module's phoneSimCountry. That method returns the SIM country, or "" when the telephony
 * service or its value is null.
 */
package com.melrotro.viper.dependencies.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies String from ApplicationModule.phoneSimCountry. No caching here: each get() calls the
 * module again.
 */
public final class ApplicationModule_PhoneSimCountryFactory implements Factory<String> {
  private final ApplicationModule module;

  /**
   * Queried on every get(), so whether the same Context comes back depends on how this provider is
   * scoped.
   */
  private final Provider<Context> applicationContextProvider;

  public ApplicationModule_PhoneSimCountryFactory(ApplicationModule module,
      Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public String get() {
    return phoneSimCountry(module, applicationContextProvider.get());
  }

  public static ApplicationModule_PhoneSimCountryFactory create(ApplicationModule module,
      Provider<Context> applicationContextProvider) {
    return new ApplicationModule_PhoneSimCountryFactory(module, applicationContextProvider);
  }

  public static String phoneSimCountry(ApplicationModule instance, Context applicationContext) {
    // Throws NullPointerException with this message if the module returns null. The Kotlin method
    // falls back to "", so a device without a SIM gives an empty string here.
    return Preconditions.checkNotNull(instance.phoneSimCountry(applicationContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
