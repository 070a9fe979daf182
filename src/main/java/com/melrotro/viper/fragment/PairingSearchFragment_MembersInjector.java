/*
 * Gives PairingSearchFragment its presenter. injectMembers takes one PairingSearchPresenter from
 * the provider and stores it through injectPresenter.
 */
package com.melrotro.viper.fragment;

import com.melrotro.viper.fragment.presenters.PairingSearchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of PairingSearchFragment. Each injectMembers call takes a new value from
 * every provider.
 */
public final class PairingSearchFragment_MembersInjector implements MembersInjector<PairingSearchFragment> {
  private final Provider<PairingSearchPresenter> presenterProvider;

  public PairingSearchFragment_MembersInjector(
      Provider<PairingSearchPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PairingSearchFragment> create(
      Provider<PairingSearchPresenter> presenterProvider) {
    return new PairingSearchFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PairingSearchFragment instance) {
    // Injecting the same fragment again calls the provider again and replaces the earlier
    // presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PairingSearchFragment instance, PairingSearchPresenter presenter) {
    // Direct field write; no null check is made.
    instance.presenter = presenter;
  }
}
