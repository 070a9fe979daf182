/*
 * Gives a UsageDs4ModeSelectionFragment its installation model, the only dependency set here.
 * create and the constructor only keep the Provider, and the model is fetched when injectMembers
 * runs. injectInstallation does the plain field write, so it can also be used with a model already
 * at hand.
 */
package com.melrotro.viper.fragment.viperconnect;

import com.melrotro.viper.model.ViperConnectInstallationModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of UsageDs4ModeSelectionFragment. Each injectMembers call takes a new
 * value from every provider.
 */
public final class UsageDs4ModeSelectionFragment_MembersInjector implements MembersInjector<UsageDs4ModeSelectionFragment> {
  private final Provider<ViperConnectInstallationModel> installationProvider;

  public UsageDs4ModeSelectionFragment_MembersInjector(
      Provider<ViperConnectInstallationModel> installationProvider) {
    this.installationProvider = installationProvider;
  }

  public static MembersInjector<UsageDs4ModeSelectionFragment> create(
      Provider<ViperConnectInstallationModel> installationProvider) {
    return new UsageDs4ModeSelectionFragment_MembersInjector(installationProvider);
  }

  @Override
  public void injectMembers(UsageDs4ModeSelectionFragment instance) {
    // Calling injectMembers again replaces the field with whatever the provider returns at that
    // moment.
    injectInstallation(instance, installationProvider.get());
  }

  public static void injectInstallation(UsageDs4ModeSelectionFragment instance, ViperConnectInstallationModel installation) {
    instance.installation = installation;
  }
}
