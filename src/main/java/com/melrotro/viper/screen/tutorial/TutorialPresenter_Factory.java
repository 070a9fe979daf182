package com.melrotro.viper.screen.tutorial;

import dagger.internal.Factory;

/**
 * Dagger factory for TutorialPresenter, which takes nothing: every get() returns a new instance.
 */
public final class TutorialPresenter_Factory implements Factory<TutorialPresenter> {
  private static final TutorialPresenter_Factory INSTANCE = new TutorialPresenter_Factory();

  @Override
  public TutorialPresenter get() {
    return newInstance();
  }

  public static TutorialPresenter_Factory create() {
    return INSTANCE;
  }

  public static TutorialPresenter newInstance() {
    return new TutorialPresenter();
  }
}
