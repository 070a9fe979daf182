package com.melrotro.viper.screen.billing.plan.plandetails;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of PlanDetailsActivity. Each injectMembers call takes a new value from
 * every provider.
 */
public final class PlanDetailsActivity_MembersInjector implements MembersInjector<PlanDetailsActivity> {
  private final Provider<?FplanDetailsPresenterProvider> presenterProvider;

  public PlanDetailsActivity_MembersInjector(
      Provider<?FplanDetailsPresenterProvider> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PlanDetailsActivity> create(
      Provider<?FplanDetailsPresenterProvider> presenterProvider) {
    return new PlanDetailsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PlanDetailsActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PlanDetailsActivity instance, ?FplanDetailsPresenterProvider presenter) {
    instance.presenter = presenter;
  }
}
