/*
 * Sets the color provider field of the acknowledgments screen. injectMembers asks the provider for
 * one value per call and hands it to the static setter, which can also be called directly to set
 * the field.
 */
package com.melrotro.viper.activity;

import com.melrotro.viper.ColorProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of AcknowledgmentsActivity. Each injectMembers call takes a new value
 * from every provider.
 */
public final class AcknowledgmentsActivity_MembersInjector implements MembersInjector<AcknowledgmentsActivity> {
  /**
   * Only asked for a value inside injectMembers, so whether screens share one ColorProvider
   * depends on the provider's scoping.
   */
  private final Provider<ColorProvider> colorProviderProvider;

  public AcknowledgmentsActivity_MembersInjector(
      Provider<ColorProvider> colorProviderProvider) {
    this.colorProviderProvider = colorProviderProvider;
  }

  public static MembersInjector<AcknowledgmentsActivity> create(
      Provider<ColorProvider> colorProviderProvider) {
    return new AcknowledgmentsActivity_MembersInjector(colorProviderProvider);
  }

  @Override
  public void injectMembers(AcknowledgmentsActivity instance) {
    injectColorProvider(instance, colorProviderProvider.get());
  }

  /**
   * A plain field write with no null check; the field must be visible in this package.
   */
  public static void injectColorProvider(AcknowledgmentsActivity instance, ColorProvider colorProvider) {
    instance.colorProvider = colorProvider;
  }
}
