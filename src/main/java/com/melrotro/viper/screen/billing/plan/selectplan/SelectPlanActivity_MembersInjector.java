package com.melrotro.viper.screen.billing.plan.selectplan;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of SelectPlanActivity. Each injectMembers call takes a new value from
 * every provider.
 */
public final class SelectPlanActivity_MembersInjector implements MembersInjector<SelectPlanActivity> {
  private final Provider<SelectPlanPresenter> presenterProvider;

  public SelectPlanActivity_MembersInjector(
      Provider<SelectPlanPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectPlanActivity> create(
      Provider<SelectPlanPresenter> presenterProvider) {
    return new SelectPlanActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectPlanActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Takes Object, as the component hands over the value from a raw Provider, and casts it to
   * the field's type.
   */
  public static void injectPresenter(SelectPlanActivity instance, Object presenter) {
    instance.presenter = (SelectPlanPresenter) presenter;
  }
}
