/*
 * Injects a ViperConnectInstallResultFragment with the shared installation model and its result
 * presenter. Both providers are held from construction, whether through the public constructor or
 * create, and are only asked for values when injectMembers runs. injectMembers sets installation
 * first and the presenter second. Each goes through a static setter that does nothing but the
 * field assignment, so the setters can also be used alone.
 */
package com.melrotro.viper.fragment.viperconnect;

import com.melrotro.viper.fragment.viperconnect.presenter.ViperConnectInstallResultPresenter;
import com.melrotro.viper.model.ViperConnectInstallationModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of ViperConnectInstallResultFragment. Each injectMembers call takes a new
 * value from every provider.
 */
public final class ViperConnectInstallResultFragment_MembersInjector implements MembersInjector<ViperConnectInstallResultFragment> {
  private final Provider<ViperConnectInstallationModel> installationProvider;

  private final Provider<ViperConnectInstallResultPresenter> viperConnectInstallResultPresenterProvider;

  public ViperConnectInstallResultFragment_MembersInjector(
      Provider<ViperConnectInstallationModel> installationProvider,
      Provider<ViperConnectInstallResultPresenter> viperConnectInstallResultPresenterProvider) {
    this.installationProvider = installationProvider;
    this.viperConnectInstallResultPresenterProvider = viperConnectInstallResultPresenterProvider;
  }

  public static MembersInjector<ViperConnectInstallResultFragment> create(
      Provider<ViperConnectInstallationModel> installationProvider,
      Provider<ViperConnectInstallResultPresenter> viperConnectInstallResultPresenterProvider) {
    return new ViperConnectInstallResultFragment_MembersInjector(installationProvider, viperConnectInstallResultPresenterProvider);
  }

  @Override
  public void injectMembers(ViperConnectInstallResultFragment instance) {
    // The order matters only if the presenter provider has side effects or throws: the fragment's
    // installation field is assigned before the presenter is requested.
    injectInstallation(instance, installationProvider.get());
    injectViperConnectInstallResultPresenter(instance, viperConnectInstallResultPresenterProvider.get());
  }

  public static void injectInstallation(ViperConnectInstallResultFragment instance, ViperConnectInstallationModel installation) {
    instance.installation = installation;
  }

  public static void injectViperConnectInstallResultPresenter(ViperConnectInstallResultFragment instance, ViperConnectInstallResultPresenter viperConnectInstallResultPresenter) {
    // There is no null check, so a null presenter is stored unchanged.
    instance.viperConnectInstallResultPresenter = viperConnectInstallResultPresenter;
  }
}
