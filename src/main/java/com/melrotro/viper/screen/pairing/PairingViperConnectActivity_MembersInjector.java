/*
 * Gives a PairingViperConnectActivity its presenter. injectMembers reads the single provider, and
 * the static setter assigns the activity's lateinit property, which createPresenter later returns.
 * Until this runs, reading that property throws, so injection has to come before the presenter is
 * requested.
 */
package com.melrotro.viper.screen.pairing;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of PairingViperConnectActivity. Each injectMembers call takes a new value
 * from every provider.
 */
public final class PairingViperConnectActivity_MembersInjector implements MembersInjector<PairingViperConnectActivity> {
  private final Provider<PairingViperConnectPresenter> pairingViperConnectPresenterProvider;

  public PairingViperConnectActivity_MembersInjector(
      Provider<PairingViperConnectPresenter> pairingViperConnectPresenterProvider) {
    this.pairingViperConnectPresenterProvider = pairingViperConnectPresenterProvider;
  }

  public static MembersInjector<PairingViperConnectActivity> create(
      Provider<PairingViperConnectPresenter> pairingViperConnectPresenterProvider) {
    return new PairingViperConnectActivity_MembersInjector(pairingViperConnectPresenterProvider);
  }

  @Override
  public void injectMembers(PairingViperConnectActivity instance) {
    injectPairingViperConnectPresenter(instance, pairingViperConnectPresenterProvider.get());
  }

  /**
   * Assigning the Kotlin lateinit property as a Java field works because lateinit exposes its
   * backing field with the property's visibility.
   */
  public static void injectPairingViperConnectPresenter(PairingViperConnectActivity instance, PairingViperConnectPresenter pairingViperConnectPresenter) {
    instance.pairingViperConnectPresenter = pairingViperConnectPresenter;
  }
}
