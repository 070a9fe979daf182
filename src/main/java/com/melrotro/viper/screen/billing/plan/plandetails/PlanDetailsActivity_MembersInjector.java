package com.melrotro.viper.screen.billing.plan.plandetails;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of PlanDetailsActivity. Each injectMembers call takes a new value from
 * every provider.
 */
public final class PlanDetailsActivity_MembersInjector implements MembersInjector<PlanDetailsActivity> {
  private final Provider<PlanDetailsPresenter> presenterProvider;

  public PlanDetailsActivity_MembersInjector(
      Provider<PlanDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PlanDetailsActivity> create(
      Provider<PlanDetailsPresenter> presenterProvider) {
    return new PlanDetailsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PlanDetailsActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Takes Object, as the component hands over the value from a raw Provider, and casts it to
   * the field's type.
   */
  public static void injectPresenter(PlanDetailsActivity instance, Object presenter) {
    instance.presenter = (PlanDetailsPresenter) presenter;
  }
}
