/*
 * Sets NotificationService's commandManager field from a provider, taking a new value from the
 * provider on each injectMembers call. The static injectCommandManager lets a caller assign a
 * ready instance without a provider. The field must not be private, because it is written
 * directly.
 */
package com.melrotro.viper.service;

import com.melrotro.viper.manager.CommandManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationService_MembersInjector implements MembersInjector<NotificationService> {
  private final Provider<CommandManager> commandManagerProvider;

  public NotificationService_MembersInjector(Provider<CommandManager> commandManagerProvider) {
    this.commandManagerProvider = commandManagerProvider;
  }

  public static MembersInjector<NotificationService> create(Provider<CommandManager> commandManagerProvider) {
      return new NotificationService_MembersInjector(commandManagerProvider);
  }

  @Override
  public void injectMembers(NotificationService instance) {
    injectCommandManager(instance, commandManagerProvider.get());
  }

  public static void injectCommandManager(NotificationService instance, CommandManager commandManager) {
    instance.commandManager = commandManager;
  }
}
