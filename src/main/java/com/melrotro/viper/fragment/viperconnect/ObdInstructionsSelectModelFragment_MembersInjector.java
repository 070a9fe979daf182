/*
 * Gives ObdInstructionsSelectModelFragment its presenter. injectMembers takes one presenter from
 * the provider and writes it into selectModelPresenter through the static setter. Whether that
 * presenter is new or shared depends on the provider, not on this class.
 */
package com.melrotro.viper.fragment.viperconnect;

import com.melrotro.viper.fragment.viperconnect.presenter.ObdInstructionsSelectModelPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of ObdInstructionsSelectModelFragment. Each injectMembers call takes a
 * new value from every provider.
 */
public final class ObdInstructionsSelectModelFragment_MembersInjector implements MembersInjector<ObdInstructionsSelectModelFragment> {
  private final Provider<ObdInstructionsSelectModelPresenter> selectModelPresenterProvider;

  public ObdInstructionsSelectModelFragment_MembersInjector(
      Provider<ObdInstructionsSelectModelPresenter> selectModelPresenterProvider) {
    this.selectModelPresenterProvider = selectModelPresenterProvider;
  }

  public static MembersInjector<ObdInstructionsSelectModelFragment> create(
      Provider<ObdInstructionsSelectModelPresenter> selectModelPresenterProvider) {
    return new ObdInstructionsSelectModelFragment_MembersInjector(selectModelPresenterProvider);
  }

  @Override
  public void injectMembers(ObdInstructionsSelectModelFragment instance) {
    // This must run before the fragment's createPresenter reads selectModelPresenter.
    injectSelectModelPresenter(instance, selectModelPresenterProvider.get());
  }

  public static void injectSelectModelPresenter(ObdInstructionsSelectModelFragment instance, ObdInstructionsSelectModelPresenter selectModelPresenter) {
    // A direct field write; a null argument is stored as it is.
    instance.selectModelPresenter = selectModelPresenter;
  }
}
