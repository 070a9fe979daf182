/*
 * Dagger members injector that fills the installation model field of
 * ViperConnectInstallationActivity from a provider given at construction; create() only forwards
 * to the constructor.
 */
package com.melrotro.viper.activity.viperConnect;

import com.melrotro.viper.model.ViperConnectInstallationModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of ViperConnectInstallationActivity. Each injectMembers call takes a new
 * value from every provider.
 */
public final class ViperConnectInstallationActivity_MembersInjector implements MembersInjector<ViperConnectInstallationActivity> {
  private final Provider<ViperConnectInstallationModel> installationProvider;

  public ViperConnectInstallationActivity_MembersInjector(
      Provider<ViperConnectInstallationModel> installationProvider) {
    this.installationProvider = installationProvider;
  }

  public static MembersInjector<ViperConnectInstallationActivity> create(
      Provider<ViperConnectInstallationModel> installationProvider) {
    return new ViperConnectInstallationActivity_MembersInjector(installationProvider);
  }

  @Override
  public void injectMembers(ViperConnectInstallationActivity instance) {
    // Delegates to the static method, which can also be called directly with a model already in
    // hand.
    injectInstallation(instance, installationProvider.get());
  }

  /**
   * Writes the field directly, so it must be visible to this package and not private.
   */
  public static void injectInstallation(ViperConnectInstallationActivity instance, ViperConnectInstallationModel installation) {
    instance.installation = installation;
  }
}
