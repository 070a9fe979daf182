package com.melrotro.viper;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new ColorProvider from what the providers return at that
 * moment.
 */
public final class ColorProvider_Factory implements Factory<ColorProvider> {
  private final Provider<Context> contextProvider;

  public ColorProvider_Factory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ColorProvider get() {
    return newInstance(contextProvider.get());
  }

  public static ColorProvider_Factory create(
      Provider<Context> contextProvider) {
    return new ColorProvider_Factory(contextProvider);
  }

  public static ColorProvider newInstance(Context context) {
    return new ColorProvider(context);
  }
}
