/*
 * Gives ObdInstructionsEnterVinFragment its installation model. injectMembers asks the single
 * provider for a value and stores it through the static setter, which other code can also call to
 * set the field without a provider. Until either path runs, the fragment's lateinit installation
 * is unset.
 */
package com.melrotro.viper.fragment.viperconnect;

import com.melrotro.viper.model.ViperConnectInstallationModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of ObdInstructionsEnterVinFragment. Each injectMembers call takes a new
 * value from every provider.
 */
public final class ObdInstructionsEnterVinFragment_MembersInjector implements MembersInjector<ObdInstructionsEnterVinFragment> {
  private final Provider<ViperConnectInstallationModel> installationProvider;

  public ObdInstructionsEnterVinFragment_MembersInjector(
      Provider<ViperConnectInstallationModel> installationProvider) {
    // The provider is only kept here; get() is first called in injectMembers.
    this.installationProvider = installationProvider;
  }

  public static MembersInjector<ObdInstructionsEnterVinFragment> create(
      Provider<ViperConnectInstallationModel> installationProvider) {
    return new ObdInstructionsEnterVinFragment_MembersInjector(installationProvider);
  }

  @Override
  public void injectMembers(ObdInstructionsEnterVinFragment instance) {
    injectInstallation(instance, installationProvider.get());
  }

  public static void injectInstallation(ObdInstructionsEnterVinFragment instance, ViperConnectInstallationModel installation) {
    // A plain field write, so calling it again replaces the earlier model.
    instance.installation = installation;
  }
}
