/*
 * Declares the three callbacks SelectPlanPresenter makes: the loaded plan list, a load failure,
 * and opening one plan's details.
 */
package com.melrotro.viper.screen.billing.plan.selectplan;

import com.melrotro.viper.api.json.plan.Plan;
import com.melrotro.viper.mvp.BaseView;

import java.util.List;

/**
 * Contract the presenter drives. SelectPlanActivity implements it.
 */
public interface SelectPlanView extends BaseView {

  void showPlans(List<Plan> plans);

  void showErrorLoadingPlans();

  void navigateToPlanDetails(Plan plan);
}
