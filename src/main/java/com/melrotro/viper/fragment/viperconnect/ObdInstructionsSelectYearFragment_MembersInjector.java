/*
 * Gives ObdInstructionsSelectYearFragment its installation model. injectMembers asks the single
 * provider for a value and writes it through the static setter. The year tap replaces that model's
 * vehicleInfo, so the field must be set before the list is used.
 */
package com.melrotro.viper.fragment.viperconnect;

import com.melrotro.viper.model.ViperConnectInstallationModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of ObdInstructionsSelectYearFragment. Each injectMembers call takes a
 * new value from every provider.
 */
public final class ObdInstructionsSelectYearFragment_MembersInjector implements MembersInjector<ObdInstructionsSelectYearFragment> {
  private final Provider<ViperConnectInstallationModel> installationProvider;

  public ObdInstructionsSelectYearFragment_MembersInjector(
      Provider<ViperConnectInstallationModel> installationProvider) {
    // The provider is only kept here; get() is first called in injectMembers.
    this.installationProvider = installationProvider;
  }

  public static MembersInjector<ObdInstructionsSelectYearFragment> create(
      Provider<ViperConnectInstallationModel> installationProvider) {
    return new ObdInstructionsSelectYearFragment_MembersInjector(installationProvider);
  }

  @Override
  public void injectMembers(ObdInstructionsSelectYearFragment instance) {
    injectInstallation(instance, installationProvider.get());
  }

  public static void injectInstallation(ObdInstructionsSelectYearFragment instance, ViperConnectInstallationModel installation) {
    // A plain field write; calling it again replaces the earlier model.
    instance.installation = installation;
  }
}
