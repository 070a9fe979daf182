/*
 * Supplies the commandManager and vehicleManager that VoiceCommandsActivity inherits, from one
 * provider each. injectMembers fetches both values and passes them to static setters that only
 * forward them on. The field writes happen in AbstractVoiceCommandActivity_MembersInjector, and
 * this class never assigns a field itself.
 */
package com.melrotro.viper.activity;

import com.melrotro.viper.activity.voice.AbstractVoiceCommandActivity_MembersInjector;
import com.melrotro.viper.manager.CommandManager;
import com.melrotro.viper.manager.VehicleManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields VoiceCommandsActivity inherits from AbstractVoiceCommandActivity, through
 * that class's injector. Each injectMembers call takes a new value from every provider.
 */
public final class VoiceCommandsActivity_MembersInjector implements MembersInjector<VoiceCommandsActivity> {
  private final Provider<CommandManager> commandManagerProvider;

  private final Provider<VehicleManager> vehicleManagerProvider;

  public VoiceCommandsActivity_MembersInjector(
      Provider<CommandManager> commandManagerProvider,
      Provider<VehicleManager> vehicleManagerProvider) {
    this.commandManagerProvider = commandManagerProvider;
    this.vehicleManagerProvider = vehicleManagerProvider;
  }

  public static MembersInjector<VoiceCommandsActivity> create(
      Provider<CommandManager> commandManagerProvider,
      Provider<VehicleManager> vehicleManagerProvider) {
    return new VoiceCommandsActivity_MembersInjector(commandManagerProvider, vehicleManagerProvider);
  }

  @Override
  public void injectMembers(VoiceCommandsActivity instance) {
    // Command manager is fetched and set before the vehicle manager.
    injectCommandManager(instance, commandManagerProvider.get());
    injectVehicleManager(instance, vehicleManagerProvider.get());
  }

  public static void injectCommandManager(VoiceCommandsActivity instance, CommandManager commandManager) {
    // The parameter is a VoiceCommandsActivity, which the superclass injector accepts as an
    // AbstractVoiceCommandActivity. Any change to how the field is written has to be made in that
    // injector, not here.
    AbstractVoiceCommandActivity_MembersInjector.injectCommandManager(instance, commandManager);
  }

  public static void injectVehicleManager(VoiceCommandsActivity instance, VehicleManager vehicleManager) {
    // Same forwarding as for the command manager, with no check or conversion of the value.
    AbstractVoiceCommandActivity_MembersInjector.injectVehicleManager(instance, vehicleManager);
  }
}
