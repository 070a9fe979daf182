package com.melrotro.viper.screen.billing.plan.plandetails;

import com.melrotro.viper.api.json.plan.Plan;
import com.melrotro.viper.mvp.BaseView;

/**
 * Contract the presenter drives. PlanDetailsActivity implements it.
 */
public interface PlanDetailsView extends BaseView {

  void showPlan(Plan plan);
}
