/*
 * Exposes the manager module's GlobalBluetoothManager method as a Dagger Factory; get() takes a
 * Context from its provider and passes it on, and a null result is refused.
 */
package com.melrotro.viper.dependencies.module;

import android.content.Context;

import com.melrotro.viper.manager.GlobalBluetoothManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies GlobalBluetoothManager from ManagerModule.provideGlobalBluetoothManager. No caching
 * here: each get() calls the module again.
 */
public final class ManagerModule_ProvideGlobalBluetoothManagerFactory implements Factory<GlobalBluetoothManager> {
  private final ManagerModule module;

  /**
   * The only input besides the module; looked up on each get(), and the Context itself is never
   * kept by this class.
   */
  private final Provider<Context> contextProvider;

  public ManagerModule_ProvideGlobalBluetoothManagerFactory(ManagerModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GlobalBluetoothManager get() {
    return provideGlobalBluetoothManager(module, contextProvider.get());
  }

  public static ManagerModule_ProvideGlobalBluetoothManagerFactory create(ManagerModule module,
      Provider<Context> contextProvider) {
    return new ManagerModule_ProvideGlobalBluetoothManagerFactory(module, contextProvider);
  }

  public static GlobalBluetoothManager provideGlobalBluetoothManager(ManagerModule instance, Context context) {
    // Returns the module's value unchanged, or throws NullPointerException with the message if it
    // is null.
    return Preconditions.checkNotNull(instance.provideGlobalBluetoothManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
