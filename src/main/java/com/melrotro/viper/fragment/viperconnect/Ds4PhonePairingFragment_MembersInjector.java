/*
 * Sets the phone pairing screen's installation model and its Ds4PhonePairingPresenter.
 * injectMembers pulls one value from each provider and hands them to the two static setters,
 * installation first. The setters do nothing but assign, so they also accept values that come from
 * somewhere other than these providers.
 */
package com.melrotro.viper.fragment.viperconnect;

import com.melrotro.viper.fragment.viperconnect.presenter.Ds4PhonePairingPresenter;
import com.melrotro.viper.model.ViperConnectInstallationModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of Ds4PhonePairingFragment. Each injectMembers call takes a new value
 * from every provider.
 */
public final class Ds4PhonePairingFragment_MembersInjector implements MembersInjector<Ds4PhonePairingFragment> {
  private final Provider<ViperConnectInstallationModel> installationProvider;

  /**
   * Stored as a provider, so no presenter is resolved until injectMembers runs.
   */
  private final Provider<Ds4PhonePairingPresenter> ds4PhonePairingPresenterProvider;

  public Ds4PhonePairingFragment_MembersInjector(
      Provider<ViperConnectInstallationModel> installationProvider,
      Provider<Ds4PhonePairingPresenter> ds4PhonePairingPresenterProvider) {
    this.installationProvider = installationProvider;
    this.ds4PhonePairingPresenterProvider = ds4PhonePairingPresenterProvider;
  }

  public static MembersInjector<Ds4PhonePairingFragment> create(
      Provider<ViperConnectInstallationModel> installationProvider,
      Provider<Ds4PhonePairingPresenter> ds4PhonePairingPresenterProvider) {
    return new Ds4PhonePairingFragment_MembersInjector(installationProvider, ds4PhonePairingPresenterProvider);
  }

  @Override
  public void injectMembers(Ds4PhonePairingFragment instance) {
    injectInstallation(instance, installationProvider.get());
    // Runs after the installation is set; if that provider throws, the presenter is never
    // assigned.
    injectDs4PhonePairingPresenter(instance, ds4PhonePairingPresenterProvider.get());
  }

  public static void injectInstallation(Ds4PhonePairingFragment instance, ViperConnectInstallationModel installation) {
    instance.installation = installation;
  }

  /**
   * Overwrites any presenter already held, storing null as given.
   */
  public static void injectDs4PhonePairingPresenter(Ds4PhonePairingFragment instance, Ds4PhonePairingPresenter ds4PhonePairingPresenter) {
    instance.ds4PhonePairingPresenter = ds4PhonePairingPresenter;
  }
}
