/*
 * A Dagger members injector for the widget provider: it keeps one provider per injected
 * dependency. injectMembers takes one value from each and passes it to a static setter that writes
 * the matching field. Those fields must be non-private and reachable from this package, since they
 * are assigned directly.
 */
package com.melrotro.viper.widget;

import com.melrotro.viper.manager.CommandManager;
import com.melrotro.viper.manager.SessionManager;
import com.melrotro.viper.manager.VehicleManager;
import com.melrotro.viper.repository.preferences.DashboardPreferenceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of ViperWidgetProvider. Each injectMembers call takes a new value from
 * every provider.
 */
public final class ViperWidgetProvider_MembersInjector implements MembersInjector<ViperWidgetProvider> {
  /**
   * Whether get returns a shared or a fresh repository is decided by its binding, not here. The
   * same holds for the three providers below.
   */
  private final Provider<DashboardPreferenceRepository> dashboardPreferenceRepositoryProvider;

  private final Provider<VehicleManager> vehicleManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<CommandManager> commandManagerProvider;

  /**
   * The providers are stored and not called, so nothing is built until injectMembers runs.
   */
  public ViperWidgetProvider_MembersInjector(
      Provider<DashboardPreferenceRepository> dashboardPreferenceRepositoryProvider,
      Provider<VehicleManager> vehicleManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<CommandManager> commandManagerProvider) {
    this.dashboardPreferenceRepositoryProvider = dashboardPreferenceRepositoryProvider;
    this.vehicleManagerProvider = vehicleManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.commandManagerProvider = commandManagerProvider;
  }

  public static MembersInjector<ViperWidgetProvider> create(
      Provider<DashboardPreferenceRepository> dashboardPreferenceRepositoryProvider,
      Provider<VehicleManager> vehicleManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<CommandManager> commandManagerProvider) {
    // The same as the constructor. Components reach the injector through this factory.
    return new ViperWidgetProvider_MembersInjector(dashboardPreferenceRepositoryProvider, vehicleManagerProvider, sessionManagerProvider, commandManagerProvider);
  }

  @Override
  public void injectMembers(ViperWidgetProvider instance) {
    // The fields are set in a fixed order: preference repository, vehicle manager, session
    // manager, command manager. An exception from any provider leaves the fields after it unset.
    injectDashboardPreferenceRepository(instance, dashboardPreferenceRepositoryProvider.get());
    injectVehicleManager(instance, vehicleManagerProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectCommandManager(instance, commandManagerProvider.get());
  }

  /**
   * Each setter is static, so a component can pass a value it already holds. It writes the field
   * with no null check and no check for an earlier value.
   */
  public static void injectDashboardPreferenceRepository(ViperWidgetProvider instance, DashboardPreferenceRepository dashboardPreferenceRepository) {
    instance.dashboardPreferenceRepository = dashboardPreferenceRepository;
  }

  /**
   * Overwrites any earlier vehicleManager on the instance.
   */
  public static void injectVehicleManager(ViperWidgetProvider instance, VehicleManager vehicleManager) {
    instance.vehicleManager = vehicleManager;
  }

  /**
   * Overwrites any earlier sessionManager on the instance.
   */
  public static void injectSessionManager(ViperWidgetProvider instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  /**
   * Overwrites any earlier commandManager on the instance.
   */
  public static void injectCommandManager(ViperWidgetProvider instance, CommandManager commandManager) {
    instance.commandManager = commandManager;
  }
}
