/*
 * Supplies DiagnosticsActivity's colorProvider field from a Provider<ColorProvider> kept since
 * construction. injectMembers fetches one instance, and the public static setter writes it into
 * the activity.
 */
package com.melrotro.viper.activity.diagnostics;

import com.melrotro.viper.ColorProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of DiagnosticsActivity. Each injectMembers call takes a new value from
 * every provider.
 */
public final class DiagnosticsActivity_MembersInjector implements MembersInjector<DiagnosticsActivity> {
  private final Provider<ColorProvider> colorProviderProvider;

  /**
   * Only stores the provider, so no ColorProvider is obtained yet.
   */
  public DiagnosticsActivity_MembersInjector(
      Provider<ColorProvider> colorProviderProvider) {
    this.colorProviderProvider = colorProviderProvider;
  }

  public static MembersInjector<DiagnosticsActivity> create(
      Provider<ColorProvider> colorProviderProvider) {
    return new DiagnosticsActivity_MembersInjector(colorProviderProvider);
  }

  @Override
  public void injectMembers(DiagnosticsActivity instance) {
    injectColorProvider(instance, colorProviderProvider.get());
  }

  /**
   * A plain field write with no null check. Callers may use it directly to set a chosen
   * ColorProvider without going through the provider.
   */
  public static void injectColorProvider(DiagnosticsActivity instance, ColorProvider colorProvider) {
    instance.colorProvider = colorProvider;
  }
}
