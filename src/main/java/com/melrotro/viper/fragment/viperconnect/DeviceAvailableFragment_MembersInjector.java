/*
 * Gives DeviceAvailableFragment its installation model. create wraps a single provider, and
 * injectMembers pulls one model and assigns it through the static injectInstallation.
 */
package com.melrotro.viper.fragment.viperconnect;

import com.melrotro.viper.model.ViperConnectInstallationModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of DeviceAvailableFragment. Each injectMembers call takes a new value
 * from every provider.
 */
public final class DeviceAvailableFragment_MembersInjector implements MembersInjector<DeviceAvailableFragment> {
  private final Provider<ViperConnectInstallationModel> installationProvider;

  public DeviceAvailableFragment_MembersInjector(
      Provider<ViperConnectInstallationModel> installationProvider) {
    this.installationProvider = installationProvider;
  }

  public static MembersInjector<DeviceAvailableFragment> create(
      Provider<ViperConnectInstallationModel> installationProvider) {
    return new DeviceAvailableFragment_MembersInjector(installationProvider);
  }

  /**
   * This has to run before the fragment reads installation; the one provider call is the only work
   * done.
   */
  @Override
  public void injectMembers(DeviceAvailableFragment instance) {
    injectInstallation(instance, installationProvider.get());
  }

  /**
   * Stores null as given and replaces any earlier model.
   */
  public static void injectInstallation(DeviceAvailableFragment instance, ViperConnectInstallationModel installation) {
    instance.installation = installation;
  }
}
