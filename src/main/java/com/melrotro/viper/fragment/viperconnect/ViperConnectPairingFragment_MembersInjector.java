/*
 * Provides a ViperConnectPairingFragment with the installation model and the pairing presenter.
 * The two Provider references are captured once, by the constructor or create, and read only when
 * injectMembers is invoked. injectMembers assigns installation and then the presenter through
 * static setters that do bare field writes and can be invoked independently.
 */
package com.melrotro.viper.fragment.viperconnect;

import com.melrotro.viper.fragment.viperconnect.presenter.ViperConnectPairingPresenter;
import com.melrotro.viper.model.ViperConnectInstallationModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of ViperConnectPairingFragment. Each injectMembers call takes a new value
 * from every provider.
 */
public final class ViperConnectPairingFragment_MembersInjector implements MembersInjector<ViperConnectPairingFragment> {
  private final Provider<ViperConnectInstallationModel> installationProvider;

  private final Provider<ViperConnectPairingPresenter> viperConnectPairingPresenterProvider;

  public ViperConnectPairingFragment_MembersInjector(
      Provider<ViperConnectInstallationModel> installationProvider,
      Provider<ViperConnectPairingPresenter> viperConnectPairingPresenterProvider) {
    this.installationProvider = installationProvider;
    this.viperConnectPairingPresenterProvider = viperConnectPairingPresenterProvider;
  }

  public static MembersInjector<ViperConnectPairingFragment> create(
      Provider<ViperConnectInstallationModel> installationProvider,
      Provider<ViperConnectPairingPresenter> viperConnectPairingPresenterProvider) {
    return new ViperConnectPairingFragment_MembersInjector(installationProvider, viperConnectPairingPresenterProvider);
  }

  @Override
  public void injectMembers(ViperConnectPairingFragment instance) {
    // The model goes in before the presenter is asked for. A failure in the presenter provider
    // leaves the fragment half injected, with installation set and the presenter unchanged.
    injectInstallation(instance, installationProvider.get());
    injectViperConnectPairingPresenter(instance, viperConnectPairingPresenterProvider.get());
  }

  public static void injectInstallation(ViperConnectPairingFragment instance, ViperConnectInstallationModel installation) {
    instance.installation = installation;
  }

  public static void injectViperConnectPairingPresenter(ViperConnectPairingFragment instance, ViperConnectPairingPresenter viperConnectPairingPresenter) {
    // There are no checks, so a null presenter is stored as given.
    instance.viperConnectPairingPresenter = viperConnectPairingPresenter;
  }
}
