/*
 * Fills AirIdInfoManuallyFragment's installation model and API manager. injectMembers pulls one
 * value from each provider and passes it to the static setter for that field. Both setters are
 * public and only assign, so the fields can also be set from values that did not come from a
 * provider.
 */
package com.melrotro.viper.fragment.viperconnect;

import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.model.ViperConnectInstallationModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of AirIdInfoManuallyFragment. Each injectMembers call takes a new value
 * from every provider.
 */
public final class AirIdInfoManuallyFragment_MembersInjector implements MembersInjector<AirIdInfoManuallyFragment> {
  /**
   * Only the providers are stored, so nothing is resolved until injectMembers runs.
   */
  private final Provider<ViperConnectInstallationModel> installationProvider;

  private final Provider<ApiManager> apiManagerProvider;

  public AirIdInfoManuallyFragment_MembersInjector(
      Provider<ViperConnectInstallationModel> installationProvider,
      Provider<ApiManager> apiManagerProvider) {
    this.installationProvider = installationProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  public static MembersInjector<AirIdInfoManuallyFragment> create(
      Provider<ViperConnectInstallationModel> installationProvider,
      Provider<ApiManager> apiManagerProvider) {
    return new AirIdInfoManuallyFragment_MembersInjector(installationProvider, apiManagerProvider);
  }

  @Override
  public void injectMembers(AirIdInfoManuallyFragment instance) {
    // The order is fixed: if the installation provider throws, apiManager stays unset.
    injectInstallation(instance, installationProvider.get());
    injectApiManager(instance, apiManagerProvider.get());
  }

  public static void injectInstallation(AirIdInfoManuallyFragment instance, ViperConnectInstallationModel installation) {
    instance.installation = installation;
  }

  /**
   * Accepts any ApiManager, null included, and replaces the current one.
   */
  public static void injectApiManager(AirIdInfoManuallyFragment instance, ApiManager apiManager) {
    instance.apiManager = apiManager;
  }
}
