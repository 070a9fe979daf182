/*
 * Fills the fragment's installation model and API manager. injectMembers pulls one value from each
 * provider and hands it to the matching static setter, installation first, then the API manager.
 * The setters only assign, so they also accept values that come from somewhere other than these
 * providers.
 */
package com.melrotro.viper.fragment.viperconnect;

import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.model.ViperConnectInstallationModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of AirIdInfoInfoFragment. Each injectMembers call takes a new value from
 * every provider.
 */
public final class AirIdInfoInfoFragment_MembersInjector implements MembersInjector<AirIdInfoInfoFragment> {
  private final Provider<ViperConnectInstallationModel> installationProvider;

  private final Provider<ApiManager> apiManagerProvider;

  public AirIdInfoInfoFragment_MembersInjector(
      Provider<ViperConnectInstallationModel> installationProvider,
      Provider<ApiManager> apiManagerProvider) {
    this.installationProvider = installationProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  /**
   * Takes the providers in the same order as the constructor and the fields.
   */
  public static MembersInjector<AirIdInfoInfoFragment> create(
      Provider<ViperConnectInstallationModel> installationProvider,
      Provider<ApiManager> apiManagerProvider) {
    return new AirIdInfoInfoFragment_MembersInjector(installationProvider, apiManagerProvider);
  }

  @Override
  public void injectMembers(AirIdInfoInfoFragment instance) {
    // The calls run in sequence, so if the installation provider throws, the API manager is never
    // set.
    injectInstallation(instance, installationProvider.get());
    injectApiManager(instance, apiManagerProvider.get());
  }

  public static void injectInstallation(AirIdInfoInfoFragment instance, ViperConnectInstallationModel installation) {
    instance.installation = installation;
  }

  public static void injectApiManager(AirIdInfoInfoFragment instance, ApiManager apiManager) {
    instance.apiManager = apiManager;
  }
}
