/*
 * Dagger injector that gives a ViperConnectDeviceTestActivity its ViperConnectInstallationModel,
 * keeping the provider from construction and setting the field in injectMembers through the static
 * injectInstallationModel.
 */
package com.melrotro.viper.activity.viperConnect;

import com.melrotro.viper.model.ViperConnectInstallationModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of ViperConnectDeviceTestActivity. Each injectMembers call takes a new
 * value from every provider.
 */
public final class ViperConnectDeviceTestActivity_MembersInjector implements MembersInjector<ViperConnectDeviceTestActivity> {
  /**
   * The only provider here; each injectMembers call queries it again, so repeated injection may
   * replace the model with another instance unless its binding is scoped.
   */
  private final Provider<ViperConnectInstallationModel> installationModelProvider;

  public ViperConnectDeviceTestActivity_MembersInjector(
      Provider<ViperConnectInstallationModel> installationModelProvider) {
    this.installationModelProvider = installationModelProvider;
  }

  public static MembersInjector<ViperConnectDeviceTestActivity> create(
      Provider<ViperConnectInstallationModel> installationModelProvider) {
    return new ViperConnectDeviceTestActivity_MembersInjector(installationModelProvider);
  }

  @Override
  public void injectMembers(ViperConnectDeviceTestActivity instance) {
    injectInstallationModel(instance, installationModelProvider.get());
  }

  /**
   * Stores the argument as is, null included.
   */
  public static void injectInstallationModel(ViperConnectDeviceTestActivity instance, ViperConnectInstallationModel installationModel) {
    instance.installationModel = installationModel;
  }
}
