/*
 * Supplies CommandManager instances to Dagger. get() pulls one instance from each of five
 * providers and passes them, with the stored ManagerModule, to the static provideCommandManager,
 * which delegates construction to the module and rejects a null result. The constructor and create
 * only store references, and nothing is resolved until get() runs. Any sharing of the result
 * therefore depends on how the component wraps this factory. The static method also lets callers
 * build the manager directly from instances they already have.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.manager.CommandManager;
import com.melrotro.viper.manager.EngineStatusManager;
import com.melrotro.viper.manager.GlobalBluetoothManager;
import com.melrotro.viper.manager.LastCommandManager;
import com.melrotro.viper.manager.NgmmCommandManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideCommandManagerFactory implements Factory<CommandManager> {
  /**
   * Module whose provideCommandManager performs the actual construction. It is stored so each
   * get() can call back into it.
   */
  private final ManagerModule module;

  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<NgmmCommandManager> ngmmCommandManagerProvider;

  private final Provider<EngineStatusManager> engineStatusManagerProvider;

  private final Provider<LastCommandManager> lastCommandManagerProvider;

  private final Provider<GlobalBluetoothManager> globalBluetoothManagerProvider;

  public ManagerModule_ProvideCommandManagerFactory(ManagerModule module,
      Provider<ApiManager> apiManagerProvider,
      Provider<NgmmCommandManager> ngmmCommandManagerProvider,
      Provider<EngineStatusManager> engineStatusManagerProvider,
      Provider<LastCommandManager> lastCommandManagerProvider,
      Provider<GlobalBluetoothManager> globalBluetoothManagerProvider) {
    this.module = module;
    this.apiManagerProvider = apiManagerProvider;
    this.ngmmCommandManagerProvider = ngmmCommandManagerProvider;
    this.engineStatusManagerProvider = engineStatusManagerProvider;
    this.lastCommandManagerProvider = lastCommandManagerProvider;
    this.globalBluetoothManagerProvider = globalBluetoothManagerProvider;
  }

  @Override
  public CommandManager get() {
    // Every provider is queried again on each call, in parameter order. The argument order must
    // match provideCommandManager's signature, and any side effects of building these dependencies
    // happen in that order.
    return provideCommandManager(
        module,
        apiManagerProvider.get(),
        ngmmCommandManagerProvider.get(),
        engineStatusManagerProvider.get(),
        lastCommandManagerProvider.get(),
        globalBluetoothManagerProvider.get());
  }

  public static ManagerModule_ProvideCommandManagerFactory create(ManagerModule module,
      Provider<ApiManager> apiManagerProvider,
      Provider<NgmmCommandManager> ngmmCommandManagerProvider,
      Provider<EngineStatusManager> engineStatusManagerProvider,
      Provider<LastCommandManager> lastCommandManagerProvider,
      Provider<GlobalBluetoothManager> globalBluetoothManagerProvider) {
    // Static equivalent of the constructor, used when wiring the component. The argument order
    // must match the constructor's parameters.
    return new ManagerModule_ProvideCommandManagerFactory(module, apiManagerProvider, ngmmCommandManagerProvider, engineStatusManagerProvider, lastCommandManagerProvider, globalBluetoothManagerProvider);
  }

  public static CommandManager provideCommandManager(ManagerModule instance, ApiManager apiManager,
      NgmmCommandManager ngmmCommandManager, EngineStatusManager engineStatusManager,
      LastCommandManager lastCommandManager,
      GlobalBluetoothManager globalBluetoothManager) {
    // A null from the module method makes Preconditions.checkNotNull throw a NullPointerException
    // with this message, so a null CommandManager never reaches an injection site.
    return Preconditions.checkNotNull(instance.provideCommandManager(apiManager, ngmmCommandManager, engineStatusManager, lastCommandManager, globalBluetoothManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
