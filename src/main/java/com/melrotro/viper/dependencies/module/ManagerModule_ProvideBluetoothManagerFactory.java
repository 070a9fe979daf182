/*
 * Creates a BluetoothManager through the manager module, feeding it a Context, the
 * SharedPreferences and an NgmmManager that each get() fetches from its provider. The static
 * method does the module call and the null check, so get() only gathers arguments.
 */
package com.melrotro.viper.dependencies.module;

import android.content.Context;
import android.content.SharedPreferences;

import com.melrotro.viper.manager.BluetoothManager;
import com.melrotro.viper.manager.NgmmManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies BluetoothManager from ManagerModule.provideBluetoothManager. No caching here: each get()
 * calls the module again.
 */
public final class ManagerModule_ProvideBluetoothManagerFactory implements Factory<BluetoothManager> {
  private final ManagerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Each get() asks this provider for an NgmmManager; whether that is the same instance other
   * managers receive depends on the binding, not on this class.
   */
  private final Provider<NgmmManager> ngmmManagerProvider;

  public ManagerModule_ProvideBluetoothManagerFactory(ManagerModule module,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<NgmmManager> ngmmManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.ngmmManagerProvider = ngmmManagerProvider;
  }

  @Override
  public BluetoothManager get() {
    // Providers are asked for the Context first, then the SharedPreferences, then the NgmmManager;
    // a failure in any of them stops the call before the module runs.
    return provideBluetoothManager(module, contextProvider.get(), sharedPreferencesProvider.get(), ngmmManagerProvider.get());
  }

  public static ManagerModule_ProvideBluetoothManagerFactory create(ManagerModule module,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<NgmmManager> ngmmManagerProvider) {
    return new ManagerModule_ProvideBluetoothManagerFactory(module, contextProvider, sharedPreferencesProvider, ngmmManagerProvider);
  }

  public static BluetoothManager provideBluetoothManager(ManagerModule instance, Context context, SharedPreferences sharedPreferences, NgmmManager ngmmManager) {
    // A null BluetoothManager from the module becomes a NullPointerException here.
    return Preconditions.checkNotNull(instance.provideBluetoothManager(context, sharedPreferences, ngmmManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
