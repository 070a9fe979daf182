/*
 * Gives a MaximumNumberDevicesReachedFragment, which sits in the whitelist package, the same
 * installation model type injected into the ViperConnect screens. The Provider is stored at
 * construction and read inside injectMembers. injectMembers hands the value to the static
 * injectInstallation for a plain field write.
 */
package com.melrotro.viper.fragment.whitelist;

import com.melrotro.viper.model.ViperConnectInstallationModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of MaximumNumberDevicesReachedFragment. Each injectMembers call takes a
 * new value from every provider.
 */
public final class MaximumNumberDevicesReachedFragment_MembersInjector implements MembersInjector<MaximumNumberDevicesReachedFragment> {
  private final Provider<ViperConnectInstallationModel> installationProvider;

  public MaximumNumberDevicesReachedFragment_MembersInjector(
      Provider<ViperConnectInstallationModel> installationProvider) {
    this.installationProvider = installationProvider;
  }

  public static MembersInjector<MaximumNumberDevicesReachedFragment> create(
      Provider<ViperConnectInstallationModel> installationProvider) {
    return new MaximumNumberDevicesReachedFragment_MembersInjector(installationProvider);
  }

  @Override
  public void injectMembers(MaximumNumberDevicesReachedFragment instance) {
    injectInstallation(instance, installationProvider.get());
  }

  public static void injectInstallation(MaximumNumberDevicesReachedFragment instance, ViperConnectInstallationModel installation) {
    // Repeated injection overwrites the field, and a null value is stored as is.
    instance.installation = installation;
  }
}
