/*
 * Gives ObdInstructionsSelectMakeFragment its installation model. injectMembers asks the single
 * provider for a value and writes it through the static setter. The fragment's item click handler
 * writes to that model, so the field must be set before the first tap.
 */
package com.melrotro.viper.fragment.viperconnect;

import com.melrotro.viper.model.ViperConnectInstallationModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of ObdInstructionsSelectMakeFragment. Each injectMembers call takes a
 * new value from every provider.
 */
public final class ObdInstructionsSelectMakeFragment_MembersInjector implements MembersInjector<ObdInstructionsSelectMakeFragment> {
  private final Provider<ViperConnectInstallationModel> installationProvider;

  public ObdInstructionsSelectMakeFragment_MembersInjector(
      Provider<ViperConnectInstallationModel> installationProvider) {
    // The provider is only kept here; get() is first called in injectMembers.
    this.installationProvider = installationProvider;
  }

  public static MembersInjector<ObdInstructionsSelectMakeFragment> create(
      Provider<ViperConnectInstallationModel> installationProvider) {
    return new ObdInstructionsSelectMakeFragment_MembersInjector(installationProvider);
  }

  @Override
  public void injectMembers(ObdInstructionsSelectMakeFragment instance) {
    injectInstallation(instance, installationProvider.get());
  }

  public static void injectInstallation(ObdInstructionsSelectMakeFragment instance, ViperConnectInstallationModel installation) {
    // A plain field write; calling it again replaces the earlier model.
    instance.installation = installation;
  }
}
