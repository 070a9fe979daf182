/*
 * Presenter with no dependencies. onStart only forwards the given plan to the view's showPlan
 * through the base class's withView.
 */
package com.melrotro.viper.screen.billing.plan.plandetails;

import com.melrotro.viper.api.json.plan.Plan;
import com.melrotro.viper.mvp.BasePresenter;
import com.melrotro.viper.mvp.PerActivity;

import javax.inject.Inject;

/**
 * Shows the plan picked on the plan list.
 */
@PerActivity
public class PlanDetailsPresenter extends BasePresenter<PlanDetailsView> {

  @Inject
  public PlanDetailsPresenter() {
  }

  public void onStart(Plan plan) {
    withView(view -> view.showPlan(plan));
  }
}
