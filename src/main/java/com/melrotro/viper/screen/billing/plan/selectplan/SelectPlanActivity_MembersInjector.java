package com.melrotro.viper.screen.billing.plan.selectplan;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of SelectPlanActivity. Each injectMembers call takes a new value from
 * every provider.
 */
public final class SelectPlanActivity_MembersInjector implements MembersInjector<SelectPlanActivity> {
  private final Provider<?FselectPlanPresenterProvider> presenterProvider;

  public SelectPlanActivity_MembersInjector(
      Provider<?FselectPlanPresenterProvider> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectPlanActivity> create(
      Provider<?FselectPlanPresenterProvider> presenterProvider) {
    return new SelectPlanActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectPlanActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SelectPlanActivity instance, ?FselectPlanPresenterProvider presenter) {
    instance.presenter = presenter;
  }
}
