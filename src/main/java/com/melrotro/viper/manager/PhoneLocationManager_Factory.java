/*
 * Dagger factory for PhoneLocationManager that holds a Context provider and a
 * ReactiveLocationProvider provider. get() reads one value from each and passes both to
 * newInstance, which calls the constructor. create() is the static entry that wraps the two
 * providers.
 */
package com.melrotro.viper.manager;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

/**
 * Dagger factory. Each get() builds a new PhoneLocationManager from what the providers return at
 * that moment.
 */
public final class PhoneLocationManager_Factory implements Factory<PhoneLocationManager> {
  private final Provider<Context> contextProvider;

  private final Provider<ReactiveLocationProvider> reactiveLocationProviderProvider;

  public PhoneLocationManager_Factory(
      Provider<Context> contextProvider,
      Provider<ReactiveLocationProvider> reactiveLocationProviderProvider) {
    this.contextProvider = contextProvider;
    this.reactiveLocationProviderProvider = reactiveLocationProviderProvider;
  }

  @Override
  public PhoneLocationManager get() {
    // The providers are read in constructor order, context first, once per call.
    return newInstance(contextProvider.get(), reactiveLocationProviderProvider.get());
  }

  public static PhoneLocationManager_Factory create(
      Provider<Context> contextProvider,
      Provider<ReactiveLocationProvider> reactiveLocationProviderProvider) {
    return new PhoneLocationManager_Factory(contextProvider, reactiveLocationProviderProvider);
  }

  /**
   * Builds the manager directly from values already in hand, without reading any provider.
   */
  public static PhoneLocationManager newInstance(Context context, ReactiveLocationProvider reactiveLocationProvider) {
    return new PhoneLocationManager(context, reactiveLocationProvider);
  }
}
