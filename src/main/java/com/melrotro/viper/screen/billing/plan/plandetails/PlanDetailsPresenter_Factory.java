package com.melrotro.viper.screen.billing.plan.plandetails;

import dagger.internal.Factory;

/**
 * Dagger factory for PlanDetailsPresenter, which takes nothing: every get() returns a new instance.
 */
public final class PlanDetailsPresenter_Factory implements Factory<PlanDetailsPresenter> {
  private static final PlanDetailsPresenter_Factory INSTANCE = new PlanDetailsPresenter_Factory();

  @Override
  public PlanDetailsPresenter get() {
    return newInstance();
  }

  public static PlanDetailsPresenter_Factory create() {
    return INSTANCE;
  }

  public static PlanDetailsPresenter newInstance() {
    return new PlanDetailsPresenter();
  }
}
