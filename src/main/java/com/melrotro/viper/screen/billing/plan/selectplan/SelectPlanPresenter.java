/*
 * Fetches a device's plans through GetAvailablePlansUseCase and reports the outcome to the view.
 * loadPlans subscribes through the base class's subscribe and sends the list to showPlans. On
 * failure it logs the device id and calls showErrorLoadingPlans. onPlanClicked just forwards the
 * plan to navigateToPlanDetails.
 */
package com.melrotro.viper.screen.billing.plan.selectplan;

import com.melrotro.viper.api.json.plan.Plan;
import com.melrotro.viper.interactor.subscriber.DefaultObservableSubscriber;
import com.melrotro.viper.interactor.usecase.billing.GetAvailablePlansUseCase;
import com.melrotro.viper.mvp.LoadDataBasePresenter;
import com.melrotro.viper.mvp.PerActivity;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Loads the plans available to a vehicle and opens the one the user picks.
 */
@PerActivity
public class SelectPlanPresenter extends LoadDataBasePresenter<SelectPlanView> {

  private final GetAvailablePlansUseCase getAvailablePlansUseCase;

  @Inject
  public SelectPlanPresenter(GetAvailablePlansUseCase getAvailablePlansUseCase) {
    this.getAvailablePlansUseCase = getAvailablePlansUseCase;
  }

  public void loadPlans(String deviceId) {
    subscribe(getAvailablePlansUseCase.prepare(deviceId), new DefaultObservableSubscriber<List<Plan>>() {
      @Override
      public void onNext(List<Plan> plans) {
        withView(view -> view.showPlans(plans));
      }

      @Override
      public void onError(Throwable throwable) {
        // The lambda captures deviceId from loadPlans' argument, so the log names the device whose
        // plans failed to load.
        Timber.e(throwable, "Error getting the plans of device [%s]", deviceId);
        withView(SelectPlanView::showErrorLoadingPlans);
      }
    });
  }

  public void onPlanClicked(Plan plan) {
    withView(view -> view.navigateToPlanDetails(plan));
  }
}
