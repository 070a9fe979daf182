/*
 * Sets the connection screen's installation model and its ConnectToDs4Presenter. injectMembers
 * takes one value from each provider, installation first, and writes them through the two static
 * setters, which do nothing but assign. Subclass injectors or other callers can use those setters
 * without going through providers.
 */
package com.melrotro.viper.fragment.viperconnect;

import com.melrotro.viper.fragment.viperconnect.presenter.ConnectToDs4Presenter;
import com.melrotro.viper.model.ViperConnectInstallationModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of ConnectToDs4Fragment. Each injectMembers call takes a new value from
 * every provider.
 */
public final class ConnectToDs4Fragment_MembersInjector implements MembersInjector<ConnectToDs4Fragment> {
  /**
   * Only the providers are kept, so nothing is resolved until injectMembers runs on a fragment.
   */
  private final Provider<ViperConnectInstallationModel> installationProvider;

  private final Provider<ConnectToDs4Presenter> connectToDs4PresenterProvider;

  public ConnectToDs4Fragment_MembersInjector(
      Provider<ViperConnectInstallationModel> installationProvider,
      Provider<ConnectToDs4Presenter> connectToDs4PresenterProvider) {
    this.installationProvider = installationProvider;
    this.connectToDs4PresenterProvider = connectToDs4PresenterProvider;
  }

  public static MembersInjector<ConnectToDs4Fragment> create(
      Provider<ViperConnectInstallationModel> installationProvider,
      Provider<ConnectToDs4Presenter> connectToDs4PresenterProvider) {
    return new ConnectToDs4Fragment_MembersInjector(installationProvider, connectToDs4PresenterProvider);
  }

  @Override
  public void injectMembers(ConnectToDs4Fragment instance) {
    // If the installation provider throws, the presenter stays unset because the second call never
    // runs.
    injectInstallation(instance, installationProvider.get());
    injectConnectToDs4Presenter(instance, connectToDs4PresenterProvider.get());
  }

  public static void injectInstallation(ConnectToDs4Fragment instance, ViperConnectInstallationModel installation) {
    instance.installation = installation;
  }

  /**
   * Replaces any presenter the fragment already holds; null is stored as given.
   */
  public static void injectConnectToDs4Presenter(ConnectToDs4Fragment instance, ConnectToDs4Presenter connectToDs4Presenter) {
    instance.connectToDs4Presenter = connectToDs4Presenter;
  }
}
