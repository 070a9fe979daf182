/*
 * Gives the fragment its installation model. create wraps a provider, and injectMembers pulls one
 * model from it and writes it into the fragment's installation field through injectInstallation.
 * That setter is public and static, so other code can set the field without a provider.
 */
package com.melrotro.viper.fragment.ds4pairinginstructions;

import com.melrotro.viper.model.ViperConnectInstallationModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of Ds4PairingInstructionsViperConnectFragment. Each injectMembers call
 * takes a new value from every provider.
 */
public final class Ds4PairingInstructionsViperConnectFragment_MembersInjector implements MembersInjector<Ds4PairingInstructionsViperConnectFragment> {
  private final Provider<ViperConnectInstallationModel> installationProvider;

  public Ds4PairingInstructionsViperConnectFragment_MembersInjector(
      Provider<ViperConnectInstallationModel> installationProvider) {
    this.installationProvider = installationProvider;
  }

  public static MembersInjector<Ds4PairingInstructionsViperConnectFragment> create(
      Provider<ViperConnectInstallationModel> installationProvider) {
    return new Ds4PairingInstructionsViperConnectFragment_MembersInjector(installationProvider);
  }

  @Override
  public void injectMembers(Ds4PairingInstructionsViperConnectFragment instance) {
    // This has to run before the fragment reads installation; until then the field is unset.
    injectInstallation(instance, installationProvider.get());
  }

  /**
   * Only assigns, so a null model is stored as null and replaces any earlier value.
   */
  public static void injectInstallation(Ds4PairingInstructionsViperConnectFragment instance, ViperConnectInstallationModel installation) {
    instance.installation = installation;
  }
}
