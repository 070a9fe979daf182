/*
 * Fills CommandService's vehicleManager and commandManager fields from two providers. The
 * constructor or create stores the providers, and injectMembers pulls one value from each and
 * hands it to the matching static setter. The static setters write the field directly, so they can
 * also be called with a value in hand, without any provider.
 */
package com.melrotro.viper.service;

import com.melrotro.viper.manager.CommandManager;
import com.melrotro.viper.manager.VehicleManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of CommandService. Each injectMembers call takes a new value from every
 * provider.
 */
public final class CommandService_MembersInjector implements MembersInjector<CommandService> {
  private final Provider<VehicleManager> vehicleManagerProvider;

  private final Provider<CommandManager> commandManagerProvider;

  public CommandService_MembersInjector(
      Provider<VehicleManager> vehicleManagerProvider,
      Provider<CommandManager> commandManagerProvider) {
    this.vehicleManagerProvider = vehicleManagerProvider;
    this.commandManagerProvider = commandManagerProvider;
  }

  public static MembersInjector<CommandService> create(
      Provider<VehicleManager> vehicleManagerProvider,
      Provider<CommandManager> commandManagerProvider) {
    return new CommandService_MembersInjector(vehicleManagerProvider, commandManagerProvider);
  }

  @Override
  public void injectMembers(CommandService instance) {
    injectVehicleManager(instance, vehicleManagerProvider.get());
    // The vehicle manager is set before the command manager, but each setter writes only its own
    // field, so neither depends on the other.
    injectCommandManager(instance, commandManagerProvider.get());
  }

  public static void injectVehicleManager(CommandService instance, VehicleManager vehicleManager) {
    instance.vehicleManager = vehicleManager;
  }

  public static void injectCommandManager(CommandService instance, CommandManager commandManager) {
    instance.commandManager = commandManager;
  }
}
