/*
 * Sets presenter, the only injected field of TutorialActivity. injectMembers takes a value from
 * the provider with get() and passes it to the static injectPresenter. Other code can also call
 * injectPresenter with a presenter it already has. The value is stored without a null check.
 */
package com.melrotro.viper.screen.tutorial;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of TutorialActivity. Each injectMembers call takes a new value from every
 * provider.
 */
public final class TutorialActivity_MembersInjector implements MembersInjector<TutorialActivity> {
  private final Provider<TutorialPresenter> presenterProvider;

  public TutorialActivity_MembersInjector(
      Provider<TutorialPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TutorialActivity> create(
      Provider<TutorialPresenter> presenterProvider) {
    return new TutorialActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TutorialActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TutorialActivity instance, TutorialPresenter presenter) {
    instance.presenter = presenter;
  }
}
