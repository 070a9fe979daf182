/*
 * Copies two dependencies into a Ds4SearchFragment. injectMembers asks the installation provider
 * and then the presenter provider for a value, and passes each value to a static setter that
 * writes the matching fragment field directly. The setters are public and static, so other code
 * can set one field without holding a provider.
 */
package com.melrotro.viper.fragment.viperconnect;

import com.melrotro.viper.fragment.viperconnect.presenter.Ds4SearchPresenter;
import com.melrotro.viper.model.ViperConnectInstallationModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of Ds4SearchFragment. Each injectMembers call takes a new value from
 * every provider.
 */
public final class Ds4SearchFragment_MembersInjector implements MembersInjector<Ds4SearchFragment> {
  /**
   * get() is called on this provider during injectMembers; the value it returns is never kept in
   * this class.
   */
  private final Provider<ViperConnectInstallationModel> installationProvider;

  private final Provider<Ds4SearchPresenter> injectedPresenterProvider;

  public Ds4SearchFragment_MembersInjector(
      Provider<ViperConnectInstallationModel> installationProvider,
      Provider<Ds4SearchPresenter> injectedPresenterProvider) {
    this.installationProvider = installationProvider;
    this.injectedPresenterProvider = injectedPresenterProvider;
  }

  /**
   * Does the same as the constructor and keeps no cache, so two calls give two separate injectors.
   */
  public static MembersInjector<Ds4SearchFragment> create(
      Provider<ViperConnectInstallationModel> installationProvider,
      Provider<Ds4SearchPresenter> injectedPresenterProvider) {
    return new Ds4SearchFragment_MembersInjector(installationProvider, injectedPresenterProvider);
  }

  @Override
  public void injectMembers(Ds4SearchFragment instance) {
    // The installation is set before the presenter, and the providers are asked in that same
    // order.
    injectInstallation(instance, installationProvider.get());
    injectInjectedPresenter(instance, injectedPresenterProvider.get());
  }

  public static void injectInstallation(Ds4SearchFragment instance, ViperConnectInstallationModel installation) {
    // This is a plain field write, so a null argument is stored as it is.
    instance.installation = installation;
  }

  public static void injectInjectedPresenter(Ds4SearchFragment instance, Ds4SearchPresenter injectedPresenter) {
    instance.injectedPresenter = injectedPresenter;
  }
}
