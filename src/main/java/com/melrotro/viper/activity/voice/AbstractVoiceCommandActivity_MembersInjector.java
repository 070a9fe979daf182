/*
 * Dagger members injector for the voice command base activity, holding providers for the vehicle
 * manager and the command manager and writing one value from each into its fields. As the target
 * type is the abstract base, any subclass instance can be passed to injectMembers.
 */
package com.melrotro.viper.activity.voice;

import com.melrotro.viper.manager.CommandManager;
import com.melrotro.viper.manager.VehicleManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of AbstractVoiceCommandActivity. Each injectMembers call takes a new
 * value from every provider.
 */
public final class AbstractVoiceCommandActivity_MembersInjector implements MembersInjector<AbstractVoiceCommandActivity> {
  private final Provider<VehicleManager> vehicleManagerProvider;

  private final Provider<CommandManager> commandManagerProvider;

  public AbstractVoiceCommandActivity_MembersInjector(
      Provider<VehicleManager> vehicleManagerProvider,
      Provider<CommandManager> commandManagerProvider) {
    this.vehicleManagerProvider = vehicleManagerProvider;
    this.commandManagerProvider = commandManagerProvider;
  }

  public static MembersInjector<AbstractVoiceCommandActivity> create(
      Provider<VehicleManager> vehicleManagerProvider,
      Provider<CommandManager> commandManagerProvider) {
    return new AbstractVoiceCommandActivity_MembersInjector(vehicleManagerProvider, commandManagerProvider);
  }

  @Override
  public void injectMembers(AbstractVoiceCommandActivity instance) {
    // The vehicle manager is set first, then the command manager, each taken fresh from its
    // provider.
    injectVehicleManager(instance, vehicleManagerProvider.get());
    injectCommandManager(instance, commandManagerProvider.get());
  }

  /**
   * Assigns the package-visible field directly; the static form lets a caller set one field
   * without any provider.
   */
  public static void injectVehicleManager(AbstractVoiceCommandActivity instance, VehicleManager vehicleManager) {
    instance.vehicleManager = vehicleManager;
  }

  public static void injectCommandManager(AbstractVoiceCommandActivity instance, CommandManager commandManager) {
    instance.commandManager = commandManager;
  }
}
