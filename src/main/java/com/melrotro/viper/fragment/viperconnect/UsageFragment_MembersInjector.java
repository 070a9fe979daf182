/*
 * Supplies a UsageFragment with two dependencies, the installation model and the usage presenter,
 * each from its own Provider. The providers are stored at construction and queried only inside
 * injectMembers. injectMembers assigns the model before the presenter through the two static
 * setters. Those setters write the fields directly and can be called separately.
 */
package com.melrotro.viper.fragment.viperconnect;

import com.melrotro.viper.fragment.viperconnect.presenter.UsagePresenter;
import com.melrotro.viper.model.ViperConnectInstallationModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of UsageFragment. Each injectMembers call takes a new value from every
 * provider.
 */
public final class UsageFragment_MembersInjector implements MembersInjector<UsageFragment> {
  private final Provider<ViperConnectInstallationModel> installationProvider;

  private final Provider<UsagePresenter> usagePresenterProvider;

  public UsageFragment_MembersInjector(
      Provider<ViperConnectInstallationModel> installationProvider,
      Provider<UsagePresenter> usagePresenterProvider) {
    this.installationProvider = installationProvider;
    this.usagePresenterProvider = usagePresenterProvider;
  }

  public static MembersInjector<UsageFragment> create(
      Provider<ViperConnectInstallationModel> installationProvider,
      Provider<UsagePresenter> usagePresenterProvider) {
    return new UsageFragment_MembersInjector(installationProvider, usagePresenterProvider);
  }

  @Override
  public void injectMembers(UsageFragment instance) {
    // The model is read and assigned before the presenter is fetched. If the presenter provider
    // throws, the installation field is already set.
    injectInstallation(instance, installationProvider.get());
    injectUsagePresenter(instance, usagePresenterProvider.get());
  }

  public static void injectInstallation(UsageFragment instance, ViperConnectInstallationModel installation) {
    instance.installation = installation;
  }

  public static void injectUsagePresenter(UsageFragment instance, UsagePresenter usagePresenter) {
    instance.usagePresenter = usagePresenter;
  }
}
