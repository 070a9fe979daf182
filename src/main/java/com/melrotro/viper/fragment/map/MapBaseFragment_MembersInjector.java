/*
 * Writes a ReactiveLocationProvider into MapBaseFragment. create wraps the provider, and
 * injectMembers pulls one value and passes it to injectReactiveLocationProvider, which does
 * nothing but assign it.
 */
package com.melrotro.viper.fragment.map;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

/**
 * Sets the @Inject fields of MapBaseFragment. Each injectMembers call takes a new value from every
 * provider.
 */
public final class MapBaseFragment_MembersInjector implements MembersInjector<MapBaseFragment> {
  private final Provider<ReactiveLocationProvider> reactiveLocationProviderProvider;

  public MapBaseFragment_MembersInjector(
      Provider<ReactiveLocationProvider> reactiveLocationProviderProvider) {
    this.reactiveLocationProviderProvider = reactiveLocationProviderProvider;
  }

  public static MembersInjector<MapBaseFragment> create(
      Provider<ReactiveLocationProvider> reactiveLocationProviderProvider) {
    return new MapBaseFragment_MembersInjector(reactiveLocationProviderProvider);
  }

  /**
   * This has to run before the fragment reads reactiveLocationProvider, since nothing else here
   * sets that field.
   */
  @Override
  public void injectMembers(MapBaseFragment instance) {
    injectReactiveLocationProvider(instance, reactiveLocationProviderProvider.get());
  }

  /**
   * Stores null as given and overwrites any provider already set.
   */
  public static void injectReactiveLocationProvider(MapBaseFragment instance, ReactiveLocationProvider reactiveLocationProvider) {
    instance.reactiveLocationProvider = reactiveLocationProvider;
  }
}
